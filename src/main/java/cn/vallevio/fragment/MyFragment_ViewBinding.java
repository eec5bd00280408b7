/*
 * Connects MyFragment's annotated fields and click handler to the inflated layout. The constructor
 * looks up each required view in source, casts it to the field's type and stores it. It gives the
 * five clickable rows a listener that forwards to onViewClicked. It keeps its own references to
 * those rows, so unbind can detach the listeners after it nulls the fragment's fields; unbind
 * works once, and a second call throws IllegalStateException.
 */
package cn.vallevio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.vallevio.R;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    private MyFragment target;

    /**
     * Held apart from the fragment's fields so the listeners can still be removed after those
     * fields are nulled.
     */
    private View outloginView;
    private View versionCodeView;
    private View myDataView;
    private View forgetPasswordView;
    private View helpView;

    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        // The description string appears in the exception thrown when this id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.ll_outlogin, "field 'llOutlogin' and method 'onViewClicked'");
        target.llOutlogin = Utils.castView(view, R.id.ll_outlogin, "field 'llOutlogin'", LinearLayout.class);
        outloginView = view;
        // DebouncingOnClickListener ignores further clicks until it resets on the main thread, so
        // a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The fragment tells the five rows apart by view id inside onViewClicked.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_versioncode, "field 'rlVersioncode' and method 'onViewClicked'");
        target.rlVersioncode = Utils.castView(view, R.id.rl_versioncode, "field 'rlVersioncode'", RelativeLayout.class);
        versionCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mydata, "field 'rlMydata' and method 'onViewClicked'");
        target.rlMydata = Utils.castView(view, R.id.rl_mydata, "field 'rlMydata'", RelativeLayout.class);
        myDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_forgetpassword, "field 'rlForgetpassword' and method 'onViewClicked'");
        target.rlForgetpassword = Utils.castView(view, R.id.rl_forgetpassword, "field 'rlForgetpassword'", RelativeLayout.class);
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in one call.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", ImageView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_help, "field 'rlHelp' and method 'onViewClicked'");
        target.rlHelp = Utils.castView(view, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        // Stops unbind from running twice on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field, so the fragment no longer holds references into the destroyed
        // view tree.
        target.llOutlogin = null;
        target.rlVersioncode = null;
        target.rlMydata = null;
        target.rlForgetpassword = null;
        target.title = null;
        target.tvUsername = null;
        target.ivUserPic = null;
        target.ivSex = null;
        target.tvPhone = null;
        target.rlHelp = null;

        // Each listener is removed before its reference is dropped, so a later click on a row
        // cannot reach the fragment.
        outloginView.setOnClickListener(null);
        outloginView = null;
        versionCodeView.setOnClickListener(null);
        versionCodeView = null;
        myDataView.setOnClickListener(null);
        myDataView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
