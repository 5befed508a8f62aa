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
import com.luck.picture.lib.m1.k;

/**
 * Bottom-anchored dialog whose clicks are forwarded to the listener set through a2; every click
 * dismisses it, whether or not a listener is set.
 */
public class a_2 extends DialogFragment implements View.OnClickListener {
    private TextView t0;
    private TextView u0;
    private TextView v0;
    private com.luck.picture.lib.f1.g_2 w0;

    private void Y1() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Width comes from k.c for the current context; height -2 is WRAP_CONTENT, so the
                // sheet is only as tall as its content.
                window.setLayout(k.c(getContext()), -2);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.a);
            }
        }
    }

    public static a_2 Z1() {
        return new a_2();
    }

    /**
     * Window layout is applied here rather than at creation, because the dialog window only takes
     * these attributes reliably once it is being shown.
     */
    @Override
    public void onStart() {
        super.onStart();
        Y1();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        t0 = view.findViewById(R.id.X);
        u0 = view.findViewById(R.id.Y);
        v0 = view.findViewById(R.id.V);
        u0.setOnClickListener(this);
        t0.setOnClickListener(this);
        v0.setOnClickListener(this);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Adds the fragment with a plain transaction instead of the default show path; commitAllowingStateLoss() commits
        // it.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    public void a2(com.luck.picture.lib.f1.g_2 listener) {
        this.w0 = listener;
    }


    @Override
    public void onClick(View view) {
        int resId = view.getId();
        // Only the X and Y views report to the listener, as indexes 0 and 1; V only dismisses.
        if (w0 != null) {
            if (resId == R.id.X) {
                w0.g(view, 0);
            }
            if (resId == R.id.Y) {
                w0.g(view, 1);
            }
        }
        // Runs for every click, including when no listener is set.
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog content is set, so it has to
        // happen here before the view is returned.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        // Passing the container with no attach flag uses the two-argument inflate, which attaches
        // when the container is non-null.
        return inflater.inflate(R.layout.h, container);
    }
}
