// Stand-in for the ad SDK: the kinds of ad the app asks for.
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_BANNER, AD_INTERSTITIAL, AD_SPLASH, AD_REWARDED_VIDEO
}
