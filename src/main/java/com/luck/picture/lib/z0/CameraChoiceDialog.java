/*
 * Shows a bottom-anchored sheet with photo, video and cancel text views and reports which one was
 * tapped. onCreateView strips the title and background and inflates the layout. onViewCreated
 * routes all three views to onClick, which maps them to positions 0 and 1 and then closes the
 * sheet. onStart sizes and positions the window, because the dialog's window is only ready by
 * then. show commits the fragment through its own transaction.
 */
package com.luck.picture.lib.z0;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.luck.picture.lib.R;
import com.luck.picture.lib.f1.OnItemClickListener;
import com.luck.picture.lib.m1.ScreenUtils;

/**
 * Bottom-anchored dialog whose clicks are forwarded to the listener set through
 * setOnItemClickListener; every click dismisses it, whether or not a listener is set.
 */
public class CameraChoiceDialog extends DialogFragment implements View.OnClickListener {
    private TextView tvPhoto;
    private TextView tvVideo;
    private TextView tvCancel;
    /**
     * This is the only receiver of positions 0 and 1. It is set after newInstance and may stay
     * null.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Called from onStart, after the dialog's window exists. Either null check skips the whole
     * layout step without an error, leaving the default window size and placement.
     */
    private void applyWindowLayout() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Full screen width for the current context; WRAP_CONTENT height, so the sheet is
                // only as tall as its content.
                window.setLayout(ScreenUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.a);
            }
        }
    }

    public static CameraChoiceDialog newInstance() {
        return new CameraChoiceDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindowLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onClick compares against these same ids, so any id change here must be matched there.
        tvPhoto = view.findViewById(R.id.X);
        tvVideo = view.findViewById(R.id.Y);
        tvCancel = view.findViewById(R.id.V);
        tvVideo.setOnClickListener(this);
        tvPhoto.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Adds the fragment with a plain transaction instead of the default show path;
        // commitAllowingStateLoss() commits it.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    @Override
    public void onClick(View view) {
        int resId = view.getId();
        if (onItemClickListener != null) {
            // tvPhoto's id gives position 0 and tvVideo's gives 1. tvCancel's id matches neither,
            // so a cancel tap reaches no listener and only closes the sheet.
            if (resId == R.id.X) {
                onItemClickListener.onItemClick(view, 0);
            }
            if (resId == R.id.Y) {
                onItemClickListener.onItemClick(view, 1);
            }
        }
        // Pairs with the state-loss commit in show, so closing after the host has saved its state
        // does not throw.
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // FEATURE_NO_TITLE must be requested before the dialog's content is set, which is why it
        // happens here rather than in onStart. The transparent background leaves only the inflated
        // layout visible.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        return inflater.inflate(R.layout.h, container);
    }
}
