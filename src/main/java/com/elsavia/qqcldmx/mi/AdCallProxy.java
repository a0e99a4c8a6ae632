/*
 * Connects a Unity game to the Mimo ad SDK. Static init methods create one banner worker, one
 * interstitial worker and three rewarded-video workers. The public show methods only post messages
 * to a Handler, which then issues the load requests: interstitial IDs travel in msg.obj and reward
 * types in msg.arg1. Each rewarded-video worker has its own RewardVideoListener, which shows the
 * video once it has loaded and, on completion, sends the Unity reward chosen by the stored reward
 * type. The init methods must run before the matching show calls, because requests for a worker
 * that is still null are dropped.
 */
package com.elsavia.qqcldmx.mi;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.common.pojo.AdType;

public class AdCallProxy {

    /**
     * Returned by instance(). Every field and method here is static, so this object carries no
     * state of its own.
     */
    private static AdCallProxy sManager = new AdCallProxy();

    private static final String TAG = AdCallProxy.class.getSimpleName();

    /**
     * Each worker stays null until its init method succeeds; init exceptions are caught, so a
     * failed init shows up later only as ignored requests.
     */
    private static IAdWorker sBannerAdWorker;
    private static IAdWorker sInterstitialAdWorker;
    private static IRewardVideoAdWorker sRewardVideoAdWorkerLife;
    private static IRewardVideoAdWorker sRewardVideoAdWorkerCoin;
    private static IRewardVideoAdWorker sRewardVideoAdWorkerReborn;

    /**
     * This private field is never reassigned, so unitycallvideo1 always requests REWARD_TYPE_LIFE
     * and the listener's onAdFailed always takes its first case.
     */
    private static int AD_RewardVideoNum = 1;
    public static ViewGroup BannerAdcontainer;
    public static Context MainContext;
    public static ViewGroup sInterstitialAdcontainer;
    /**
     * Created when the class loads and replaced by each init method with a listener bound to the
     * new worker; the req methods touch a listener only once its worker is non-null.
     */
    private static RewardVideoListener sRewardLifeListener = new RewardVideoListener();
    private static RewardVideoListener sRewardCoinListener = new RewardVideoListener();
    private static RewardVideoListener sRewardRebornListener = new RewardVideoListener();
    /**
     * showInterstitialAd picks one of these IDs from the caller's interstitial type.
     */
    public static final String AD_INTERSTITIAL_ID_PAUSE_GAME = "YOUR_INTERSTITIAL_PAUSE_AD_ID";
    public static final String AD_INTERSTITIAL_ID_FAILED = "YOUR_INTERSTITIAL_FAILED_AD_ID";
    public static final String AD_INTERSTITIAL_ID_PASS_GAME = "YOUR_INTERSTITIAL_PASS_AD_ID";
    public static final String AD_INTERSTITIAL_ID_GAME_SETTING = "YOUR_INTERSTITIAL_SETTING_AD_ID";
    private static final String AD_BANNER_ID = "YOUR_BANNER_AD_ID";
    private static final String AD_REWARDVIDE_ID_LIFE = "YOUR_REWARD_VIDEO_LIFE_AD_ID";
    private static final String AD_REWARDVIDE_ID_COIN = "YOUR_REWARD_VIDEO_COIN_AD_ID";
    private static final String AD_REWARDVIDE_ID_REBORN = "YOUR_REWARD_VIDEO_REBORN_AD_ID";
    /**
     * Values of msg.what that ReqAdHandler dispatches on.
     */
    private static final int MSG_ID_REQ_BANNER = 1;
    private static final int MSG_ID_REQ_INTERSTITIAL = 2;
    private static final int MSG_ID_REQ_REWARDVIDEO = 3;
    /**
     * Interstitial types passed in by the caller; any other value falls back to the pause ID.
     */
    private static final int INTERSTITIAL_TYPE_PAUSE = 1;
    private static final int INTERSTITIAL_TYPE_FAILED = 2;
    private static final int INTERSTITIAL_TYPE_PASS = 3;
    private static final int INTERSTITIAL_TYPE_SETTING = 4;

    /**
     * Reward types select the worker in requestRewardVideo and are kept in that worker's listener,
     * which uses them to pick the Unity reward message.
     */
    private static final int REWARD_TYPE_LIFE = 1;
    private static final int REWARD_TYPE_GOLD = 2;
    private static final int REWARD_TYPE_REBORN = 3;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that initialises this
     * class, so every ad request runs on that thread in posting order.
     */
    private static final Handler sReqHandler = new ReqAdHandler();

