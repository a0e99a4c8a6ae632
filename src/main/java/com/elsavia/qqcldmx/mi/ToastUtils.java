/*
 * Holds one application context, set by createToastUtils, so show can post short toasts from
 * anywhere once that call has run.
 */
package com.elsavia.qqcldmx.mi;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Context sContext;

    private ToastUtils() {
        // 禁止外部创建该工具类实例
    }

    public static void createToastUtils(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void show(String message) {
        Toast.makeText(sContext, message, Toast.LENGTH_SHORT).show();
    }
}
