/*
 * An underlined single-line text field whose right-hand compound drawable acts as a button. A text
 * watcher set up in the constructor passes each edit to the text-change listener and, while clear
 * is on, shows the icon only when there is text. A finger lifted over the icon's strip clears the
 * text (if clear is on) and notifies the drop-arrow listener. Each draw adds an underline that
 * takes the main colour while focused.
 */
package com.bellaria.quickplay.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.bellaria.quickplay.R;

/**
 * Single-line input drawn with an underline. The right-hand drawable is tappable and reported to
 * OnDropArrowClickListener; while clear is on (the default) that drawable is a clear icon shown
 * only when there is text, and a tap on it clears the text.
 */
public class LineEditText extends AppCompatEditText {

    public interface OnTextChangeListener {
        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public interface OnDropArrowClickListener {
        void onDropArrowClick();
    }

    private final Paint linePaint = new Paint();
    private final Drawable clearIcon;
    private boolean clear = true;
    private OnTextChangeListener textChangeListener;
    private OnDropArrowClickListener dropArrowClickListener;

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setBackground(null);
        // Half the density, but never under 1 px: density 3 gives 1.5 px, and density 1 gives 0.5,
        // which is raised to 1.
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density / 2));
        // 16 dp in pixels; at density 2.75 this is 44 px.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        clearIcon = ContextCompat.getDrawable(context, R.drawable.guanbi);
        // setCompoundDrawables uses the drawable's current bounds, so without this the icon would
        // have no size. The touch hit test also reads this width.
        clearIcon.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText("") from a tap on the icon, so the icon
                // disappears once the text is empty.
                updateClearIcon();
                if (textChangeListener != null) {
                    textChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    public void setOnTextChange(OnTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public void setOnDropArrowClickListener(OnDropArrowClickListener listener) {
        this.dropArrowClickListener = listener;
    }

    /** Whether this view shows its own clear icon on the right. */
    public void setClear(boolean clear) {
        this.clear = clear;
        // Removes any right drawable first, so turning clear off hides the icon; turning it on
        // shows the icon again only if there is text.
        setCompoundDrawables(null, null, null, null);
        updateClearIcon();
    }

    /** Sets the hint drawn at textSize px, independent of the text size. */
    public void setHintWithSize(String hint, int textSize) {
        SpannableString span = new SpannableString(hint);
        span.setSpan(new AbsoluteSizeSpan(textSize), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setHint(span);
    }

    public String getPhoneText() {
        return getText() == null ? "" : getText().toString().trim();
    }

    private void updateClearIcon() {
        if (clear) {
            setCompoundDrawables(null, null, length() > 0 ? clearIcon : null, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right drawable.
        Drawable right = getCompoundDrawables()[2];
        // Only the lift of the finger counts, and only within the icon-wide strip at the right
        // edge inside the padding. With width 600, right padding 20 and a 44 px icon, the strip
        // starts at x ≥ 536.
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            if (clear) {
                setText("");
            }
            if (dropArrowClickListener != null) {
                dropArrowClickListener.onDropArrowClick();
            }
            // Consuming the lift keeps super from handling it as well.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        linePaint.setColor(isFocused() ? ContextCompat.getColor(getContext(), R.color.color_main) : 0xFFDDDDDD);
        // The canvas is offset by the scroll, so the scroll values are added back to keep the line
        // at the view's bottom edge while the text scrolls. The line sits one stroke width above
        // that edge.
        float y = getScrollY() + getHeight() - linePaint.getStrokeWidth();
        canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, linePaint);
    }
}
