/*
 * Builds styled text one segment at a time. from makes the given text the pending segment, and the
 * style setters record flags for it. Each append or the final into flushes the pending segment
 * through applySpans. applySpans appends the text to a SpannableStringBuilder, attaches one span
 * per recorded style over exactly that range, and then resets the styles. into sets the
 * accumulated builder on a TextView, so into must come last or the final segment is never added.
 */
package com.telrotro.nursing;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;

public class SpanStringUtils {
    /**
     * Nothing is appended here. The text only reaches the builder at the next append or into.
     */
    public static Builder from(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        /**
         * Collects every flushed segment together with its spans. into hands this object to the
         * TextView.
         */
        private SpannableStringBuilder builder;
        /**
         * The pending segment, which is appended on the next flush.
         */
        private CharSequence text;
        /**
         * Flags used for most spans. They are reset to the default after every flush.
         */
        private int spanFlags;
        // sentinel value meaning "no color set"
        private int unsetColor = 301989888;
        private int foregroundColor;
        private int backgroundColor;
        private boolean indent;
        private int leadingFirst;
        private int leadingRest;
        private int quoteColor;
        private boolean bulleted;
        private int bulletGap;
        private int bulletColor;
        private float relativeSize;
        private float scaleX;
        private boolean strikethrough;
        private boolean underline;
        private boolean superscript;
        private boolean subscript;
        private boolean bold;
        private boolean italic;
        private boolean boldItalic;
        private String fontFamily;
        private Layout.Alignment alignment;
        private boolean hasBitmap;
        private Bitmap bitmap;
        private boolean hasDrawable;
        private boolean useUri;
        private Uri uri;
        private boolean useResId;
        private int resId;
        private Drawable drawable;
        private ClickableSpan clickSpan;
        private String url;
        private boolean useBlur;
        private float blurRadius;
        private BlurMaskFilter.Blur blurStyle;

        private Builder(CharSequence text) {
            this.text = text;
            // Text inserted at either end of the span does not inherit its style.
            this.spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            this.foregroundColor = this.unsetColor;
            this.backgroundColor = this.unsetColor;
            this.quoteColor = this.unsetColor;
            // -1 marks relative size and horizontal scale as unset. applySpans checks against the
            // same value.
            this.relativeSize = -1.0F;
            this.scaleX = -1.0F;
            this.builder = new SpannableStringBuilder();
        }

        /**
         * Flushes the pending segment. The current length becomes start, the text is appended, and
         * the new length becomes end, so each span covers only the characters just added. Example:
         * with "ab" already flushed, flushing "cde" gives start 2 and end 5.
         */
        private void applySpans() {
            int start = this.builder.length();
            Log.i("SpanStringUtils", "start = " + start);
            this.builder.append(this.text);
            int end = this.builder.length();
            Log.i("SpanStringUtils", "end = " + end);
            if (this.foregroundColor != this.unsetColor) {
                this.builder.setSpan(new ForegroundColorSpan(this.foregroundColor), start, end, this.spanFlags);
                // Every branch clears its field after use, so a style lasts for one segment only
                // and must be set again for the next.
                this.foregroundColor = this.unsetColor;
            }

            if (this.backgroundColor != this.unsetColor) {
                this.builder.setSpan(new BackgroundColorSpan(this.backgroundColor), start, end, this.spanFlags);
                this.backgroundColor = this.unsetColor;
            }

            if (this.indent) {
                this.builder.setSpan(new LeadingMarginSpan.Standard(this.leadingFirst, this.leadingRest),
                        start, end, this.spanFlags);
                this.indent = false;
            }

            if (this.quoteColor != this.unsetColor) {
                // QuoteSpan and BulletSpan pass flag 0 rather than spanFlags.
                this.builder.setSpan(new QuoteSpan(this.quoteColor), start, end, 0);
                this.quoteColor = this.unsetColor;
            }

            if (this.bulleted) {
                this.builder.setSpan(new BulletSpan(this.bulletGap, this.bulletColor), start, end, 0);
                this.bulleted = false;
            }

            if (this.relativeSize != -1.0F) {
                this.builder.setSpan(new RelativeSizeSpan(this.relativeSize), start, end, this.spanFlags);
                this.relativeSize = -1.0F;
            }

            if (this.scaleX != -1.0F) {
                this.builder.setSpan(new ScaleXSpan(this.scaleX), start, end, this.spanFlags);
                this.scaleX = -1.0F;
            }

            if (this.strikethrough) {
                this.builder.setSpan(new StrikethroughSpan(), start, end, this.spanFlags);
                this.strikethrough = false;
            }

            if (this.underline) {
                this.builder.setSpan(new UnderlineSpan(), start, end, this.spanFlags);
                this.underline = false;
            }

            if (this.superscript) {
                this.builder.setSpan(new SuperscriptSpan(), start, end, this.spanFlags);
                this.superscript = false;
            }

            if (this.subscript) {
                this.builder.setSpan(new SubscriptSpan(), start, end, this.spanFlags);
                this.subscript = false;
            }

            if (this.bold) {
                this.builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, this.spanFlags);
                this.bold = false;
            }

            if (this.italic) {
                this.builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, this.spanFlags);
                this.italic = false;
            }

