// Stand-in for Unity's player: the game's view, a plain solid colour in place of the game's picture,
// and the bridge to the game's scripts. The stand-in game logs each message it gets under the tag
// "Unity" as gameObject.method(argument).
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(0xFF1E3A5F);
        setFocusable(true);
    }

    public static void UnitySendMessage(String gameObject, String method, String argument) {
        Log.i("Unity", gameObject + "." + method + "(" + argument + ")");
    }
}
