package com.telrotro.nursing.module;

import android.app.Activity;
import android.content.Intent;

/**
 * Native side of the bridge to the JavaScript app: follows the activity it serves, whether that
 * activity is in the foreground, and the newest intent handed to it, for the JavaScript side to read.
 */
public class JsBridgeModule {
    /**
     * Static and shared: onDestroy clears activity and foreground, but newIntent keeps the last
     * intent.
     */
    public static Activity activity;
    public static boolean foreground;
    public static Intent newIntent;

    /**
     * A later activity replaces an earlier one.
     */
    public static void onCreate(Activity activity) {
        JsBridgeModule.activity = activity;
    }

    public static void onResume(Activity activity) {
        foreground = true;
    }

    public static void onPause(Activity activity) {
        foreground = false;
    }

    public static void onNewIntent(Intent intent) {
        newIntent = intent;
    }

    public static void onDestroy() {
        activity = null;
        foreground = false;
    }
}
