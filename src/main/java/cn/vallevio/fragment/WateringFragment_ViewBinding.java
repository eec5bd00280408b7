/*
 * Binds WateringFragment's month label, month row and list view by id. The month row forwards
 * clicks to onViewClicked through a debouncing listener, which drops rapid repeat taps. The
 * binding keeps that row in timeView, so unbind can remove the listener after it nulls the
 * fragment's fields. unbind works once and throws IllegalStateException if it is called again.
 */
package cn.vallevio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.vallevio.R;
import cn.vallevio.XListView.XListView;

public class WateringFragment_ViewBinding implements Unbinder {
    private WateringFragment target;

    /**
     * Kept apart from target.rlTime, which unbind nulls before it removes the listener.
     */
    private View timeView;

    @UiThread
    public WateringFragment_ViewBinding(final WateringFragment target, View source) {
        this.target = target;

        View view;
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
        target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WateringFragment target = this.target;
        // The target is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.rlTime = null;
        target.listview = null;

        // Detaching the listener stops a late tap from calling onViewClicked on the unbound
        // fragment.
        timeView.setOnClickListener(null);
        timeView = null;
    }
}
