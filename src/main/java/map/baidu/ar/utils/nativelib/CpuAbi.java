/*
 * Reports the device's primary CPU ABI as recorded in android.os.Build.
 */
package map.baidu.ar.utils.nativelib;

import android.os.Build;

public class CpuAbi {

    public static String getCpuAbi() {
        return Build.CPU_ABI;
    }
}
