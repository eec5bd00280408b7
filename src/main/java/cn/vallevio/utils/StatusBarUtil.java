/*
 * Adjusts the status bar of an activity's window: its colour, drawing content beneath it, dark or
 * light icons, full screen, and pushing one view below the bar. The setters do nothing for a null
 * activity, and those that need a newer API also do nothing below it. setTranslucentForOffsetView
 * combines setTranslucentStatus and setStatusBarColor, then pushes a view down by the bar height.
 * It remembers each view so that view is moved only once.
 */
package cn.vallevio.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 状态栏工具类（颜色需 API 21，浅色状态栏需 API 23；更低版本不处理）
 */
public class StatusBarUtil {

    /** Views that already got the status bar offset. */
    private static final Set<View> OFFSET_VIEWS = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private StatusBarUtil() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The status bar colour only takes effect when the translucent flag is cleared and the
        // window draws the system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Lets the content draw under a transparent status bar. */
    public static void setTranslucentStatus(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decor = window.getDecorView();
            // OR-ing keeps the other UI flags. LAYOUT_FULLSCREEN lays the content out behind the
            // bar, and LAYOUT_STABLE keeps the insets steady when bars change.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat there is no colour API, so the translucent flag is the only way to draw
            // under the bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** dark = true gives dark icons for a light status bar. */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Only the light-bar bit changes, so any other system UI flags already set are kept.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarFullscreen(Activity activity, boolean fullscreen) {
        if (activity == null) {
            return;
        }
        if (fullscreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Translucent bar (black, alpha 0..255); needOffsetView gets the bar height once, as top
     * margin if possible, else as top padding.
     */
    public static void setTranslucentForOffsetView(Activity activity, int alpha, View needOffsetView) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        setTranslucentStatus(activity);
        // Alpha 0 gives a fully clear bar and 255 gives opaque black. Below Lollipop this call
        // returns at once, leaving only the KitKat translucent flag.
        setStatusBarColor(activity, Color.argb(alpha, 0, 0, 0));
        // Set.add returns false for a view that was already offset, so a second call does not add
        // the height twice. The weak keys let views be garbage-collected.
        if (needOffsetView == null || !OFFSET_VIEWS.add(needOffsetView)) {
            return;
        }
        int height = getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = needOffsetView.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin += height;
            // Setting the params again makes the view lay out with the new margin.
            needOffsetView.setLayoutParams(lp);
        } else {
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(), needOffsetView.getPaddingTop() + height,
                    needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform dimension by name; if it is not found, 24 dp is used instead.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : DensityUtil.dpToPx(activity, 24);
    }
}
