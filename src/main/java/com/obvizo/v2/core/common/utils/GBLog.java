/*
 * Forwards warnings to Android's Log.w with the given tag.
 */
package com.obvizo.v2.core.common.utils;

import android.util.Log;

public class GBLog {

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
