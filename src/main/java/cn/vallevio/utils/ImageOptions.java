/*
 * Supplies Universal Image Loader display options. Both variants share one builder that shows the
 * same placeholder while loading, for an empty URI and on failure, and caches images in memory and
 * on disk. Each call returns a new options object.
 */
package cn.vallevio.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import cn.vallevio.R;

/**
 * ImageLoader显示配置，占位图为默认头像
 */
public class ImageOptions {

    private ImageOptions() {
    }

    private static DisplayImageOptions.Builder builder() {
        // RGB_565 uses two bytes per pixel and has no alpha channel, which halves memory compared
        // with ARGB_8888.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.userpic)
                .showImageForEmptyUri(R.drawable.userpic)
                .showImageOnFail(R.drawable.userpic)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    /** 普通显示 */
    public static DisplayImageOptions getDefaultOptions() {
        return builder().build();
    }

    /** 圆形显示（头像） */
    public static DisplayImageOptions getOptions() {
        return builder().displayer(new CircleBitmapDisplayer()).build();
    }
}
