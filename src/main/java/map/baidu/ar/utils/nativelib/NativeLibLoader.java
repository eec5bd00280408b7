/*
 * Manages a downloadable native library, libzds.so, kept under the app's data directory. initPaths
 * must run first to fill the static temp and install directories. downloadLib saves the build that
 * matches the device ABI into the temp directory, and installLib copies the .so files from there
 * into the install directory. loadOpenCv then loads the installed file with System.load, and the
 * static loaded flag stops it from loading twice in one process.
 */
package map.baidu.ar.utils.nativelib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.File;

/**
 * so 文件的目录在代码中固定，下载地址取设置 vallevio.libUrl（默认为代码中的地址）
 */

public class NativeLibLoader {

    /**
     * These are set only by initPaths; a null context or an unknown package leaves them as they
     * were.
     */
    private static String tempLibDir = "";
    private static String libDir = "";
    private static String dataDir;

    private static boolean loaded;

    public static final String TEMP_DIR_NAME = "thirdparttemp";
    public static final String LIB_DIR_NAME = "thirdpart";
    public static final String LIB_NAME = "libzds.so";
    /**
     * The base address comes from the vallevio.libUrl system property when it is set, otherwise
     * from the built-in default; file names are appended directly, so the base needs a trailing
     * slash.
     */
    public static final String LIB_HOST = System.getProperty("vallevio.libUrl", "https://cdn.example/");
    public static final String LIB_URL = LIB_HOST + "libzds.so";
    public static final String LIB_URL_64 = LIB_HOST + "libzds_64.so";


    public static final long TIMEOUT_MS = 800;

    public static void initPaths(Context context) {
        if (context == null) {
            return;
        }
        final PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo == null) {
            return;
        }

        dataDir = appInfo.dataDir;
        // Only arm64-v8a gets separate subfolders, for example dataDir/thirdpart/arm64, while
        // every other ABI uses dataDir/thirdpart directly.
        if (CpuAbi.getCpuAbi().equals("arm64-v8a")) {
            tempLibDir = dataDir + File.separator + TEMP_DIR_NAME + File.separator + "arm64";
            libDir = dataDir + File.separator + LIB_DIR_NAME + File.separator + "arm64";
        } else {
            tempLibDir = dataDir + File.separator + TEMP_DIR_NAME;
            libDir = dataDir + File.separator + LIB_DIR_NAME;
        }
    }

    public static boolean isLibMissing() {
        return !fileExists(libDir + File.separator + LIB_NAME);

    }

    public static void downloadLib(final LibDownloader.DownloadListener listener) {
        // Uses the same ABI test as initPaths, so the 64-bit build lands in the arm64 temp folder.
        String liburl = CpuAbi.getCpuAbi().equals("arm64-v8a") ? LIB_URL_64 : LIB_URL;
        LibDownloader.download(liburl, tempLibDir, LIB_NAME, listener);
    }

    public static boolean installLib() {
        String tempLibPath = tempLibDir + File.separator + LIB_NAME;
        String libPath = libDir + File.separator + LIB_NAME;

        if (fileExists(tempLibPath)){
            Log.e("devtag" , "cunzai");
        }else{
            Log.e("multi" ,"isFileExits run null");
        }
        Log.e("multi", " run");
        try {
            // 把so拷贝到另一目录
            if (!ensureDir(libDir)) {
                Log.e("devtag" , "cunzai 2");
            }
            // Copies every .so in the temp tree, not only libzds.so, and any copy error makes
            // installLib return false.
            int copied = FileUtils.copySoLibs(tempLibDir , libDir);
            Log.e("devtag" , "cunzaixxx   "  + copied);
            if (copied != 0) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 加载库，本函数会调用 System.load
     *
     * @return 返回 lib 是否已被加载（成功与否）
     */
    public static boolean loadOpenCv() {

        // After a successful load, later calls return true without calling System.load again; a
        // failed load leaves loaded false, so the next call tries again.
        if (loaded) {
            return loaded;
        }
        String libPath = libDir + File.separator + LIB_NAME;
        Log.e("devtag" , "loadOpenCv " );

        try {

            Log.e("devtag" , "libPath ==" + libPath);
            System.load(libPath);

            setLoaded(true);

            Log.e("devtag" , "loadOpenCv true" );

        } catch (final SecurityException e) {
            e.printStackTrace();
            return false;
        } catch (final UnsatisfiedLinkError e) {
            e.printStackTrace();
            return false;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    public static boolean isLoaded() {
        return loaded;
    }

    public static void setLoaded(boolean loaded) {
        NativeLibLoader.loaded = loaded;
    }


    /**
     * Returns whether dir already existed, not whether it exists now, so a directory created by
     * this call still gives false; mkdir creates only the last path element.
     */
    public static boolean ensureDir(String dir) {
        boolean ok;
        File f = new File(dir);
        ok = f.exists();
        if (!ok) {
            f.mkdir();
        }
        return ok;
    }


    /**
     * Returns false both when the file is absent and when the check itself throws.
     */
    public static boolean fileExists(String fileName) {
        boolean status;
        try {
            File  file = new File(fileName);
            status = file.exists();
        } catch (Exception e) {
            return false;
        }
        if (!status) {
            return false;
        }
        return true;
    }

}
