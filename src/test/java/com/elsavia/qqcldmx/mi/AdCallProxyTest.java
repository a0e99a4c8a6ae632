/*
 * Checks AdCallProxy's static ad calls. Each test starts the app, makes a call, runs the main
 * looper with idle so the delayed SDK replies arrive, and then compares the messages logged under
 * the tag Unity or the latest toast. clickAd takes a container's last child, so a shown ad must be
 * the newest view there. The log holds every message since start, so play returns only those that
 * follow its own request.
 */
package com.elsavia.qqcldmx.mi;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class AdCallProxyTest extends AppDriver {

    /**
     * Expected each time the game's loading canvas is told to close; a reward video brings it
     * twice before the reward message and once after.
     */
    private static final String CLOSE = "AdLoading.LoadingCanvasClose()";

    @Before
    public void setUp() {
        start();
    }

    @Test
    public void bannerShowsAtBottomAndClosingTellsTheGame() {
        AdCallProxy.showBannerAd();
        idle();
        clickAd(AdCallProxy.BannerAdcontainer);
        assertEquals(Arrays.asList("ADscripts.bannerAdShowTime()"), messages());
    }

    @Test
    public void interstitialShowsOnLoadAndClickRewardsThenClosingTellsTheGame() {
        ViewGroup decor = AdCallProxy.sInterstitialAdcontainer;
        // The decor view already holds views, so the count is taken before the show and compared
        // with one more after it.
        int views = decor.getChildCount();
        AdCallProxy.showInterstitialAd(7);
        idle();
        assertEquals(views + 1, decor.getChildCount());
        clickAd(decor);
        // The click brings the reward message first, then the show-time message once the ad has
        // closed.
        assertEquals(Arrays.asList("ADscripts.ADReward4(zhe)", "ADscripts.interstitialAdShowTime()"), messages());
    }

    @Test
    public void interstitialFailedLoadShowsToast() {
        networkOff();
        AdCallProxy.showInterstitialAd(3);
        idle();
        assertEquals("\u83b7\u53d6\u5e7f\u544a\u8d44\u6e90\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5\u3002", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachRewardVideoTypeReachesItsOwnReward() {
        assertEquals(Arrays.asList(CLOSE, CLOSE, "UIController.ADReward(shiping2)", CLOSE), play(1));
        assertEquals(Arrays.asList(CLOSE, CLOSE, "UIController.ADReward1(shiping2)", CLOSE), play(2));
        assertEquals(Arrays.asList(CLOSE, CLOSE, "RewinPanel.Watchadlife(shiping2)", CLOSE), play(3));
        // Type 4 matches none of the three rewards, so the game gets no message at all, not even a
        // canvas close.
        assertEquals(Arrays.asList(), play(4));
    }

    @Test
    public void rewardVideoFailedLoadClosesCanvasAndShowsToast() {
        networkOff();
        // With no network the load fails, so the only message is a single canvas close.
        assertEquals(Arrays.asList(CLOSE), play(2));
        assertEquals("\u83b7\u53d6\u5e7f\u544a\u8d44\u6e90\u5931\u8d25", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unitycallvideo1PlaysTheLifeVideo() {
        AdCallProxy.unitycallvideo1();
        idle();
        // Index 2 skips the two canvas closes that come before the reward, as in play(1).
        assertEquals("UIController.ADReward(shiping2)", messages().get(2));
    }

    @Test
    public void directRewardsReachTheGame() {
        AdCallProxy.increaseCoinInGame();
        AdCallProxy.increaseLife();
        AdCallProxy.increaseCoinInHomePage();
        AdCallProxy.resetGame();
        assertEquals(Arrays.asList("ADscripts.ADReward4(zhe)", "UIController.ADReward(shiping2)",
                "UIController.ADReward1(shiping2)", "RewinPanel.Watchadlife(shiping2)"), messages());
    }

    @Test
    public void recycleRemovesShownAds() {
        ViewGroup decor = AdCallProxy.sInterstitialAdcontainer;
        int views = decor.getChildCount();
        AdCallProxy.showBannerAd();
        AdCallProxy.showInterstitialAd(1);
        idle();
        AdCallProxy.recycle();
        assertEquals(0, AdCallProxy.BannerAdcontainer.getChildCount());
        // Recycle must take the interstitial off the decor view again, bringing its child count
        // back to the value read before the show.
        assertEquals(views, decor.getChildCount());
    }

    /** The messages one reward video request of that type brings the game. */
    private static List<String> play(int rewardType) {
        // Marks where this request's messages begin; with 4 earlier messages and 8 after the
        // request, subList(4, 8) gives the request's four.
        int before = messages().size();
        AdCallProxy.showRewardVideoAd(rewardType);
        idle();
        List<String> messages = messages();
        return messages.subList(before, messages.size());
    }
}
