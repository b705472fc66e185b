// Stand-in for SafeDK com.safedk.android.utils.Logger: logs nothing.
package com.safedk.android.utils;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
    }
}
