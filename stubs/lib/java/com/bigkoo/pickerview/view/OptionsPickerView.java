// Stand-in for Android-PickerView's OptionsPickerView (not the library): one wheel of options.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<T> options = new ArrayList<>();
    private int selected;
    private NumberPicker wheel;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<T> options) {
        this.options = options;
        selected = 0;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        int n = options.size();
        wheel = addWheel(row, 0, Math.max(0, n - 1), selected);
        if (n > 0) {
            String[] labels = new String[n];
            for (int i = 0; i < n; i++) {
                labels[i] = String.valueOf(options.get(i));
            }
            wheel.setDisplayedValues(labels);
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (!options.isEmpty()) {
            selected = wheel.getValue();
            listener.onOptionsSelect(selected, 0, 0, v);
        }
    }
}
