/*
 * Binds VersionCodeActivity's back, title and version views by id and forwards back-view clicks to
 * onViewClicked. unbind clears the three fields and the back listener, and may run only once.
 */
package cn.vallevio.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.vallevio.R;

public class VersionCodeActivity_ViewBinding implements Unbinder {
  private VersionCodeActivity target;

  private View backView;

  @UiThread
  public VersionCodeActivity_ViewBinding(VersionCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionCodeActivity_ViewBinding(final VersionCodeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a back view that is not a LinearLayout, throws here at bind time with the
    // quoted description.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvVersioncode = Utils.findRequiredViewAsType(source, R.id.tv_versioncode, "field 'tvVersioncode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionCodeActivity target = this.target;
    // Calling unbind twice throws, since the target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tvVersioncode = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
