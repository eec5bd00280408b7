/*
 * Binds ForgetPasswordActivity's back and complete buttons, title and three password fields from a
 * source view. Both buttons get a debounced listener that calls onViewClicked, so a rapid double
 * tap on complete runs submitPassword once. The two button views are kept so unbind can remove
 * those listeners after clearing all six activity fields. unbind throws if called again.
 */
package cn.vallevio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.vallevio.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    private View viewBack;
    private View viewComplete;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // Searches the window's decor view, so the layout must already be set or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The complete button starts submitPassword through onViewClicked, and this is the only
        // way the form is sent.
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
        target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        viewComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three password fields get no listeners; their text is read only when complete is
        // clicked.
        target.etOldpassword = Utils.findRequiredViewAsType(source, R.id.et_oldpassword, "field 'etOldpassword'", EditText.class);
        target.etNewpassword = Utils.findRequiredViewAsType(source, R.id.et_newpassword, "field 'etNewpassword'", EditText.class);
        target.etNewspassword = Utils.findRequiredViewAsType(source, R.id.et_newspassword, "field 'etNewspassword'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        if (null == target) {
            // The first unbind sets target to null, so a repeat call fails here instead of
            // clearing listeners twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.back = null;
        target.title = null;
        target.tvComplete = null;
        target.etOldpassword = null;
        target.etNewpassword = null;
        target.etNewspassword = null;

        // Detaching through the saved views drops both listeners' references to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewComplete.setOnClickListener(null);
        viewComplete = null;
    }
}
