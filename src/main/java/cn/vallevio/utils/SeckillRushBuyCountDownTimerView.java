/*
 * A text view that counts down whole seconds on the main thread. setTime stores a total in seconds
 * and shows it. start posts a tick every second that lowers the total and redraws, until the total
 * reaches zero. stop, resetDisplay and detaching from the window remove any pending tick.
 */
package cn.vallevio.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * 倒计时控件，显示 h:mm:ss（如 1:02:05），每秒减一，到 0:00:00 停止。
 * Hours are not wrapped at 24.
 */
public class SeckillRushBuyCountDownTimerView extends AppCompatTextView {

    /**
     * Bound to the main looper so that ticks can call setText.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remaining;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining > 0) {
                // The guard stops a tick that runs at zero from making the count negative.
                remaining--;
            }
            display();
            if (remaining > 0) {
                handler.postDelayed(this, 1000);
            } else {
                running = false;
            }
        }
    };

    public SeckillRushBuyCountDownTimerView(Context context) {
        this(context, null);
    }

    public SeckillRushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SeckillRushBuyCountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        display();
    }

    /** Sets and shows the remaining time; call {@link #start()} to count down. */
    public void setTime(int hour, int minute, int second) {
        // The total is summed in long arithmetic and clamped at 0. Example: (1, 2, 5) gives 3725
        // seconds, shown as 1:02:05.
        remaining = Math.max(0L, hour * 3600L + minute * 60L + second);
        display();
    }

    public void start() {
        // Removes any pending tick first, so repeated calls to start never run two tick chains at
        // double speed.
        stop();
        if (remaining > 0) {
            running = true;
            // The first decrement comes one second after start, not immediately.
            handler.postDelayed(tick, 1000);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /** Stops and shows 0:00:00. */
    public void resetDisplay() {
        stop();
        remaining = 0;
        display();
    }

    private void display() {
        setText(String.format(Locale.US, "%d:%02d:%02d",
                remaining / 3600, remaining % 3600 / 60, remaining % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
