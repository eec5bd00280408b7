// Stand-in for Android-PickerView's BasePickerView (not the library): a Dialog of NumberPickers.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePickerView {
    protected final Context context;
    private final List<NumberPicker> wheels = new ArrayList<>();
    private Dialog dialog;
    private Button cancelButton;
    private Button submitButton;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    /** Adds this picker's wheels (through {@link #addWheel}) to the given row. */
    protected abstract void addWheels(LinearLayout row);

    /** Called after the dialog closed through the confirm button. */
    protected abstract void onSubmit(View v);

    protected NumberPicker addWheel(LinearLayout row, int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        row.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1));
        wheels.add(wheel);
        return wheel;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        cancelButton = button(bar, "取消");
        submitButton = button(bar, "确定");
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        wheels.clear();
        addWheels(row);
        root.addView(row);
        cancelButton.setOnClickListener(v -> dismiss());
        submitButton.setOnClickListener(v -> {
            dismiss();
            onSubmit(v);
        });
        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.show();
    }

    private Button button(LinearLayout bar, String text) {
        Button b = new Button(context);
        b.setText(text);
        bar.addView(b, new LinearLayout.LayoutParams(0, -2, 1));
        return b;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** The dialog of the latest show(), or null before the first. */
    public Dialog getDialog() {
        return dialog;
    }

    /** Wheel {@code index} of the latest show(), left to right. */
    public NumberPicker getWheel(int index) {
        return wheels.get(index);
    }

    public Button getSubmitButton() {
        return submitButton;
    }
}
