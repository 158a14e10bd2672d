// Stand-in for Adjust's logger type, handed to its OAID plugin.
package com.adjust.sdk;

/**
 * This stub declares no methods, unlike Adjust's ILogger, which has logging methods such as debug
 * and error.
 */
public interface ILogger {
}
