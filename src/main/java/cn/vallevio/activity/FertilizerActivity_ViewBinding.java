/*
 * Binds FertilizerActivity's list, title and back views from a source view. Back clicks go through
 * a debounced listener to onViewClicked. The back view is also kept in its own field, so unbind
 * can remove that listener after the activity's fields are cleared. A second unbind throws.
 */
package cn.vallevio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.vallevio.R;

public class FertilizerActivity_ViewBinding implements Unbinder {
    private FertilizerActivity target;

    private View viewBack;

    @UiThread
    public FertilizerActivity_ViewBinding(FertilizerActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set for
        // the required lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FertilizerActivity_ViewBinding(final FertilizerActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing or the view has the wrong type. The order only
        // decides which missing view is reported first.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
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
    }

    @Override
    @CallSuper
    public void unbind() {
        FertilizerActivity target = this.target;
        // Guards against unbinding twice, since target is set to null on the first call.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.listview = null;
        target.back = null;
        target.title = null;

        // Detaches the debounced listener so it no longer references the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
