/*
 * Extends an editable text field with a clear icon in the right compound-drawable slot, shown only
 * while the field has focus and holds text. Text changes, focus changes and the constructor all go
 * through updateClearIcon, which re-evaluates that one condition and leaves the other three
 * drawable slots untouched. A touch released over the icon area empties the field, and the
 * resulting text change hides the icon again.
 */
package cn.vallevio.utils;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框：有文字且获得焦点时右侧显示清除图标，点击图标清空文字。
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The icon may be null; later code checks for null or checks that the icon is shown before
        // using it.
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearDrawable != null) {
            int size = DensityUtil.dpToPx(context, 20);
            // setCompoundDrawables draws with the drawable's own bounds, so a 20 dp square has to
            // be set here or the icon would not appear.
            clearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClearIcon();
    }

    /** True while the clear icon is shown. */
    private boolean isClearIconVisible() {
        // Index 2 is the right slot, the only one this class changes.
        return getCompoundDrawables()[2] != null;
    }

    private void updateClearIcon() {
        boolean show = clearDrawable != null && hasFocus() && length() > 0;
        Drawable[] d = getCompoundDrawables();
        // Passing the existing left, top and bottom drawables back keeps any that were set
        // elsewhere.
        setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isClearIconVisible()) {
            // Example: a width of 300 px, right padding of 10 px and a 40 px icon give a hit zone
            // from x = 250 to x = 300.
            int right = getWidth() - getPaddingRight();
            if (event.getX() >= right - clearDrawable.getBounds().width() && event.getX() <= getWidth()) {
                setText("");
                // Consuming the event stops the base class from also moving the cursor for this
                // release.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
