/*
 * Shows a centered consent dialog that the user cannot cancel. It contains numbered privacy
 * notices, two inline links and two buttons. The caller chains setPositiveCallback and
 * setNegativeCallback and then calls showPolicy. The buttons only invoke those callbacks and never
 * dismiss the dialog themselves, so closing it is the callback's job. The links open WebActivity
 * with a title and a page address.
 */
package com.telrotro.nursing;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.SizeUtils;

public class PolicyFragment extends DialogFragment {
    /**
     * A null callback makes its button do nothing, and the dialog stays open.
     */
    PositiveCallback positiveCallback;
    NegativeCallback negativeCallback;

    /**
     * The callback receives this fragment so it can dismiss it. Nothing here dismisses it.
     */
    private void onNegativeClick(View v) {
        if (negativeCallback != null)
            negativeCallback.accept(this);
    }

    private void onPositiveClick(View v) {
        if (positiveCallback != null) {
            positiveCallback.accept(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Outside taps and the back key are both disabled, so the dialog closes only when a
            // callback closes it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background leaves the fragment layout's own background as
                // the only visible frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                // Fixed width of 270 converted by SizeUtils.dp2px from dp to pixels, so the width
                // stays the same across screen densities.
                layoutParams.width = SizeUtils.dp2px(270.0F);
                window.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Opens the full privacy policy, with the title 隐私政策 ("privacy policy"), in WebActivity.
        ClickableSpan cspPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.start(
                        getContext(),
                        "隐私政策",
                        "https://www.company.example/provide-web-operator/privacyAgreement/0"
                );
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides ClickableSpan's default link look: color #4D76F5 and no underline. It
                // applies each time the span is drawn.
                ds.setColor(Color.parseColor("#4D76F5"));
                ds.setUnderlineText(false);
            }
        };
        // Opens the terms of service, with the title 服务条款, in WebActivity.
        ClickableSpan cspAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.start(
                        getContext(),
                        "服务条款",
                        "https://www.company.example/provide-web-operator/privacyAgreement/1"
                );
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#4D76F5"));
                ds.setUnderlineText(false);
            }
        };

        TextView tvContent = view.findViewById(R.id.tv_content);
        // LinkMovementMethod routes taps on the ClickableSpans to their onClick. Without it, the
        // links render but do nothing.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Each style call applies to the text pending at that moment. bold and centering therefore
        // belong to the empty starting text, and each setClickSpan belongs to the bracketed title
        // appended just before it. getString(R.string.app_name) inserts the app name into notices
        // 1 and 2.
        SpanStringUtils.from("")
                .bold()
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .append("1. 在您浏览使用" + getString(R.string.app_name) + "app时, 我们会收集、使用设备标识信息用于推荐。")
                .append("\n\n")
                .append("2. 当您使用一些功能时，我们会在获得您的同意后，收集您的一些敏感信息，例如您在使用编辑个人资料，更换头像时，我们会收集您的相册图片信息。除非按照相关法律法规要求必须收集，拒绝提供这些信息仅会使您无法使用相关特定功能，但不影响您正常使用" + getString(R.string.app_name) + "app的其他功能。")
                .append("\n\n")
                .append("3. 您可以查看完整版")
                .append("《隐私政策》").setClickSpan(cspPrivacy)
                .append("和")
                .append("《服务条款》").setClickSpan(cspAgreement)
                .append("以便了解我们收集、使用、共享、存储信息情况, 以及对信息的保护措施。")
                .append("\n\n")
                .append("4. 如果您同意请点击下面的按钮以接受我们的服务。")
                .into(tvContent);

        // Lambdas forward each tap to the private handler that checks its callback for null.
        TextView btnNegative = view.findViewById(R.id.btn_negative);
        btnNegative.setOnClickListener((v) -> onNegativeClick(v));
        TextView btnPositive = view.findViewById(R.id.btn_positive);
        btnPositive.setOnClickListener((v) -> onPositiveClick(v));
    }

    /**
     * Returns this so the setters can be chained before showPolicy.
     */
    public PolicyFragment setNegativeCallback(NegativeCallback negativeCallback) {
        this.negativeCallback = negativeCallback;
        return this;
    }

    public PolicyFragment setPositiveCallback(PositiveCallback positiveCallback) {
        this.positiveCallback = positiveCallback;
        return this;
    }

    /**
     * Uses the standard show, which shows the dialog fragment under the fixed tag
     * "PolicyFragment".
     */
    public void showPolicy(FragmentManager fragmentManager) {
        this.show(fragmentManager, "PolicyFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_policy, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both callback types receive the dialog as a DialogFragment so the caller can dismiss it.
     */
    public interface NegativeCallback {
        void accept(DialogFragment dialog);
    }

    public interface PositiveCallback {
        void accept(DialogFragment dialog);
    }
}
