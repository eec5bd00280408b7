/*
 * A titleless loading dialog whose content is built in code: a spinner above a white text label,
 * on a semi-transparent dark panel with rounded corners. The constructor does all the setup. The
 * static factory only adds cancel rules and does not show the dialog.
 */
package cn.vallevio.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中等待对话框
 */
public class CustomProgressDialog extends Dialog {

    private final TextView messageView;

    public CustomProgressDialog(Context context) {
        super(context);
        // This has to come before setContentView, because window features cannot be requested
        // after content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = DensityUtil.dpToPx(context, 20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(DensityUtil.dpToPx(context, 8));
        content.setBackgroundDrawable(bg);
        content.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setText("加载中...");
        messageView.setTextColor(Color.WHITE);
        // Half the panel padding above the label separates it from the spinner.
        messageView.setPadding(0, pad / 2, 0, 0);
        content.addView(messageView);
        setContentView(content);
        if (getWindow() != null) {
            // A transparent window lets the panel's rounded corners show through.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Creates the dialog without showing it; callers call show()/dismiss() around requests. */
    public static CustomProgressDialog show(Context context, boolean cancelable) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        // cancelable decides whether the back key closes the dialog; for dialogs from this factory
        // a touch outside does not close it.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
