// Stand-in for the ad SDK: a banner, interstitial or splash ad shown in a container.
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
    void load(String positionId);

    void loadAndShow(String positionId);

    boolean isReady();

    void show();

    void recycle();
}
