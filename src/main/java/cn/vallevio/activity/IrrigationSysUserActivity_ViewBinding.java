/*
 * Binds IrrigationSysUserActivity's back, title and grid fields from its layout and sends
 * back-button clicks to onViewClicked through a debouncing listener. unbind clears the three
 * fields and the listener, and throws if the bindings were already cleared.
 */
package cn.vallevio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.vallevio.R;

public class IrrigationSysUserActivity_ViewBinding implements Unbinder {
  private IrrigationSysUserActivity target;

  private View viewBack;

  @UiThread
  public IrrigationSysUserActivity_ViewBinding(IrrigationSysUserActivity target) {
    // Searches the activity's decor view, so all three ids must exist in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IrrigationSysUserActivity_ViewBinding(final IrrigationSysUserActivity target, View source) {
    this.target = target;

    View view;
    // Only the back view is kept, because it is the only one with a listener for unbind to remove.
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
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IrrigationSysUserActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.back = null;
    target.title = null;
    target.grid_view = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
