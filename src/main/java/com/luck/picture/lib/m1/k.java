package com.luck.picture.lib.m1;

import android.content.Context;

public class k {
    /**
     * The screen's width in pixels.
     */
    public static int c(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
