/*
 * Application entry point that stores itself in a static field and, at process start, sets up
 * logging, the Baidu map SDK, Umeng and the Universal Image Loader. Other code reaches the
 * process-wide context through getInstance().
 */
package cn.vallevio.base;

import android.support.multidex.MultiDexApplication;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;

public class BaseApplication extends MultiDexApplication {

    /**
     * Assigned at the start of onCreate; getInstance() returns null before the application has
     * been created.
     */
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        super.onCreate();
        SDKInitializer.initialize(this);
        // Map positions use BD09LL, Baidu's latitude/longitude system, so coordinates from other
        // systems must be converted before use.
        SDKInitializer.setCoordType(CoordType.BD09LL);
        UMConfigure.init(this, 1, "");

        //图片加载框架配置
        File cacheDir = StorageUtils.getOwnCacheDirectory(this, "imageloader/Cache");//缓存文件夹路径
        // Decoded images are capped at 480x800 in the memory cache, three download threads run,
        // the memory cache holds 2 * 1024 * 1024 = 2,097,152 bytes, and connections time out after
        // 5,000 ms to connect and 30,000 ms to read; files go to imageloader/Cache under the app's
        // own cache directory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .diskCacheFileCount(200)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000))
                .build();
        ImageLoader.getInstance().init(config);
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(configuration);
    }
}
