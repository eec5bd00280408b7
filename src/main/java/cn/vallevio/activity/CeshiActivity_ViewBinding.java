/*
 * Connects CeshiActivity's annotated fields to the views in its layout, and forwards clicks on six
 * of those views to onViewClicked. The constructor looks up every view in the source view, or in
 * the window's decor view when only the activity is given, and checks its type before assigning
 * the field. The six clickable views are also kept here, so unbind can clear the activity's fields
 * first and still detach their listeners afterwards. unbind may run only once per instance.
 */
package cn.vallevio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.vallevio.R;
import cn.vallevio.utils.ClearEditText;

public class CeshiActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private CeshiActivity target;

    /**
     * Kept only so unbind can remove the click listeners after the activity's own view fields have
     * been set to null.
     */
    private View viewBack;
    private View viewAddWaterValveToOpen;
    private View viewWaterValveClosed;
    private View viewMixingPumpOn;
    private View viewMixingPumpOff;
    private View viewClean;

    @UiThread
    public CeshiActivity_ViewBinding(CeshiActivity target) {
        // Searches the whole window, so the layout must already be in place or the required-view
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CeshiActivity_ViewBinding(final CeshiActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when no view has this id. The description string names the field
        // and method for that error message.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        // castView checks that the found view is a LinearLayout before storing it in the activity
        // field.
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        viewBack = view;
        // The debouncing listener ignores a repeat click that arrives before it re-enables itself
        // on the main thread, so a fast double tap fires onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // title gets no listener because it is not in the @OnClick list; the same holds for tvMsg,
        // ipName and mySeekbar.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_addwatervalvetoopen, "field 'tvAddwatervalvetoopen' and method 'onViewClicked'");
        target.tvAddwatervalvetoopen = Utils.castView(view, R.id.tv_addwatervalvetoopen, "field 'tvAddwatervalvetoopen'", TextView.class);
        viewAddWaterValveToOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_watervalveclosed, "field 'tvWatervalveclosed' and method 'onViewClicked'");
        target.tvWatervalveclosed = Utils.castView(view, R.id.tv_watervalveclosed, "field 'tvWatervalveclosed'", TextView.class);
        viewWaterValveClosed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mixingpumpon, "field 'tvMixingpumpon' and method 'onViewClicked'");
        target.tvMixingpumpon = Utils.castView(view, R.id.tv_mixingpumpon, "field 'tvMixingpumpon'", TextView.class);
        viewMixingPumpOn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mixingpumpoff, "field 'tvMixingpumpoff' and method 'onViewClicked'");
        target.tvMixingpumpoff = Utils.castView(view, R.id.tv_mixingpumpoff, "field 'tvMixingpumpoff'", TextView.class);
        viewMixingPumpOff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.clean, "field 'clean' and method 'onViewClicked'");
        target.clean = Utils.castView(view, R.id.clean, "field 'clean'", LinearLayout.class);
        viewClean = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ipName and the seek bar are bound for use in the activity but get no click handling.
        target.ipName = Utils.findRequiredViewAsType(source, R.id.ipName, "field 'ipName'", ClearEditText.class);
        target.mySeekbar = Utils.findRequiredViewAsType(source, R.id.my_seekbar, "field 'mySeekbar'", SeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the activity reachable for the clearing below after this.target has
        // been set to null.
        CeshiActivity target = this.target;
        if (null == target) {
            // A second unbind finds target null and throws instead of touching the already cleared
            // views.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.back = null;
        target.title = null;
        target.tvAddwatervalvetoopen = null;
        target.tvWatervalveclosed = null;
        target.tvMixingpumpon = null;
        target.tvMixingpumpoff = null;
        target.tvMsg = null;
        target.clean = null;
        target.ipName = null;
        target.mySeekbar = null;

        // Removing each listener drops the anonymous listener's reference to target, so the views
        // no longer keep the activity alive.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAddWaterValveToOpen.setOnClickListener(null);
        viewAddWaterValveToOpen = null;
        viewWaterValveClosed.setOnClickListener(null);
        viewWaterValveClosed = null;
        viewMixingPumpOn.setOnClickListener(null);
        viewMixingPumpOn = null;
        viewMixingPumpOff.setOnClickListener(null);
        viewMixingPumpOff = null;
        viewClean.setOnClickListener(null);
        viewClean = null;
    }
}