    public static AdCallProxy instance() {
        return sManager;
    }

    /**
     * If any step throws, the fields keep whatever was assigned before it; for example, the worker
     * may already be replaced while its listener is not yet set.
     */
    public static void initRewardVideoAdWorkerLife(Context context) {
        try {
            sRewardVideoAdWorkerLife = AdWorkerFactory.getRewardVideoAdWorker(context, AD_REWARDVIDE_ID_LIFE, AdType.AD_REWARDED_VIDEO);
            // The listener needs its worker so that onAdLoaded can call show() on the same worker
            // that loaded.
            sRewardLifeListener = new RewardVideoListener();
            sRewardLifeListener.setWorker(sRewardVideoAdWorkerLife);
            sRewardVideoAdWorkerLife.setListener(sRewardLifeListener);
        } catch (Exception e) {

        }

    }

    /**
     * Follows the same steps as the life init, using the coin ID and listener.
     */
    public static void initRewardVideoAdWorkerCoin(Context context) {
        try {
            sRewardVideoAdWorkerCoin = AdWorkerFactory.getRewardVideoAdWorker(context, AD_REWARDVIDE_ID_COIN, AdType.AD_REWARDED_VIDEO);
            sRewardCoinListener = new RewardVideoListener();
            sRewardCoinListener.setWorker(sRewardVideoAdWorkerCoin);
            sRewardVideoAdWorkerCoin.setListener(sRewardCoinListener);
        } catch (Exception e) {

        }

    }

    /**
     * Follows the same steps as the life init, using the reborn ID and listener.
     */
    public static void initRewardVideoAdWorkerReborn(Context context) {
        try {
            sRewardVideoAdWorkerReborn = AdWorkerFactory.getRewardVideoAdWorker(context, AD_REWARDVIDE_ID_REBORN, AdType.AD_REWARDED_VIDEO);
            sRewardRebornListener = new RewardVideoListener();
            sRewardRebornListener.setWorker(sRewardVideoAdWorkerReborn);
            sRewardVideoAdWorkerReborn.setListener(sRewardRebornListener);
        } catch (Exception e){

        }

    }

