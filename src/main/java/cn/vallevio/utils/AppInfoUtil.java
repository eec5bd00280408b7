package cn.vallevio.utils;

import android.content.Context;

/**
 * 应用信息工具类
 */
public class AppInfoUtil {

    private AppInfoUtil() {
    }

    /** The manifest's versionName, or "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
