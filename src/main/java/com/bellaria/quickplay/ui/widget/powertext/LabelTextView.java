/*
 * Either setter rebuilds the whole text from both stored fields, so the two can be set in any
 * order. The label, padded by a space on each side, gets a main-colour background, white text and
 * 0.8 size. One unstyled space and the original text follow it.
 */
package com.bellaria.quickplay.ui.widget.powertext;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bellaria.quickplay.R;

/**
 * Text preceded by a small coloured label (for example a post's status). An empty label shows the
 * text alone.
 */
public class LabelTextView extends AppCompatTextView {
    private String labelText;
    private String originalText;

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
        render();
    }

    public void setOriginalText(String originalText) {
        this.originalText = originalText;
        render();
    }

    private void render() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(labelText)) {
            // The spaces sit inside the spans, so the background reaches past the label's letters.
            text.append(" ").append(labelText).append(" ");
            int end = text.length();
            text.setSpan(new BackgroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_main)), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new RelativeSizeSpan(0.8f), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // This space is appended after the spans are set, and the spans are exclusive at their
            // end, so the gap stays unstyled.
            text.append(" ");
        }
        // A null original text leaves the label alone on screen.
        if (originalText != null) {
            text.append(originalText);
        }
        setText(text);
    }
}
