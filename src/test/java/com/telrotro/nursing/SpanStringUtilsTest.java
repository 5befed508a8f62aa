/*
 * Builds one styled string through SpanStringUtils and checks that each modifier covers only the
 * segment appended just before it.
 */
package com.telrotro.nursing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpanStringUtilsTest {
    @Test
    public void modifiersApplyToThePendingSegmentOnlyThenReset() {
        ClickableSpan click = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        };
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // The segments fall at "ab" 0 to 2, "cde" 2 to 5 and "f" 5 to 6. Bold and centring go on
        // the first, the click span on the second, and nothing on the third.
        SpanStringUtils.from("ab").bold().setAlignment(Layout.Alignment.ALIGN_CENTER)
                .append("cde").setClickSpan(click)
                .append("f")
                .into(view);

        Spanned text = (Spanned) view.getText();
        assertEquals("abcdef", text.toString());
        assertRange(text, StyleSpan.class, 0, 2);
        assertRange(text, AlignmentSpan.class, 0, 2);
        assertRange(text, ClickableSpan.class, 2, 5);
        assertEquals(Typeface.BOLD, ((StyleSpan) text.getSpans(0, 6, StyleSpan.class)[0]).getStyle());

        // Writing into a null view must not throw.
        SpanStringUtils.from("x").bold().into(null);
    }

    private static void assertRange(Spanned text, Class<?> type, int start, int end) {
        // Asks for spans over the whole text; exactly one of the type must exist, so a modifier
        // repeated on a later segment fails the count.
        Object[] spans = text.getSpans(0, text.length(), type);
        assertEquals(1, spans.length);
        assertArrayEquals(new int[] {start, end},
                new int[] {text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])});
    }
}
