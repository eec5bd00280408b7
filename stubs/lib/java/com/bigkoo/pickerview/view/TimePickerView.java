// Stand-in for Android-PickerView's TimePickerView (not the library): year and month, day 1.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private Calendar date;
    private NumberPicker year;
    private NumberPicker month;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date,
            Calendar start, Calendar end) {
        super(context);
        this.listener = listener;
        this.date = date != null ? date : Calendar.getInstance();
        this.start = start;
        this.end = end;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        int minYear = start != null ? start.get(Calendar.YEAR) : 1900;
        int maxYear = end != null ? end.get(Calendar.YEAR) : 2100;
        int y = Math.max(minYear, Math.min(maxYear, date.get(Calendar.YEAR)));
        year = addWheel(row, minYear, maxYear, y);
        month = addWheel(row, 1, 12, 1);
        limitMonths();
        month.setValue(date.get(Calendar.MONTH) + 1);
        year.setOnValueChangedListener((picker, oldVal, newVal) -> limitMonths());
    }

    private void limitMonths() {
        int y = year.getValue();
        boolean first = start != null && y == start.get(Calendar.YEAR);
        boolean last = end != null && y == end.get(Calendar.YEAR);
        month.setMinValue(first ? start.get(Calendar.MONTH) + 1 : 1);
        month.setMaxValue(last ? end.get(Calendar.MONTH) + 1 : 12);
    }

    @Override
    protected void onSubmit(View v) {
        limitMonths();
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(year.getValue(), month.getValue() - 1, 1);
        date = picked;
        listener.onTimeSelect(picked.getTime(), v);
    }
}
