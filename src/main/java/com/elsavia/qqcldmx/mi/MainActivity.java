/*
 * Hosts the Unity player and runs Mimo SDK ad workers for a banner, an interstitial, a splash and
 * a rewarded video, each in a container view added to mUnityPlayer or the window. Unity calls the
 * public unity* methods, which only post a message code to MainHandler. handleMessage then runs
 * the matching create, show or recycle method on the looper of the thread that built the activity.
 * Ad callbacks report back the same way, posting MSG_ANDROIDCALL* codes whose cases call
 * UnityPlayer.UnitySendMessage. The num field, set by unitycallvideo, is shared with the reward
 * listener and picks which Unity method hears that a video finished, while isture holds
 * ReVideoShow back until a video has loaded.
 */
package com.elsavia.qqcldmx.mi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.ad.common.PluginHelper;
import com.xiaomi.ad.common.pojo.AdType;

import java.lang.ref.WeakReference;

public class MainActivity extends UnityPlayerActivity {

    public static final String TAG = "AD-BannerActivity";
    public final static String TAGAS = "HorizonInterstitial";//插屏广告
    private static final String TAGBS = "VerticalSplash";//竖屏广告开屏
    private static final String INTERSTITIAL_POS_ID = "YOUR_INTERSTITIAL_POS_ID";//插屏广告
    private static final String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";//开屏广告
    private static final String BANNER_POS_ID = "YOUR_BANNER_POS_ID";//横幅广告
    private static final String LANDSCAPE_POS_ID = "YOUR_REWARD_VIDEO_POS_ID";//激励视频
    /**
     * Message codes handled by MainHandler.handleMessage. Each value must stay distinct, because
     * the switch dispatches on msg.what alone.
     */
    private static final int MSG_REQUEST_AD = 1;//开始显示广告
    private static final int MSG_DES = 2;//销毁
    private static final int MSGIT_REQUEST_AD = 3;//显示插屏广告
    private static final int MSGIT_DES = 4;//销毁插屏广告
    private static final int MSGINIT  = 5;//初始化插屏广告
    private static final int MSGINIT_kaiping  = 6;//初始化开屏广告
    private static final int MSGSHOW_kaiping  = 7;//显示开屏广告
    private static final int MSGDES_kaiping  = 8;//销毁开屏广告
    private static final int  MSGSHOW_video =9;//播放视频
    private static final int MSGSHOW_video1 =16;//播放视频
    private static final int MSGSHOW_ANDROIDCHLL = 17;//点击事件
    private static final int MSG_ANDROIDCALL1 = 18;
    private static final int MSG_ANDROIDCALL2 = 19;
    private static final int MSG_ANDROIDCALL3 = 20;
    private static final int MSG_ANDROIDCALLI = 21;
    /**
     * Reward selector read by RewardVideoListener.onVideoComplete. The values 1, 2 and 3 each pick
     * one androidcall method. It keeps its last value until unitycallvideo sets it again, and it
     * starts at 0, which grants nothing.
     */
    public int  num;
    /**
     * Set true in onAdLoaded and cleared by ReVideoShow before it shows, so each load allows one
     * show. A second ReVideoShow before the next onAdLoaded does nothing.
     */
    public boolean isture = false;//判断视频是否准备加载好
    private static final String TAGAD = "RewardVideoDemoActivity";//激励视频
    private IAdWorker mInterstitialAd;//插屏广告
    private IAdWorker mSplashAd;//开屏
    private IAdWorker mBannerAd;//横幅广告

    /**
     * Holds the activity only weakly, so a message still queued after the activity has been
     * collected finds null and is dropped, and the queue does not keep the activity alive.
     */
    private MainHandler mMainHandler=new MainHandler(new WeakReference<MainActivity>(this));
    //激励视频广告
    IRewardVideoAdWorker mLandscapeVideoAdWorker;

