package cn.vallevio.base;

import android.support.multidex.MultiDexApplication;

import com.b.a.j;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.a.a.a.c;
import com.nostra13.universalimageloader.a.b.a.g;
import com.nostra13.universalimageloader.b.f;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;

public class BaseApplication extends MultiDexApplication {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        j.a(new com.b.a.a());
        super.onCreate();
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        UMConfigure.init(this, 1, "");

        //图片加载框架配置
        File cacheDir = f.b(this, "imageloader/Cache");//缓存文件夹路径
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .a(480, 800)
                .a(3)
                .b(3)
                .a()
                .a(new g(2 * 1024 * 1024))
                .c(2 * 1024 * 1024)
                .g(200)
                .a(new c(cacheDir))
                .a(DisplayImageOptions.createSimple())
                .a(new BaseImageDownloader(this, 5 * 1000, 30 * 1000))
                .c();
        ImageLoader.getInstance().init(config);
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(configuration);
    }
}
