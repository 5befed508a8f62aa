package com.luck.picture.lib.f1;

import android.view.View;

/**
 * Listener of CameraChoiceDialog: told which choice was tapped, as index 0 or 1.
 */
public interface OnItemClickListener {
    /**
     * Called before the dialog dismisses, with the tapped view as view.
     */
    void onItemClick(View view, int index);
}
