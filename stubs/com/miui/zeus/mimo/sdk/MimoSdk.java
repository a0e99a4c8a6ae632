// Stand-in for the ad SDK's entry point. init answers on the main thread: success when the app's
// id, key and token are given and the device has a network connection, else failure.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class MimoSdk {

    private static boolean sInitSucceeded;

    // The stand-in has no updates to fetch, so the setting changes nothing.
    public static void setEnableUpdate(boolean enable) {
    }

    public static void init(Context context, String appId, String appKey, String appToken, IMimoSdkListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            sInitSucceeded = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)
                    && !TextUtils.isEmpty(appToken) && isConnected(context);
            if (sInitSucceeded) {
                listener.onSdkInitSuccess();
            } else {
                listener.onSdkInitFailed();
            }
        });
    }

    // The stand-in's own: read by PluginHelper and the ad workers.
    public static boolean isInitSucceeded() {
        return sInitSucceeded;
    }

    public static boolean isConnected(Context context) {
        return context.getSystemService(ConnectivityManager.class).getActiveNetwork() != null;
    }
}
