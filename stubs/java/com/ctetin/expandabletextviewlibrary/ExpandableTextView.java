// Stand-in for ExpandableTextView: a small working replacement written from this project's calls.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Shows its content clamped to four lines with an ellipsis; a tap opens or clamps it again. */
public class ExpandableTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 4;

    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(v -> {
            expanded = !expanded;
            apply();
        });
    }

    /** Sets the text, clamped. */
    public void setContent(String content) {
        expanded = false;
        setText(content);
        apply();
    }

    /**
     * Unlike the library, no expand or collapse label is added to the text; a tap anywhere on the
     * view toggles it.
     */
    private void apply() {
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
    }
}
