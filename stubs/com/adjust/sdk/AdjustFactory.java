// Stand-in for Adjust's factory: gives the logger that its OAID plugin takes.
package com.adjust.sdk;

public class AdjustFactory {
    private static final ILogger logger = new ILogger() {};

    public static ILogger getLogger() {
        return logger;
    }
}
