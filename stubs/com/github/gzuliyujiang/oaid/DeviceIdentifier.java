// Stand-in for the OAID library's entry point: it keeps the application it is registered with.
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public class DeviceIdentifier {
    private static Application application;

    public static void register(Application app) {
        // This stub only stores the application, while the library's register also starts fetching
        // the OAID.
        application = app;
    }
}
