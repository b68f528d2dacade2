/*
 * Estimates how many lines a TextView's current text would take at a given width, capped by the
 * view's maxLines. It takes the compound paddings off the width passed in. It then lays the text
 * out off-screen with a StaticLayout copying the view's paint, spacing, font padding and
 * ellipsizing, using the Builder on API 23 and above. Below 23 it uses the constructor.
 */
package com.bellaria.quickplay.util;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextViewUtils {
    public static int getDisplayedLineCount(TextView textView, int screenWidth) {
        // The width passed in is treated as the full view width, e.g. 1080 with paddings of 40 and
        // 40 leaves 1000 for text.
        int availableTextViewLayoutWidth = screenWidth - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        int lineCount = 0;
        if (Build.VERSION.SDK_INT >= 23) {
            lineCount = buildStaticLayout(textView, availableTextViewLayoutWidth).getLineCount();
        } else {
            lineCount = createStaticLayout(textView, availableTextViewLayoutWidth).getLineCount();
        }
        int maxLines = textView.getMaxLines();
        // The smaller count wins, e.g. 5 laid-out lines with maxLines 3 returns 3.
        if (maxLines <= lineCount) {
            return maxLines;
        }
        return lineCount;
    }

    private static StaticLayout buildStaticLayout(TextView textView, int availableTextViewLayoutWidth) {
        // A maxLines of -1 becomes Integer.MAX_VALUE so the builder does not cut off the layout.
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(textView.getText(), 0, textView.getText().length(), textView.getPaint(), availableTextViewLayoutWidth).
                setAlignment(Layout.Alignment.ALIGN_NORMAL).
                setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR).
                setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier()).
                setIncludePad(textView.getIncludeFontPadding()).
                setBreakStrategy(textView.getBreakStrategy()).
                setHyphenationFrequency(textView.getHyphenationFrequency()).
                setMaxLines(textView.getMaxLines() == -1 ? Integer.MAX_VALUE : textView.getMaxLines());
        if (Build.VERSION.SDK_INT >= 26) {
            // Justification mode only exists from API 26, so older versions lay text out without
            // it.
            builder.setJustificationMode(textView.getJustificationMode());
        }
        // Ellipsizing is copied only for views without a key listener, so editable text is
        // measured in full.
        if ((textView.getEllipsize() != null) && (textView.getKeyListener() == null)) {
            builder.setEllipsize(textView.getEllipsize()).setEllipsizedWidth(availableTextViewLayoutWidth);
        }
        return builder.build();
    }

    private static StaticLayout createStaticLayout(TextView textView, int availableTextViewLayoutWidth) {
        // This constructor takes the spacing multiplier before the extra, the reverse of
        // setLineSpacing above. It has no break strategy, hyphenation or line limit, so counts may
        // differ from the API 23 path.
        return new StaticLayout(textView.getText(), 0, textView.getText().length(),
                textView.getPaint(), availableTextViewLayoutWidth, Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(),
                textView.getLineSpacingExtra(), textView.getIncludeFontPadding(), textView.getEllipsize(), availableTextViewLayoutWidth);
    }
}
