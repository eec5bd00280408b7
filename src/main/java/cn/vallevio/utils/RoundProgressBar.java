/*
 * A custom view that draws a circular progress ring centred in its bounds. It draws a grey full
 * ring, then an arc for getFraction(), optionally ending in a small white dot. Each setter that
 * changes the picture stores its value and calls invalidate(). onDraw recomputes geometry and
 * colour from the fields each time, so nothing is cached between frames. One Paint is reused for
 * all three shapes, with its style and colour reset before each one.
 */
package cn.vallevio.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：灰色底环上画出 current/max 的圆弧，从顶部顺时针。
 * With argb colour on, the arc colour goes from green to orange as the fraction grows.
 */
public class RoundProgressBar extends View {

    private static final int BG_COLOR = 0xFFE5E5E5;
    private static final int START_COLOR = 0xFF32AC3A;
    private static final int END_COLOR = 0xFFFF8A00;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private long maxProgress;
    private long currentProgress;
    private int thickness;
    private int animationDuration;
    private boolean argbColor;
    private boolean smallCircleEnable = true;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default ring width is 10 dp; setCircleThickness replaces it with a value in px.
        thickness = DensityUtil.dpToPx(context, 10);
        // Round caps give both ends of the progress arc rounded ends.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Stored only; the arc is drawn without animation. */
    public void setAnimationDuration(int duration) {
        animationDuration = duration;
    }

    public void setProgressArgbColor(boolean enable) {
        argbColor = enable;
        invalidate();
    }

    public void setSmallCircleEnable(boolean enable) {
        smallCircleEnable = enable;
        invalidate();
    }

    /** Ring thickness in px. */
    public void setCircleThickness(int px) {
        thickness = px;
        invalidate();
    }

    public void setMaxProgress(long max) {
        maxProgress = max;
        invalidate();
    }

    public void setCurrentProgress(long current) {
        currentProgress = current;
        invalidate();
    }

    public long getMaxProgress() {
        return maxProgress;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    /** current/max clamped to 0..1; 0 when max is not positive. */
    public float getFraction() {
        if (maxProgress <= 0) {
            return 0;
        }
        // Float division, then clamping. Example: current 30 and max 120 give 0.25; current 150
        // gives 1.25, which is clamped to 1.
        return Math.max(0f, Math.min(1f, (float) currentProgress / maxProgress));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = thickness / 2f;
        float size = Math.min(getWidth(), getHeight());
        // Insetting by half the stroke keeps the stroke inside the square, and the offset centres
        // it. Example: a 200 x 100 view with thickness 20 gives size 100 and oval (10,10,90,90),
        // shifted by (50,0) to (60,10,110,90).
        oval.set(half, half, size - half, size - half);
        oval.offset((getWidth() - size) / 2, (getHeight() - size) / 2);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thickness);
        paint.setColor(BG_COLOR);
        canvas.drawOval(oval, paint);

        float fraction = getFraction();
        // At zero progress only the grey ring is drawn, including when max is 0 or less.
        if (fraction <= 0) {
            return;
        }
        int color = argbColor ? blend(START_COLOR, END_COLOR, fraction) : START_COLOR;
        paint.setColor(color);
        float sweep = 360 * fraction;
        // -90 degrees is 12 o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(oval, -90, sweep, false, paint);
        if (smallCircleEnable) {
            // The dot sits at the end of the arc. Sweep 90 gives angle 0, which puts the dot at 3
            // o'clock on the ring's centre line. Its radius is a quarter of the thickness.
            double angle = Math.toRadians(sweep - 90);
            float r = oval.width() / 2;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle((float) (oval.centerX() + r * Math.cos(angle)),
                    (float) (oval.centerY() + r * Math.sin(angle)), half / 2, paint);
        }
    }

    /**
     * Interpolates each of the four 8-bit channels separately, alpha included. Example: the red
     * byte going from 0x32 to 0xFF at f = 0.5 gives 50 + 205 * 0.5 = 152.5, truncated to 152.
     */
    private static int blend(int from, int to, float f) {
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >>> shift) & 0xFF;
            int b = (to >>> shift) & 0xFF;
            // The cast truncates toward zero, and the mask keeps the result to one byte before it
            // is shifted into place.
            out |= ((int) (a + (b - a) * f) & 0xFF) << shift;
        }
        return out;
    }
}