    /**
     * The listener only logs the load and reports dismissal to Unity; creation errors are logged,
     * and sBannerAdWorker then keeps its previous value.
     */
    public static void initBannerAdWorker(Context context, ViewGroup container) {
        Log.i(TAG, "initBannerAdWorker ");
        Log.i(TAG, "classloader: " + AdCallProxy.class.getClassLoader().hashCode());
        try {
            sBannerAdWorker = AdWorkerFactory.getAdWorker(context, container, new MimoAdListener() {

                @Override
                public void onAdPresent() {
                }

                @Override
                public void onAdLoaded(int i) {
                    Log.i(TAG, "banner loaded");
                }

                @Override
                public void onAdFailed(String s) {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdDismissed() {
                    // Calls the Unity object ADscripts, method bannerAdShowTime, with an empty
                    // argument.
                    UnityPlayer.UnitySendMessage("ADscripts", "bannerAdShowTime", "");

                }

                @Override
                public void onStimulateSuccess() {

                }

            }, AdType.AD_BANNER);
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    /**
     * Loading is started by reqInterstitialAd, and this listener shows the ad as soon as it loads,
     * so one request results in one display.
     */
    public static void initInterstitialAdWorker(Context context, ViewGroup container) {
        try {
            sInterstitialAdWorker = AdWorkerFactory.getAdWorker(context,
                    container,
                    new MimoAdListener() {

                        @Override
                        public void onAdDismissed() {
                            UnityPlayer.UnitySendMessage("ADscripts", "interstitialAdShowTime", "");
                        }

                        @Override
                        public void onAdLoaded(int arg0) {
                            // Show the interstitial as soon as it has loaded
                            try {
                                // This refers to the static field, which holds this worker by the
                                // time a load it started completes.
                                sInterstitialAdWorker.show();
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onAdPresent() {
                        }

                        @Override
                        public void onAdFailed(String reason) {
                            // The failure reason is not used; the user sees only a fixed toast.
                            ToastUtils.show("\u83b7\u53d6\u5e7f\u544a\u8d44\u6e90\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5\u3002");
                        }

                        @Override
                        public void onAdClick() {
                            // Clicking the interstitial rewards coins in the game
                            increaseCoinInGame();
                        }

                        @Override
                        public void onStimulateSuccess() {

                        }

                    }, AdType.AD_INTERSTITIAL);
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    /**
     * Only posts a message, so it returns at once and the load runs later on the handler's thread.
     */
    public static void showBannerAd() {
        sReqHandler.sendEmptyMessage(MSG_ID_REQ_BANNER);
    }

    private static void reqBannerAd() {
        try {
            if (sBannerAdWorker != null) {
                sBannerAdWorker.loadAndShow(AD_BANNER_ID);
            }
        } catch (Exception e) {

        }
    }

    /**
     * For example, type 3 gives the pass-game ID and type 7 falls back to the pause ID; the ID is
     * then carried to the handler in msg.obj.
     */
    public static void showInterstitialAd(int interstitialAdType) {
        Message msg = sReqHandler.obtainMessage(MSG_ID_REQ_INTERSTITIAL);
        String interstitialId;
        switch (interstitialAdType) {
            case INTERSTITIAL_TYPE_PAUSE:
                interstitialId = AD_INTERSTITIAL_ID_PAUSE_GAME;
                break;
            case INTERSTITIAL_TYPE_FAILED:
                interstitialId = AD_INTERSTITIAL_ID_FAILED;
                break;
            case INTERSTITIAL_TYPE_PASS:
                interstitialId = AD_INTERSTITIAL_ID_PASS_GAME;
                break;
            case INTERSTITIAL_TYPE_SETTING:
                interstitialId = AD_INTERSTITIAL_ID_GAME_SETTING;
                break;
            default:
                interstitialId = AD_INTERSTITIAL_ID_PAUSE_GAME;
        }
        msg.obj = interstitialId;
        sReqHandler.sendMessage(msg);
    }

    private static void reqInterstitialAd(String id) {
        try {
            // If the worker already reports ready, no load is issued, and because show() is called
            // only from onAdLoaded, nothing is displayed by that request.
            if (sInterstitialAdWorker != null && !sInterstitialAdWorker.isReady()) {
                sInterstitialAdWorker.load(id);
            }
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }

    }

    /**
     * msg.arg1 carries the reward type; requestRewardVideo drops values other than 1 to 3.
     */
    public static void showRewardVideoAd(int rewardType) {
        Message msg = sReqHandler.obtainMessage(MSG_ID_REQ_REWARDVIDEO);
        msg.arg1 = rewardType;
        sReqHandler.sendMessage(msg);
    }

    /**
     * The reward type is stored before loading because the listener reads it in callbacks that
     * come after load. recycle() then clears the previous ad, and load() leads to onAdLoaded,
     * which shows the video.
     */
    private static void reqRewardVideoLifeAd(int rewardType) {
        try {
            if (sRewardVideoAdWorkerLife != null) {
                sRewardLifeListener.setRewardType(rewardType);
                sRewardVideoAdWorkerLife.recycle();
                sRewardVideoAdWorkerLife.load();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Uses the same order as the life request: store the type, recycle, then load.
     */
    private static void reqRewardVideoCoinAd(int rewardType) {
        try {
            if (sRewardVideoAdWorkerCoin != null) {
                sRewardCoinListener.setRewardType(rewardType);
                sRewardVideoAdWorkerCoin.recycle();
                sRewardVideoAdWorkerCoin.load();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Uses the same order as the life request, for the reborn worker.
     */
    private static void reqRewardVideoRebornAd(int rewardType) {
        try {
            if (sRewardVideoAdWorkerReborn != null) {
                sRewardRebornListener.setRewardType(rewardType);
                sRewardVideoAdWorkerReborn.recycle();
                sRewardVideoAdWorkerReborn.load();
            }

        } catch (Exception e) {

        }
    }

    /**
     * For example, type 2 loads the coin worker, and that worker's listener later calls
     * increaseCoinInHomePage.
     */
    private static void requestRewardVideo(int rewardType) {
        switch (rewardType){
            case REWARD_TYPE_LIFE:
                reqRewardVideoLifeAd(rewardType);
                break;
            case REWARD_TYPE_GOLD:
                reqRewardVideoCoinAd(rewardType);
                break;
            case REWARD_TYPE_REBORN:
                reqRewardVideoRebornAd(rewardType);
                break;
            default:
                break;
        }
    }

    /**
     * Each reward helper sends one fixed UnitySendMessage call of object, method and argument, so
     * these names must match the GameObjects and methods in the Unity scene.
     */
    public static void increaseCoinInGame() {
        UnityPlayer.UnitySendMessage("ADscripts", "ADReward4", "zhe");
    }

    public static void increaseLife() {
        UnityPlayer.UnitySendMessage("UIController", "ADReward", "shiping2");
    }

    public static void increaseCoinInHomePage() {
        UnityPlayer.UnitySendMessage("UIController", "ADReward1", "shiping2");
    }

    public static void resetGame() {
        UnityPlayer.UnitySendMessage("RewinPanel", "Watchadlife", "shiping2");
    }

    /**
     * All calls share one try, so an exception from any of them skips the calls after it. A worker
     * that was never created is passed over.
     */
    public static void recycle() {
        try {
            if (sInterstitialAdWorker != null) {
                sInterstitialAdWorker.recycle();
            }
            if (sRewardVideoAdWorkerLife != null) {
                sRewardVideoAdWorkerLife.recycle();
            }
            if (sRewardVideoAdWorkerCoin != null) {
                sRewardVideoAdWorkerCoin.recycle();
            }
            if (sRewardVideoAdWorkerReborn != null) {
                sRewardVideoAdWorkerReborn.recycle();
            }
            if (sBannerAdWorker != null) {
                sBannerAdWorker.recycle();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Because AD_RewardVideoNum stays at 1, this always requests the life video.
     */
    public static void unitycallvideo1() {
        showRewardVideoAd(AD_RewardVideoNum);
    }

    /**
     * Runs on the Looper bound to sReqHandler and maps each message kind to its private request
     * method.
     */
    private static class ReqAdHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_ID_REQ_BANNER:
                    reqBannerAd();
                    break;
                case MSG_ID_REQ_INTERSTITIAL:
                    // Messages of this kind are built only by showInterstitialAd, which always
                    // stores a String here.
                    reqInterstitialAd((String) msg.obj);
                    break;
                case MSG_ID_REQ_REWARDVIDEO:
                    requestRewardVideo(msg.arg1);
                    break;
                default:

            }
        }
    }

    /**
     * There is one instance per rewarded-video worker; it holds that worker so it can show the
     * video on load, and it holds the reward type set at request time.
     */
    private static class RewardVideoListener implements MimoRewardVideoListener {
        private IRewardVideoAdWorker mAdWorkers;
        private int mRewardType;

        public void setWorker(IRewardVideoAdWorker adWorkers) {
            mAdWorkers = adWorkers;
        }

        public void setRewardType(int rewardType) {
            mRewardType = rewardType;
        }

        @Override
        public void onVideoStart() {
        }

        @Override
        public void onVideoPause() {

        }

        @Override
        public void onVideoComplete() {
            // Closes the loading canvas before granting the reward. For example, type 1 calls
            // increaseLife, which sends UIController.ADReward.
            UnityPlayer.UnitySendMessage("AdLoading", "LoadingCanvasClose", "");
            switch (mRewardType) {
                case REWARD_TYPE_LIFE:
                    increaseLife();
                    break;
                case REWARD_TYPE_GOLD:
                    increaseCoinInHomePage();
                    break;
                case REWARD_TYPE_REBORN:
                    resetGame();
                    break;
                default:
            }

        }

        @Override
        public void onAdPresent() {
        }

        @Override
        public void onAdLoaded(int arg0) {
            Log.i(TAG, "onAdLoaded");
            UnityPlayer.UnitySendMessage("AdLoading", "LoadingCanvasClose", "");
            // mAdWorkers is null only if setWorker was never called; the init methods call it
            // before setListener.
            if (null != mAdWorkers) {
                try {
                    mAdWorkers.show();
                } catch (Exception e) {

                }
            }
        }

        @Override
        public void onAdFailed(String arg0) {
            UnityPlayer.UnitySendMessage("AdLoading", "LoadingCanvasClose", "");
            // The loading canvas is closed on failure just as on success; each case shows the same
            // toast text.
            switch (AD_RewardVideoNum) {
                case REWARD_TYPE_LIFE:
                    ToastUtils.show("\u83b7\u53d6\u5e7f\u544a\u8d44\u6e90\u5931\u8d25");
                    break;
                case REWARD_TYPE_GOLD:
                    ToastUtils.show("\u83b7\u53d6\u5e7f\u544a\u8d44\u6e90\u5931\u8d25");
                    break;
                case REWARD_TYPE_REBORN:
                    ToastUtils.show("\u83b7\u53d6\u5e7f\u544a\u8d44\u6e90\u5931\u8d25");
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onAdDismissed() {
            // A dismissed video also closes the loading canvas, whether or not the reward was
            // granted.
            UnityPlayer.UnitySendMessage("AdLoading", "LoadingCanvasClose", "");
        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onStimulateSuccess() {

        }

    }
}