    /**
     * Containers currently in mUnityPlayer for the interstitial, banner and splash. A non-null
     * value means the matching create method must recycle the worker and remove the view before
     * adding a new one.
     */
    private View viewGroup1;
    private View viewGroup;
    private View viewGroup2;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run first: the init methods below add views to mUnityPlayer, which the
        // UnityPlayerActivity setup creates.
        super.onCreate(savedInstanceState);
         //初始化横幅广告
        initBannerAd();
        //初始化插屏广告
        initInterstitialAd();
        //初始化提示
        ToastUtils.createToastUtils(this);
        //初始化激励视频广告
        initRewardVideoAd();
    }
    //unity call android
    public void show(){
        // Reached through MSG_REQUEST_AD. Each call builds a new banner rather than reusing the
        // current one.
        connect();
        }

    /**
     * Builds a banner in its own container pinned to the bottom of the Unity view, then loads it.
     * If creating the worker throws, it returns before load. A previous banner is recycled and
     * its container removed first.
     */
    private void connect() {
        Log.e(TAG, "connect: aaaaaaaaaaaaaaa" );
        PluginHelper.getInstance().isLoadSucceeded();
        // Recycles the old worker before removing its container, so each call leaves at most one
        // banner container from connect in the Unity view.
        if (viewGroup != null) {
            dimiss();
            mUnityPlayer.removeView(viewGroup);
        }

        // Inflated with a null parent, so the layout root's own params are not applied. The params
        // below set full width and bottom gravity instead.
        viewGroup = getLayoutInflater().inflate(R.layout.viewgroup, null);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
       mUnityPlayer.addView(viewGroup,params);

        try {
            // The listener reloads after a dismissal and shows after each load, so once loaded the
            // banner keeps cycling until it is recycled.
            mBannerAd = AdWorkerFactory.getAdWorker(this, (ViewGroup) viewGroup, new MimoAdListener() {
                @Override
                public void onAdPresent() {
                    Log.e(TAG, "onAdPresent");
                    // 广告显示回调
                }

                @Override
                public void onAdClick() {
                    Log.e(TAG, "onAdClick");
                    // 广告点击回调
                }

                @Override
                public void onAdDismissed() {
                    Log.e(TAG, "onAdDismissed");
                    // 广告关闭回调，重新加载
                    try {
                        mBannerAd.load(BANNER_POS_ID);
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onAdFailed(String reason) {
                    Log.e(TAG, "onAdFailed: failed!ffffffff!");
                    Log.e(TAG, "onAdFailed: onadfailed!"+reason);
                    // 广告加载或投放失败，reason是失败原因
                }

                @Override
                public void onAdLoaded(int size) {
                    Log.e(TAG, "onAdLoaded");
                    Log.e(TAG, "onAdLoaded:okokoko!" );
                    // 广告加载成功
                    try {
                        // The banner is shown only from this callback, after a load succeeds.
                        // Exceptions from show are swallowed.
                        mBannerAd.show();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    Log.e(TAG, "onStimulateSuccess");
                }
            }, AdType.AD_BANNER);
        } catch (Exception e) {
            Log.e(TAG, "connect: ma is failedsss" );
            Log.e(TAG, Log.getStackTraceString(e));
            return;
        }
        try {
            // This only requests an ad. Display happens later in onAdLoaded.
            mBannerAd.load(BANNER_POS_ID);
        } catch (Exception e) {
        }
    }
    /**
     * Without layout params, the interstitial container takes the Unity view's default child size.
     * Each call recycles the previous interstitial, removes its container, then inflates and adds
     * another container and replaces mInterstitialAd.
     */
    private void createInterstitialAd(){
        // Same replacement order as the banner: recycle the worker, remove the old container, then
        // inflate and add the new one.
        if (viewGroup1 != null) {
            dimissit();
            mUnityPlayer.removeView(viewGroup1);
        }
        viewGroup1 = getLayoutInflater().inflate(R.layout.viewgroup1, null);
        mUnityPlayer.addView(viewGroup1);

        try {
            mInterstitialAd = AdWorkerFactory.getAdWorker(this, (ViewGroup) viewGroup1, new MimoAdListener() {
                @Override
                public void onAdPresent() {
                    Log.e(TAGAS, "onAdPresent 用户按下了！");
                }

                @Override
                public void onAdClick() {
                    Log.e(TAGAS, "onAdClick 用户点击了！");
                    // MSGSHOW_ANDROIDCHLL matches no case in MainHandler and is dropped. Only
                    // MSG_ANDROIDCALLI reaches Unity, via androidcalli.
                    mMainHandler.sendEmptyMessage(MSGSHOW_ANDROIDCHLL);
                    mMainHandler.sendEmptyMessage(MSG_ANDROIDCALLI);
                    // 广告点击回调
                }

                @Override
                public void onAdDismissed() {
                    Log.e(TAGAS, "onAdDismissed");
                    // 广告关闭回调，重新加载
                    try {
                        // Both dismissal and failure trigger another load, so each failure
                        // callback starts a new request with no retry limit.
                        mInterstitialAd.load(INTERSTITIAL_POS_ID);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onAdFailed(String reason) {
                    Log.e(TAGAS, "onAdFailed");
                    try {
                        mInterstitialAd.load(INTERSTITIAL_POS_ID);
                    } catch (Exception e) {
                    }
                    Log.e(TAG, "onAdFailed: fffffsssssssssssss!");
                    // 广告加载或投放失败，reason是失败原因
                }

                @Override
                public void onAdLoaded(int size) {
                    Log.e(TAGAS, "ad loaded");
                    Log.e(TAG, "onAdLoaded: okokokok!");
                    // 广告加载成功
                }

                @Override
                public void onStimulateSuccess() {
                    Log.e(TAG,"onStimulateSuccess: 用户完成了点击按钮");
                }
            }, AdType.AD_INTERSTITIAL);//插屏
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "createInterstitialAd: failedwwwwwwwwww");
        }

    }
    /**
     * The splash container is added over the Unity view. loadAndShow fetches and displays in one
     * call. Each call recycles the previous splash, removes its container, then adds a new
     * container and replaces mSplashAd.
     */
    public void Kaiping () {
        if (viewGroup2 != null) {
            dikaiping();
            mUnityPlayer.removeView(viewGroup2);
        }
        viewGroup2 = getLayoutInflater().inflate(R.layout.viewgroup2, null);
        mUnityPlayer.addView(viewGroup2);
        try {
            mSplashAd = AdWorkerFactory.getAdWorker(this, (ViewGroup) viewGroup2, new MimoAdListener() {
                @Override
                public void onAdPresent() {
                    Log.d(TAGBS, "onAdPresent");

                }

                @Override
                public void onAdClick() {
                    Log.d(TAGBS, "onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.d(TAGBS, "onAdDismissed");
                }

                @Override
                public void onAdFailed(String s) {
                    Log.e(TAGBS, "ad fail message : " + s);
                    Log.e(TAGBS, "onAdFailed: kaiping is null");
                }

                @Override
                public void onAdLoaded(int i) {

                }

                @Override
                public void onStimulateSuccess() {

                }
            }, AdType.AD_SPLASH);//开屏
            mSplashAd.loadAndShow(SPLASH_POS_ID);
        }catch (Exception e){
            e.printStackTrace();
            Log.e(TAG, "Kaiping: guangg is null" );
        }

    }

    /**
     * A recycle failure, including one from a worker that was never created, is caught and
     * printed. MSG_DES can therefore arrive before any banner exists.
     */
    private void dimiss(){
        try {
            mBannerAd.recycle();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same catch-all as dimiss, so MSGIT_DES is harmless before the first interstitial.
     */
    public void  dimissit(){
        try {
            mInterstitialAd.recycle();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same catch-all as dimiss, so MSGDES_kaiping is harmless before the first splash.
     */
    public void  dikaiping(){
        try {
            mSplashAd.recycle();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Each unity* entry point only posts a code. The ad work runs when the handler processes the
     * message, not inside the call.
     */
    public void unitycalls(){
        mMainHandler.sendEmptyMessage(MSG_REQUEST_AD);
    }
    public void unitydes(){
        mMainHandler.sendEmptyMessage(MSG_DES);
    }
    //插屏启动广告
    public void  unityITcall(){
        mMainHandler.sendEmptyMessage(MSGIT_REQUEST_AD);
    }
        public void unitydesit(){
        mMainHandler.sendEmptyMessage(MSGIT_DES);
    }
    //开屏广告
    public void unitykaipingshow(){
        mMainHandler.sendEmptyMessage(MSGSHOW_kaiping);
    }

    public void  unitydeskaiping(){
            mMainHandler.sendEmptyMessage(MSGDES_kaiping);
    }
    //激励视频
    public int unitycallvideo (int num1){
    // Posts first and assigns num afterwards. The video shows later from the handler, and num is
    // read only when playback ends. For example, unitycallvideo(2) sets num to 2, and on
    // completion MSG_ANDROIDCALL2 leads to androidcall2, which sends ADReward1 to UIController.
    // Returns the value just stored.
    mMainHandler.sendEmptyMessage(MSGSHOW_video);
    num=num1;
    return num;
    }

    public void unitycallvideo1(){
        // Leaves num unchanged, so the reward goes to whatever value the last unitycallvideo set.
        // If num is still 0, completion grants nothing.
        mMainHandler.sendEmptyMessage(MSGSHOW_video1);

    }
//unity 接口回调
public void androidcalli(){
    // UnitySendMessage takes a GameObject name, a method on its scripts and a string argument. All
    // three must match the Unity scene for the call to land.
    UnityPlayer.UnitySendMessage("ADscripts", "ADReward4","zhe");

}

    public void androidcall1(){
        UnityPlayer.UnitySendMessage("UIController", "ADReward","shiping2");

    }
    public void androidcall2(){
        UnityPlayer.UnitySendMessage("UIController", "ADReward1","shiping2");

    }
    public void androidcall3(){
        UnityPlayer.UnitySendMessage("RewinPanel", "Watchadlife","shiping2");

    }
    public void Kaipingshow(){
        Kaiping();
    }
    @Override
    protected void onDestroy() {
       // super.onDestroy runs first. All recycle calls share one try, so an exception from any of
       // them skips the ones after it. A worker that was never created is passed over.
       try {
           super.onDestroy();
           if (mBannerAd != null) {
               mBannerAd.recycle();
           }
           if (mInterstitialAd != null) {
               mInterstitialAd.recycle();
           }
           if (mSplashAd != null) {
               mSplashAd.recycle();
           }
           mLandscapeVideoAdWorker.recycle();
       }catch (Exception e){
           e.printStackTrace();
       }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is swallowed whenever the Unity view is visible, so it never reaches the
        // activity's default back handling. Other keys pass through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mUnityPlayer.getVisibility() == View.VISIBLE) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
     private static class MainHandler extends Handler{
        private WeakReference<MainActivity> mainActivityWeakReference;

        public MainHandler(WeakReference<MainActivity> mainActivityWeakReference) {
            this.mainActivityWeakReference = mainActivityWeakReference;
        }

        @Override
        public void handleMessage(Message msg) {
           if (mainActivityWeakReference!=null){
               MainActivity mainActivity = mainActivityWeakReference.get();
               // The activity has been collected, so the message is dropped.
               if (mainActivity == null){
                   return;
               }
            // A code with no case here is ignored without any log.
            switch (msg.what){
                case MSG_REQUEST_AD:
                    mainActivity.show();
                    break;
                case MSG_DES:
                    mainActivity. dimiss();
                    break;
                case  MSGIT_REQUEST_AD:
                    mainActivity.InterstitiShow();
                    break;
                case MSGIT_DES:
                    mainActivity.dimissit();
                    break;
                case MSGINIT:
                    mainActivity.createInterstitialAd();
                    break;
                case MSGSHOW_kaiping:
                    mainActivity.Kaipingshow();
                    break;
                case MSGINIT_kaiping:
                    mainActivity. Kaiping();
                    break;

                case MSGDES_kaiping:
                    mainActivity.dikaiping();
                    break;
                case MSGSHOW_video:
                   mainActivity.ReVideoShow();
                    break;
                case MSGSHOW_video1:
                    mainActivity.ReVideoshow1();
                    break;
                case MSG_ANDROIDCALL1:
                    mainActivity.androidcall1();
                    break;
                case MSG_ANDROIDCALL2:
                    mainActivity.androidcall2();
                    break;
                case MSG_ANDROIDCALL3:
                    mainActivity.androidcall3();
                    break;
                case MSG_ANDROIDCALLI:
                    mainActivity.androidcalli();
                    break;
            }
           }
        }
    }
    /**
     * Builds a new worker on every call and loads and shows it in one step. If
     * createInterstitialAd caught an exception, mInterstitialAd keeps its earlier value, and any
     * exception from loadAndShow is caught here.
     */
    public void  InterstitiShow(){
        createInterstitialAd();
        try {
            mInterstitialAd.loadAndShow(INTERSTITIAL_POS_ID);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initRewardVideoAd() {
        try {
            // Uses the application context, unlike the other workers, which take the activity.
            // Loading starts at once, and isture turns true only when onAdLoaded fires.
            mLandscapeVideoAdWorker = AdWorkerFactory.getRewardVideoAdWorker(getApplicationContext(), LANDSCAPE_POS_ID, AdType.AD_REWARDED_VIDEO);
            mLandscapeVideoAdWorker.setListener(new RewardVideoListener(mLandscapeVideoAdWorker));
            mLandscapeVideoAdWorker.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * An inner, non-static class, so its callbacks can read num and isture, post to mMainHandler
     * and use MainActivity.this for the toast.
     */
    private class RewardVideoListener implements MimoRewardVideoListener {

        private IRewardVideoAdWorker mAdWorkers;

        private RewardVideoListener(IRewardVideoAdWorker mAdWorkers) {
            this.mAdWorkers = mAdWorkers;
        }

        @Override
        public void onVideoStart() {

            Log.i(TAGAD, "onVideoStart is start !");
            // 视频开始播放
        }



        @Override
        public void onVideoPause() {
            Log.i(TAGAD, "onVideoPause");
            // 视频暂停
        }

        @Override
        public void onVideoComplete() {
            Log.i(TAGAD, "onVideoComplete"+num);
            // num 1, 2, 3 post MSG_ANDROIDCALL1, 2, 3, which call androidcall1, 2, 3. Any other num
            // grants nothing. Posting moves the Unity call onto the main looper.
            switch (num){
                case 1:
                    // 视频播完回调，奖励在此发放
                    Log.e(TAG, "onVideoComplete: 1111111111111");
                    mMainHandler.sendEmptyMessage(MSG_ANDROIDCALL1);
                    break;
                case 2:
                    // 视频播完回调，奖励在此发放
                    Log.e(TAG, "onVideoComplete: 222222222222222222222222");
                    mMainHandler.sendEmptyMessage(MSG_ANDROIDCALL2);
                    break;
                case 3:
                    // 视频播完回调，奖励在此发放
                    Log.e(TAG, "onVideoComplete: 33333333333333333333333333");
                    mMainHandler.sendEmptyMessage(MSG_ANDROIDCALL3);
                    break;
            }

        }

        @Override
        public void onAdPresent() {
            Log.i(TAGAD, "onAdPresent");
            // 广告呈现回调
            switch (num){
                case 1:
                    Log.e(TAG, "onVideoComplete: 1111111111111");

                    break;
                case 2:
                    Log.e(TAG, "onVideoComplete: 222222222222222222222222");

                    break;
                case 3:
                    Log.e(TAG, "onVideoComplete: 33333333333333333333333333");

                    break;
            }

        }

        @Override
        public void onAdClick() {
            Log.i(TAGAD, "onAdClick");
            // 广告点击回调
        }

        @Override
        public void onAdDismissed() {
            Log.i(TAGAD, "onAdDismissed");
            // 广告被关闭的回调，重新加载

            try {
                // Reloads after the video is closed, so the next ReVideoShow has a video once
                // onAdLoaded sets isture again.
                mLandscapeVideoAdWorker.load();
            } catch (Exception e) {
            }


        }

        @Override
        public void onAdFailed(String reason) {
            Log.e(TAGAD, "onAdFailed : thr litenter is failed ! "+reason);
            // Shows a long toast on every failure, then retries the load.
            Toast.makeText(MainActivity.this, "资源获取中! ", Toast.LENGTH_LONG).show();
            // 广告请求失败的回调，重新加载
            try {
                mLandscapeVideoAdWorker.load();
            } catch (Exception e) {
            }
        }

        @Override
        public void onAdLoaded(int size) {
            Log.i(TAGAD, "onAdLoaded : the litenter is success! "+size);
            isture=true;
            // 广告加载成功回调
        }

        @Override
        public void onStimulateSuccess() {
            Log.i(TAGAD, "onStimulateSuccess");
        }
    }

    /**
     * Plays the loaded video once; with none loaded nothing plays.
     */
    public void ReVideoShow(){
        if (isture) {
            // Cleared before show, so even if show throws, the next show waits for another
            // onAdLoaded.
            isture = false;
            try {
                mLandscapeVideoAdWorker.show();
            } catch (Exception e) {
            }
        }
    }

    public void  ReVideoinit(){
        // Replaces mLandscapeVideoAdWorker with a newly created worker that starts loading right
        // away.
        initRewardVideoAd();
    }

    public void ReVideoshow1(){
        ReVideoShow();
    }

    /**
     * This container goes to AdCallProxy and sits at the bottom of the Unity view. connect later
     * inflates its own separate banner container, so both can be present at once.
     */
    private void initBannerAd() {
         // 创建横幅广告容器
        ViewGroup container = (ViewGroup) getLayoutInflater().inflate(R.layout.viewgroup, null);
        // 容器保存在AdCallProxy中
       AdCallProxy.instance().BannerAdcontainer = container;
       AdCallProxy.initBannerAdWorker(getApplicationContext(), container);

       FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
       params.gravity = Gravity.BOTTOM;

       mUnityPlayer.addView( AdCallProxy.instance().BannerAdcontainer, params);//UnityPlayer 是UnityPayerActivity的布局
    }
    private void initInterstitialAd() {

        // AdCallProxy gets the window's decor view as its container, not a child of the Unity view
        // as in createInterstitialAd.
        ViewGroup container = (ViewGroup) getWindow().getDecorView();
        AdCallProxy.instance().MainContext = getApplicationContext();
        AdCallProxy.instance().sInterstitialAdcontainer = container;
        AdCallProxy.initInterstitialAdWorker(getApplicationContext(), container);
    }
}
