/*
 * Connects HomeFragment's nine annotated view fields to the views in an inflated layout, and later
 * disconnects them. The constructor looks each view up by id and casts it to the field's type; a
 * missing or mistyped view throws, naming the field. unbind clears the target and every field, and
 * a second call throws instead of silently doing nothing.
 */
package cn.vallevio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.vallevio.R;
import cn.vallevio.XListView.XListView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; this is what lets a repeated unbind
   * be detected.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The string names the field in the error thrown when the id is absent or the view is another
    // type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XListView.class);
    target.viewNeedOffset = Utils.findRequiredViewAsType(source, R.id.view_need_offset, "field 'viewNeedOffset'", CoordinatorLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tvDegree'", TextView.class);
    target.tvCondtxt = Utils.findRequiredViewAsType(source, R.id.tv_condtxt, "field 'tvCondtxt'", TextView.class);
    target.tvWinddir = Utils.findRequiredViewAsType(source, R.id.tv_winddir, "field 'tvWinddir'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a double unbind, for example if onDestroyView ran twice for one binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view tree; code that
    // runs later must check for null.
    target.tvName = null;
    target.listview = null;
    target.viewNeedOffset = null;
    target.iv = null;
    target.ivWeather = null;
    target.tvDegree = null;
    target.tvCondtxt = null;
    target.tvWinddir = null;
    target.tvTime = null;
  }
}