            if (this.boldItalic) {
                this.builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, this.spanFlags);
                this.boldItalic = false;
            }

            if (this.fontFamily != null) {
                this.builder.setSpan(new TypefaceSpan(this.fontFamily), start, end, this.spanFlags);
                this.fontFamily = null;
            }
            if (this.alignment != null) {
                this.builder.setSpan(new AlignmentSpan.Standard(this.alignment), start, end, this.spanFlags);
                this.alignment = null;
            }
            // At most one image span is added per segment. Bitmap wins over drawable, then uri,
            // then resource id. An ImageSpan is drawn in place of the characters it covers.
            if (this.hasBitmap || this.hasDrawable || this.useUri || this.useResId) {
                if (this.hasBitmap) {
                    // The bitmap, uri and resource forms take the application context from
                    // Utils.getApp().
                    this.builder.setSpan(new ImageSpan(Utils.getApp(), this.bitmap), start, end, this.spanFlags);
                    this.bitmap = null;
                    this.hasBitmap = false;
                } else if (this.hasDrawable) {
                    // A drawable needs bounds before ImageSpan can size it. Here they are fixed at
                    // 50 by 50 pixels.
                    this.drawable.setBounds(0, 0, 50, 50);
                    this.builder.setSpan(new ImageSpan(this.drawable), start, end, this.spanFlags);
                    this.drawable = null;
                    this.hasDrawable = false;
                } else if (this.useUri) {
                    this.builder.setSpan(new ImageSpan(Utils.getApp(), this.uri), start, end, this.spanFlags);
                    this.uri = null;
                    this.useUri = false;
                } else {
                    this.builder.setSpan(new ImageSpan(Utils.getApp(), this.resId), start, end, this.spanFlags);
                    this.resId = 0;
                    this.useResId = false;
                }
            }

            // The caller's span instance itself is attached. Setting the same instance again on
            // this builder moves it instead of adding a second copy.
            if (this.clickSpan != null) {
                this.builder.setSpan(this.clickSpan, start, end, this.spanFlags);
                this.clickSpan = null;
            }

            if (this.url != null) {
                this.builder.setSpan(new URLSpan(this.url), start, end, this.spanFlags);
                this.url = null;
            }

            if (this.useBlur) {
                this.builder.setSpan(new MaskFilterSpan(new BlurMaskFilter(this.blurRadius, this.blurStyle)),
                        start, end, this.spanFlags);
                this.useBlur = false;
            }

            // Restores the default flags so a changed value never carries into the next segment.
            this.spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        }

        /**
         * Flushes the old pending text with the styles set so far, then makes the argument the new
         * pending text. Styles set after this call apply to the new text.
         */
        public Builder append(CharSequence text) {
            this.applySpans();
            this.text = text;
            return this;
        }

        /**
         * The final flush adds the last appended segment. With a null TextView the flush still
         * happens, but nothing is displayed.
         */
        public void into(TextView textView) {
            this.applySpans();
            if (textView != null) {
                textView.setText(this.builder);
            }
        }

        public Builder setAlignment(Layout.Alignment alignment) {
            this.alignment = alignment;
            return this;
        }
        public Builder bold() {
            this.bold = true;
            return this;
        }
        public Builder setClickSpan(ClickableSpan clickSpan) {
            this.clickSpan = clickSpan;
            return this;
        }
    }
}
