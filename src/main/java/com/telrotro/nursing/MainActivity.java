/*
 * Hosts the React Native screen named by getMainComponentName and forwards this activity's
 * lifecycle events and new intents to JsBridgeModule's static hooks. Each hook runs after the
 * matching super call.
 */
package com.telrotro.nursing;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.telrotro.nursing.module.JsBridgeModule;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null on a fresh launch and non-null when the activity is
        // recreated.
        LogUtils.dTag("MainActivity", " ---> onCreate()"+savedInstanceState);
        JsBridgeModule.onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JsBridgeModule.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JsBridgeModule.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unlike the other hooks, onDestroy passes no activity reference.
        JsBridgeModule.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JsBridgeModule.onNewIntent(intent);
    }

    @Override
    protected String getMainComponentName() {
        // Must match the component name registered on the JavaScript side, or React Native has
        // nothing to load into this activity.
        return "pension_nursing";
    }
}
