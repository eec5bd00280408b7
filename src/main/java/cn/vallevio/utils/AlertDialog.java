/*
 * Builds a confirmation dialog entirely in code: a vertical white rounded panel holding a title, a
 * message, a thin divider and a row of two buttons. build() creates every view and the Dialog, so
 * it must run before hideViews, setMsg, the button setters or show, all of which use the fields it
 * fills. Each button stays hidden until its setter runs. The setter installs a click handler that
 * calls the caller's listener and then dismisses the same Dialog. The setters return this so calls
 * can be chained before show().
 */
package cn.vallevio.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认对话框：标题、消息、取消和确定按钮。
 * Build once with {@code new AlertDialog(ctx).build()}, then set the message and buttons before
 * each {@link #show()}. A button click runs its listener (if any) and closes the dialog.
 */
public class AlertDialog {

    /**
     * Used to create views and to resolve colour resources; the view and dialog fields below stay
     * null until build() runs.
     */
    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView msgView;
    private TextView negativeButton;
    private TextView positiveButton;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog build() {
        // 16 dp is converted once and reused as the padding on every side of the title, the
        // message and both buttons.
        int pad = DensityUtil.dpToPx(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth(DensityUtil.dpToPx(context, 270));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DensityUtil.dpToPx(context, 8));
        root.setBackgroundDrawable(bg);

        titleView = text("提示", 18, Color.BLACK, pad);
        msgView = text("", 16, Color.DKGRAY, pad);
        root.addView(titleView);
        root.addView(msgView);

        View line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        // A full-width divider exactly 1 px high, so it stays a hairline at any screen density.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        negativeButton = text("", 16, Color.BLACK, pad);
        positiveButton = text("", 16, Color.BLACK, pad);
        negativeButton.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        // Width 0 with weight 1 makes the visible buttons share the row equally; a GONE button
        // takes no share, so a single shown button spans the whole width.
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        dialog = new Dialog(context);
        // This must come before setContentView, since a window feature cannot be requested once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            // Clearing the window's own background lets the panel's rounded corners show instead
            // of a square frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return this;
    }

    private TextView text(String s, int sp, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /** Hides the title. */
    public AlertDialog hideViews() {
        titleView.setVisibility(View.GONE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        msgView.setText(msg);
        return this;
    }

    public AlertDialog setNegativeButton(String text, int colorRes, View.OnClickListener l) {
        setButton(negativeButton, text, colorRes, l);
        return this;
    }

    public AlertDialog setPositiveButton(String text, int colorRes, View.OnClickListener l) {
        setButton(positiveButton, text, colorRes, l);
        return this;
    }

    /**
     * colorRes must be a colour resource id, which is resolved through the context. Calling this
     * again replaces the earlier text, colour and listener.
     */
    private void setButton(TextView button, String text, int colorRes, final View.OnClickListener l) {
        button.setText(text);
        button.setTextColor(ContextCompat.getColor(context, colorRes));
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the button then only closes the dialog.
                if (l != null) {
                    l.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
