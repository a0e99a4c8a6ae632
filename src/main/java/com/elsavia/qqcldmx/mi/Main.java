/*
 * Initialises the Mimo SDK when the application process starts. Only after the SDK reports success
 * does it create the three rewarded-video workers in AdCallProxy, using the application context.
 * The banner and interstitial workers are not created here. An init failure is ignored, which
 * leaves the reward workers null, so later reward requests are dropped.
 */
package com.elsavia.qqcldmx.mi;

import android.app.Application;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class Main extends Application {

    private String TAG = getClass().getName();

    private static final String APP_ID = "YOUR_MIMO_APP_ID";
    private static final String APP_TOKEN = "fake_app_token";
    private static final String APP_KEY = "fake_app_key";

    @Override
    public void onCreate() {
        super.onCreate();
        MimoSdk.setEnableUpdate(true);
        // The key is passed before the token, in the argument order this init call takes.
        MimoSdk.init(this, APP_ID, APP_KEY, APP_TOKEN, new IMimoSdkListener() {
            @Override
            public void onSdkInitSuccess() {
                AdCallProxy.initRewardVideoAdWorkerLife(getApplicationContext());
                AdCallProxy.initRewardVideoAdWorkerCoin(getApplicationContext());
                AdCallProxy.initRewardVideoAdWorkerReborn(getApplicationContext());
            }

            @Override
            public void onSdkInitFailed() {

            }
        });
    }
}
