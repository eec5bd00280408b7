/*
 * Connects IrrigationActivity's annotated fields and click method to the views in its layout. The
 * constructor looks up each view by id, assigns it to the activity field, and for the seven
 * clickable views keeps a reference and attaches a listener that forwards to onViewClicked. unbind
 * reverses this by clearing the activity fields and the listeners, and it may run only once.
 */
package cn.vallevio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.vallevio.R;

public class IrrigationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * released.
   */
  private IrrigationActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener after the activity fields
   * are cleared.
   */
  private View viewBack;

  private View viewRlField;

  private View viewTvAdd;

  private View viewTvDecrease;

  private View viewRlFertilizer;

  private View viewRlDosage;

  private View viewLlIrrigation;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's window.
   */
  @UiThread
  public IrrigationActivity_ViewBinding(IrrigationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IrrigationActivity_ViewBinding(final IrrigationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is missing, and castView
    // checks the type before the field is set.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    viewBack = view;
    // ButterKnife's debouncing listener ignores further clicks on debounced views until the main
    // thread has handled the current one, then passes the view to onViewClicked, whose switch
    // picks the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and type-checked in a single call.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_field, "field 'rlField' and method 'onViewClicked'");
    target.rlField = Utils.castView(view, R.id.rl_field, "field 'rlField'", RelativeLayout.class);
    viewRlField = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_decrease, "field 'tvDecrease' and method 'onViewClicked'");
    target.tvDecrease = Utils.castView(view, R.id.tv_decrease, "field 'tvDecrease'", TextView.class);
    viewTvDecrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlDuration = Utils.findRequiredViewAsType(source, R.id.rl_duration, "field 'rlDuration'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_fertilizer, "field 'rlFertilizer' and method 'onViewClicked'");
    target.rlFertilizer = Utils.castView(view, R.id.rl_fertilizer, "field 'rlFertilizer'", RelativeLayout.class);
    viewRlFertilizer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDurationdosage = Utils.findRequiredViewAsType(source, R.id.tv_durationdosage, "field 'tvDurationdosage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dosage, "field 'rlDosage' and method 'onViewClicked'");
    target.rlDosage = Utils.castView(view, R.id.rl_dosage, "field 'rlDosage'", RelativeLayout.class);
    viewRlDosage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_irrigation, "field 'llIrrigation' and method 'onViewClicked'");
    target.llIrrigation = Utils.castView(view, R.id.ll_irrigation, "field 'llIrrigation'", LinearLayout.class);
    viewLlIrrigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFertilizer = Utils.findRequiredViewAsType(source, R.id.tv_fertilizer, "field 'tvFertilizer'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layoutAll, "field 'layoutAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IrrigationActivity target = this.target;
    // A second call fails here instead of clearing the fields twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.back = null;
    target.title = null;
    target.rlField = null;
    target.tvAdd = null;
    target.tvDuration = null;
    target.tvDecrease = null;
    target.rlDuration = null;
    target.rlFertilizer = null;
    target.tvDurationdosage = null;
    target.rlDosage = null;
    target.llIrrigation = null;
    target.tvFertilizer = null;
    target.tvUsername = null;
    target.layoutAll = null;

    // Removing the listeners stops clicks from reaching an activity whose fields are already null.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRlField.setOnClickListener(null);
    viewRlField = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvDecrease.setOnClickListener(null);
    viewTvDecrease = null;
    viewRlFertilizer.setOnClickListener(null);
    viewRlFertilizer = null;
    viewRlDosage.setOnClickListener(null);
    viewRlDosage = null;
    viewLlIrrigation.setOnClickListener(null);
    viewLlIrrigation = null;
  }
}
