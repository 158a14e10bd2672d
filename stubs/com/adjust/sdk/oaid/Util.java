// Stand-in for Adjust's OAID plugin: the device's OAID is the one it publishes in
// Settings.Global under "oaid".
package com.adjust.sdk.oaid;

import android.content.Context;
import android.provider.Settings;

import com.adjust.sdk.ILogger;

import java.util.HashMap;
import java.util.Map;

public class Util {
    /** Returns {"oaid": the device's OAID}, or null when the device publishes none. */
    public static Map<String, String> getOaidParameters(Context context, ILogger logger) {
        // This stub reads Settings.Global and ignores the logger, while Adjust's plugin queries
        // the device's OAID services.
        String oaid = Settings.Global.getString(context.getContentResolver(), "oaid");
        if (oaid == null) return null;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("oaid", oaid);
        return parameters;
    }
}
