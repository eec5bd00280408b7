// Stand-in for the Baidu map SDK's SDKInitializer (not the library): accepts the calls and does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
