// Stand-in for the ad SDK: says whether the SDK's init succeeded.
package com.xiaomi.ad.common;

import com.miui.zeus.mimo.sdk.MimoSdk;

public class PluginHelper {

    private static final PluginHelper sInstance = new PluginHelper();

    public static PluginHelper getInstance() {
        return sInstance;
    }

    public boolean isLoadSucceeded() {
        return MimoSdk.isInitSucceeded();
    }
}
