package com.elsavia.qqcldmx.mi;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;

/**
 * Host example: starts the app as Android does, then makes the game scripts' calls given in
 * -Dunity.calls="Class.method arg; ..." by name, as Unity's bridge does, and prints what comes
 * back: the log (each message the game gets is a line under the tag Unity), new toasts and the
 * message of a dialog that is showing.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    private int mToasts;

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        runLooper();
        for (String call : System.getProperty("unity.calls", "").split(";")) {
            String[] words = call.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + call.trim());
            Method method = find(words[0], words.length - 1);
            if (method == null) {
                System.out.println("no such method: " + words[0]);
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0, word = 1; i < types.length; i++) {
                args[i] = Context.class.isAssignableFrom(types[i]) ? activity
                        : types[i] == int.class ? Integer.parseInt(words[word++]) : words[word++];
            }
            method.invoke(Modifier.isStatic(method.getModifiers()) ? null : activity, args);
            runLooper();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog showing: " + shadowOf(dialog).getMessage());
            }
        }
    }

    /** A public method of that name taking that many arguments besides a Context, or null. */
    private Method find(String name, int argCount) {
        int dot = name.lastIndexOf('.');
        try {
            for (Method method : Class.forName(getClass().getPackage().getName() + "." + name.substring(0, dot)).getMethods()) {
                int count = 0;
                for (Class<?> type : method.getParameterTypes()) {
                    count += Context.class.isAssignableFrom(type) ? 0 : 1;
                }
                if (method.getName().equals(name.substring(dot + 1)) && count == argCount) {
                    return method;
                }
            }
        } catch (ClassNotFoundException | StringIndexOutOfBoundsException e) {
            // reported by the caller
        }
        return null;
    }

    /** Runs the main looper on for three seconds of its clock, printing each toast shown. */
    private void runLooper() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (ShadowToast.shownToastCount() > mToasts) {
                mToasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
