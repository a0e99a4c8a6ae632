/*
 * Checks the MainActivity methods the game calls by name: each shows or recycles an ad in a
 * container the activity adds to the game's view, or asks for a reward video. setUp starts the app
 * first. idle lets the SDK's delayed replies land before the assertions. lastContainer returns the
 * newest child of the game's view, so it finds the container added by the latest call that added
 * one.
 */
package com.elsavia.qqcldmx.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class MainActivityTest extends AppDriver {

    @Before
    public void setUp() {
        start();
    }

    /** The ad container that the activity added last to the game's view. */
    private ViewGroup lastContainer() {
        // Relies on the activity adding each container as the last child of the game's view.
        return (ViewGroup) unityView().getChildAt(unityView().getChildCount() - 1);
    }

    @Test
    public void bannerShowsAtBottomOfUnityViewAndUnitydesRecyclesIt() {
        activity.unitycalls();
        idle();
        ViewGroup banner = lastContainer();
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(1, banner.getChildCount());
        activity.unitydes();
        idle();
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void interstitialClickRewardsAndUnitydesitRecyclesIt() {
        activity.unityITcall();
        idle();
        clickAd(lastContainer());
        idle();
        // The click is expected to bring only the reward message.
        assertEquals(Arrays.asList("ADscripts.ADReward4(zhe)"), messages());
        // The click closed the first interstitial, so a second is shown to give unitydesit one to
        // recycle.
        activity.unityITcall();
        idle();
        activity.unitydesit();
        idle();
        assertEquals(0, lastContainer().getChildCount());
    }

    @Test
    public void splashShowsAndUnitydeskaipingRecyclesIt() {
        activity.unitykaipingshow();
        idle();
        ViewGroup splash = lastContainer();
        assertEquals(1, splash.getChildCount());
        activity.unitydeskaiping();
        idle();
        assertEquals(0, splash.getChildCount());
    }

    @Test
    public void rewardVideoRewardsByNumAndUnitycallvideo1RepeatsIt() {
        // Type 4 comes first and brings no message; types 1, 2 and 3 bring their rewards in order,
        // and unitycallvideo1 is expected to bring the type 3 reward again.
        for (int num : new int[] {4, 1, 2, 3}) {
            activity.unitycallvideo(num);
            idle();
        }
        activity.unitycallvideo1();
        idle();
        assertEquals(Arrays.asList("UIController.ADReward(shiping2)", "UIController.ADReward1(shiping2)",
                "RewinPanel.Watchadlife(shiping2)", "RewinPanel.Watchadlife(shiping2)"), messages());
    }

    @Test
    public void failedVideoLoadShowsToastAndLoadsAgain() {
        networkOff();
        activity.ReVideoinit();
        idle();
        assertEquals("资源获取中! ", ShadowToast.getTextOfLatestToast());
        // More than one toast is expected, since a failed load shows a toast and then loads again.
        assertTrue(ShadowToast.shownToastCount() > 1);
    }

    @Test
    public void destroyRecyclesTheActivitysAds() {
        activity.unitycalls();
        activity.unityITcall();
        activity.unitykaipingshow();
        idle();
        // One ad each for the banner, the interstitial and the splash.
        assertEquals(3, adsShown());
        controller.destroy();
        assertEquals(0, adsShown());
    }

    /**
     * Counts shown ads as the children of every container in the game's view, one child per ad.
     */
    private int adsShown() {
        int ads = 0;
        for (int i = 0; i < unityView().getChildCount(); i++) {
            ads += ((ViewGroup) unityView().getChildAt(i)).getChildCount();
        }
        return ads;
    }
}
