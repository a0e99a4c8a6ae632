// Stand-in for the ad SDK: what an ad worker reports.
package com.miui.zeus.mimo.sdk.listener;

public interface MimoAdListener {
    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdLoaded(int size);

    void onStimulateSuccess();
}
