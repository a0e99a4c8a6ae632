/*
 * Checks the app's start-up layout, back-key handling, the loading dialog and toasts. Each test
 * calls start() itself, which builds MainActivity and runs the looper before any assertion.
 */
package com.elsavia.qqcldmx.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AppTest extends AppDriver {

    @Test
    public void startShowsUnityViewWithAdContainersAndLoadsTheVideo() {
        start();
        // The game's view is found as the banner container's parent and must hold the focus.
        assertSame(unityView(), activity.findViewById(android.R.id.content).findFocus());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) AdCallProxy.BannerAdcontainer.getLayoutParams()).gravity);
        assertSame(activity.getWindow().getDecorView(), AdCallProxy.sInterstitialAdcontainer);
        // Expected true once start has run the looper past the video load.
        assertTrue(activity.isture);
    }

    @Test
    public void backKeyIsSwallowedOnlyWhileUnityViewIsVisible() {
        start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // While the game's view is visible, an ACTION_UP back is consumed and the activity keeps
        // running.
        assertTrue(activity.dispatchKeyEvent(back));
        assertFalse(activity.isFinishing());
        unityView().setVisibility(View.GONE);
        // With the view hidden, a full down-and-up pair is sent, and only then is the activity
        // expected to finish.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadingDialogShowsOnlyAfterCreateDialog() {
        start();
        DialogTools.show();
        // Before createDialog there is no dialog, so show brings nothing up.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        DialogTools.createDialog(activity);
        DialogTools.show();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("\u73a9\u547d\u52a0\u8f7d\u4e2d", shadowOf(dialog).getMessage());
        DialogTools.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void toastShowsText() {
        start();
        ToastUtils.show("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
