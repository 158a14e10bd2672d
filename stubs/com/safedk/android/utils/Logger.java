// Stand-in for SafeDK's (an ad-safety SDK) logger: writes to the log under tag "SafeDK".
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
