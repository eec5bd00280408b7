/*
 * Binds HomeDetailsActivity's twelve view fields to views found by id under a root view, and
 * forwards back-view clicks to onViewClicked through a debouncing listener. The views must already
 * be in the hierarchy when this is constructed. unbind clears every field and the listener, and a
 * second call throws.
 */
package cn.vallevio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.vallevio.R;
import cn.vallevio.utils.CustomRoundAngleImageView;

public class HomeDetailsActivity_ViewBinding implements Unbinder {
  private HomeDetailsActivity target;

  private View backView;

  @UiThread
  public HomeDetailsActivity_ViewBinding(HomeDetailsActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeDetailsActivity_ViewBinding(final HomeDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The back view is fetched once and serves both the field and the click listener. For that
    // reason the error description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // Clicks pass through the debouncing wrapper, which drops rapid repeats before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Each lookup throws if the id is missing or the view has a different type, so a layout change
    // that renames or retypes a view fails here at binding.
    target.tvSoilno = Utils.findRequiredViewAsType(source, R.id.tv_soilno, "field 'tvSoilno'", TextView.class);
    target.tvSoilname = Utils.findRequiredViewAsType(source, R.id.tv_soilname, "field 'tvSoilname'", TextView.class);
    target.tvSoilsize = Utils.findRequiredViewAsType(source, R.id.tv_soilsize, "field 'tvSoilsize'", TextView.class);
    target.tvCrops = Utils.findRequiredViewAsType(source, R.id.tv_crops, "field 'tvCrops'", TextView.class);
    target.tvVariety = Utils.findRequiredViewAsType(source, R.id.tv_variety, "field 'tvVariety'", TextView.class);
    target.tvTreeage = Utils.findRequiredViewAsType(source, R.id.tv_treeage, "field 'tvTreeage'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.viewNeedOffset = Utils.findRequiredViewAsType(source, R.id.view_need_offset, "field 'viewNeedOffset'", CoordinatorLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The view under this id must be the custom rounded image class; a plain ImageView would fail
    // the cast.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CustomRoundAngleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes a repeated unbind call fail fast.
    this.target = null;

    target.back = null;
    target.title = null;
    target.tvSoilno = null;
    target.tvSoilname = null;
    target.tvSoilsize = null;
    target.tvCrops = null;
    target.tvVariety = null;
    target.tvTreeage = null;
    target.iv = null;
    target.viewNeedOffset = null;
    target.tvName = null;
    target.ivPic = null;

    // The listener is detached through the saved backView, because target.back was already set to
    // null above.
    backView.setOnClickListener(null);
    backView = null;
  }
}
