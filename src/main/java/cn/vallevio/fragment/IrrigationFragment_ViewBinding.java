/*
 * Finds each view the fragment declares by id in source, casts it to the field's type and assigns
 * it. It attaches debounced click listeners on the watering, fertilization and fertilize-entry
 * layouts, all forwarding to onViewClicked. unbind reverses this by nulling every field, detaching
 * those listeners and dropping the target, so a second call throws.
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
import cn.vallevio.utils.RoundProgressBar;
import cn.vallevio.utils.SeckillRushBuyCountDownTimerView;

/**
 * Keeps the target and the three clickable views so unbind can detach their listeners later.
 */
public class IrrigationFragment_ViewBinding implements Unbinder {
  private IrrigationFragment target;

  private View viewWatering;
  private View viewFertilization;
  private View viewIwanttofatten;

  @UiThread
  public IrrigationFragment_ViewBinding(final IrrigationFragment target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tankname = Utils.findRequiredViewAsType(source, R.id.tankname, "field 'tankname'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBoxnumber = Utils.findRequiredViewAsType(source, R.id.tv_boxnumber, "field 'tvBoxnumber'", TextView.class);
    target.tvWellname = Utils.findRequiredViewAsType(source, R.id.tv_wellname, "field 'tvWellname'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", SeckillRushBuyCountDownTimerView.class);
    target.rlIrrigation = Utils.findRequiredViewAsType(source, R.id.rl_irrigation, "field 'rlIrrigation'", RelativeLayout.class);
    View view;
    // Looked up and cast in two steps because the untyped view is also kept in viewWatering for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.ll_watering, "field 'llWatering' and method 'onViewClicked'");
    target.llWatering = Utils.castView(view, R.id.ll_watering, "field 'llWatering'", LinearLayout.class);
    viewWatering = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // released, so a fast double tap opens the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same method, which tells them apart by view id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fertilization, "field 'llFertilization' and method 'onViewClicked'");
    target.llFertilization = Utils.castView(view, R.id.ll_fertilization, "field 'llFertilization'", LinearLayout.class);
    viewFertilization = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rpb = Utils.findRequiredViewAsType(source, R.id.rpb, "field 'rpb'", RoundProgressBar.class);
    target.ivSignal = Utils.findRequiredViewAsType(source, R.id.iv_signal, "field 'ivSignal'", ImageView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTheremainingtime = Utils.findRequiredViewAsType(source, R.id.tv_theremainingtime, "field 'tvTheremainingtime'", TextView.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    target.tvIrrigationuser = Utils.findRequiredViewAsType(source, R.id.tv_irrigationuser, "field 'tvIrrigationuser'", TextView.class);
    target.tvIrrigationtime = Utils.findRequiredViewAsType(source, R.id.tv_irrigationtime, "field 'tvIrrigationtime'", TextView.class);
    target.tvIrrigationtype = Utils.findRequiredViewAsType(source, R.id.tv_irrigationtype, "field 'tvIrrigationtype'", TextView.class);
    target.llEcho = Utils.findRequiredViewAsType(source, R.id.ll_echo, "field 'llEcho'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_iwanttofatten, "field 'llIwanttofatten' and method 'onViewClicked'");
    target.llIwanttofatten = Utils.castView(view, R.id.ll_iwanttofatten, "field 'llIwanttofatten'", LinearLayout.class);
    viewIwanttofatten = view;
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
    IrrigationFragment target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tankname = null;
    target.tvName = null;
    target.tvBoxnumber = null;
    target.tvWellname = null;
    target.tvTime = null;
    target.rlIrrigation = null;
    target.llWatering = null;
    target.llFertilization = null;
    target.rpb = null;
    target.ivSignal = null;
    target.tvPrompt = null;
    target.tvType = null;
    target.tvTheremainingtime = null;
    target.llButton = null;
    target.tvIrrigationuser = null;
    target.tvIrrigationtime = null;
    target.tvIrrigationtype = null;
    target.llEcho = null;
    target.iv = null;
    target.llIwanttofatten = null;

    // Clearing the listeners releases the anonymous listeners, which hold the fragment through the
    // captured target.
    viewWatering.setOnClickListener(null);
    viewWatering = null;
    viewFertilization.setOnClickListener(null);
    viewFertilization = null;
    viewIwanttofatten.setOnClickListener(null);
    viewIwanttofatten = null;
  }
}
