package com.elsavia.qqcldmx.mi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

/** In a process of its own (surefire's reuseForks=false), so AdCallProxy's workers start unset. */
public class NoNetworkStartTest extends AppDriver {

    @Test
    public void failedSdkInitLeavesRewardRequestsSkipped() {
        networkOff();
        start();
        AdCallProxy.showRewardVideoAd(1);
        AdCallProxy.showRewardVideoAd(2);
        AdCallProxy.showRewardVideoAd(3);
        idle();
        assertEquals(Arrays.asList(), messages());
    }
}
