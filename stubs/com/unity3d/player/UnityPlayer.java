// Stand-in for the Unity engine's player: holds the running activity and logs each message
// that is sent to the game, under tag "Unity".
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        // Unity itself invokes that GameObject method instead.
        Log.i("Unity", gameObject + " " + methodName + " " + message);
    }
}
