/*
 * Binds RecordingDetailsActivity's ten view fields by id and sends clicks on the back view to
 * onViewClicked. The constructor finds and type-checks each view, keeping only the back view so
 * unbind can remove its click listener. unbind nulls every field and may run only once.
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

public class RecordingDetailsActivity_ViewBinding implements Unbinder {
  private RecordingDetailsActivity target;

  private View backView;

  @UiThread
  public RecordingDetailsActivity_ViewBinding(RecordingDetailsActivity target) {
    // Uses the window's decor view as the search root, so all ids must come from the activity's
    // own layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordingDetailsActivity_ViewBinding(final RecordingDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time with the quoted description when the id is absent, and
    // castView does the same when the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap on back reaches
    // onViewClicked and finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvIrrigationtime = Utils.findRequiredViewAsType(source, R.id.tv_irrigationtime, "field 'tvIrrigationtime'", TextView.class);
    target.tvOptype = Utils.findRequiredViewAsType(source, R.id.tv_optype, "field 'tvOptype'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvCreattime = Utils.findRequiredViewAsType(source, R.id.tv_creattime, "field 'tvCreattime'", TextView.class);
    target.tvCreateby = Utils.findRequiredViewAsType(source, R.id.tv_createby, "field 'tvCreateby'", TextView.class);
    target.tvTelegramamount = Utils.findRequiredViewAsType(source, R.id.tv_telegramamount, "field 'tvTelegramamount'", TextView.class);
    target.tvWateramount = Utils.findRequiredViewAsType(source, R.id.tv_wateramount, "field 'tvWateramount'", TextView.class);
    target.tvFertilizeramount = Utils.findRequiredViewAsType(source, R.id.tv_fertilizeramount, "field 'tvFertilizeramount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordingDetailsActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tvIrrigationtime = null;
    target.tvOptype = null;
    target.tvUsername = null;
    target.tvCreattime = null;
    target.tvCreateby = null;
    target.tvTelegramamount = null;
    target.tvWateramount = null;
    target.tvFertilizeramount = null;

    // Detaching the listener drops the anonymous class that captures the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
