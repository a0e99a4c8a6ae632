package com.elsavia.qqcldmx.mi;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does (Main from the manifest, then the launcher activity) and plays
 * the game's side: the stand-in game logs each message it gets under the tag Unity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** Runs the main looper on past the ad SDK's replies. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected static void networkOff() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** The messages the game got, as gameObject.method(argument). */
    protected static List<String> messages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The game's view, which holds the ad containers. */
    protected ViewGroup unityView() {
        return (ViewGroup) AdCallProxy.BannerAdcontainer.getParent();
    }

    /** Clicks the ad placeholder last added to the container. */
    protected static void clickAd(ViewGroup container) {
        container.getChildAt(container.getChildCount() - 1).performClick();
    }
}
