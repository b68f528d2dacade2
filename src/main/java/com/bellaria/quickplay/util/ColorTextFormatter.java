/*
 * Builds one SpannableString and adds a separate foreground span for each part found, so
 * overlapping parts each get their own span.
 */
package com.bellaria.quickplay.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Colours parts of a text: the first occurrence of each part gets the colour.
 */
public final class ColorTextFormatter {
    private ColorTextFormatter() {
    }

    public static SpannableString format(int color, String text, String... parts) {
        SpannableString span = new SpannableString(text);
        for (String part : parts) {
            // Empty or null parts are skipped, since indexOf("") would give 0 and an empty span.
            // Example: "Pay 10 now" with part "10" colours 4 to 6.
            int start = TextUtils.isEmpty(part) ? -1 : text.indexOf(part);
            if (start >= 0) {
                span.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
