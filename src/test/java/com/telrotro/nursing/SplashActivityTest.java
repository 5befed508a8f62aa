/*
 * Covers the first-launch consent dialog of SplashActivity: how it is shown and closed, what
 * agreeing and declining store and start, and where the links in its text lead. Each test starts
 * with an empty preferences store. It launches a resumed activity and drains the main looper, then
 * finds the dialog fragment by its tag and clicks its buttons.
 */
package com.telrotro.nursing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final SPUtils prefs = SPUtils.getInstance("pension_nursing");

    @Before
    public void resetPrefs() {
        // clear(true) commits the removal at once, so no flag from an earlier test carries into
        // the next launch.
        prefs.clear(true);
    }

    private static SplashActivity launch() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling runs the work the launch posted to the main thread before the test looks for the
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static PolicyFragment policy(SplashActivity activity) {
        // This is null when the fragment was never added or has been removed.
        return (PolicyFragment) activity.getSupportFragmentManager().findFragmentByTag("PolicyFragment");
    }

    private static void click(SplashActivity activity, int id) {
        policy(activity).requireView().findViewById(id).performClick();
        // Idling lets the click's dismissal, activity start and finish take effect before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstLaunchShowsCentredDialogThatOnlyTheButtonsClose() {
        Dialog dialog = policy(launch()).getDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        // A back press on a non-cancelable dialog leaves it showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        assertEquals(Gravity.CENTER, params.gravity);
        assertEquals(SizeUtils.dp2px(270.0F), params.width);
    }

    @Test
    public void agreeOpensMainStoresFlagAndNextLaunchSkipsDialog() {
        SplashActivity activity = launch();
        click(activity, R.id.btn_positive);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The default is true, so this passes only if false was actually written.
        assertFalse(prefs.getBoolean("isFirstApp", true));

        SplashActivity next = launch();
        // The second launch finds the flag false, adds no fragment and goes straight to
        // MainActivity.
        assertNull(policy(next));
        assertTrue(next.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeClosesWithoutStoringAndNextLaunchAsksAgain() {
        SplashActivity activity = launch();
        click(activity, R.id.btn_negative);
        assertNull(policy(activity));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The key must be absent, not just true: declining writes nothing, so the next launch
        // shows the dialog again.
        assertFalse(prefs.contains("isFirstApp"));
        assertTrue(policy(launch()).getDialog().isShowing());
    }

    @Test
    public void consentTextLinksEachTitleToItsPage() {
        SplashActivity activity = launch();
        TextView content = policy(activity).requireView().findViewById(R.id.tv_content);
        String text = content.getText().toString();
        assertTrue(text.startsWith("1. 在您浏览使用养老护理app时"));
        assertTrue(text.contains("不影响您正常使用养老护理app的其他功能") && text.contains("\n\n4. "));

        Spanned spanned = (Spanned) content.getText();
        ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // Each expected row pairs the bracketed span text with the WebActivity title and the digit
        // that ends its page URL.
        assertEquals(2, spans.length);
        String[][] expected = {{"《隐私政策》", "隐私政策", "0"}, {"《服务条款》", "服务条款", "1"}};
        for (int i = 0; i < 2; i++) {
            ClickableSpan span = spans[i];
            assertEquals(expected[i][0], text.substring(spanned.getSpanStart(span), spanned.getSpanEnd(span)));
            TextPaint paint = new TextPaint();
            // Underline is set first, so the assertion below proves that updateDrawState turns it
            // off as well as setting the link colour.
            paint.setUnderlineText(true);
            span.updateDrawState(paint);
            assertEquals(Color.parseColor("#4D76F5"), paint.getColor());
            assertFalse(paint.isUnderlineText());

            span.onClick(content);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            // Building WebActivity from the captured intent checks that the extras carry through
            // to the bar title and to the URL the WebView loads.
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            assertEquals(expected[i][1], web.getTitle());
            assertEquals("https://www.company.example/provide-web-operator/privacyAgreement/" + expected[i][2],
                    shadowOf((WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0))
                            .getLastLoadedUrl());
        }
    }
}
