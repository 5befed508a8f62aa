package com.luck.picture.lib.f1;

import android.view.View;

/**
 * Listener of a_2: told which choice was tapped, as index 0 or 1.
 */
public interface g_2 {
    void g(View view, int index);
}
