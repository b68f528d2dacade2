/*
 * Draws three parts along the vertical center: the reached line, the percentage text and the
 * unreached line, with the text between the two lines. The height is measured from the text's font
 * metrics. The text width plus a gap on each side is taken off the length shared by the lines.
 */
package com.bellaria.quickplay.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bellaria.quickplay.R;

/**
 * Horizontal progress bar with the percentage written where the reached part ends.
 */
public class NumberProgressBar extends View {
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float gap;
    private int max = 100;
    private int progress;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        int color = ContextCompat.getColor(context, R.color.color_main);
        reachedPaint.setColor(color);
        reachedPaint.setStrokeWidth(2 * dp);
        unreachedPaint.setColor(0xFFE5E5E5);
        unreachedPaint.setStrokeWidth(2 * dp);
        textPaint.setColor(color);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        gap = 3 * dp;
    }

    public void setMax(int max) {
        // Zero or negative maxima are ignored, so max never becomes 0 and the divisions in onDraw
        // stay defined.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public void setProgress(int progress) {
        // Clamped to the range 0 to max; setMax does not re-clamp a progress that is already set.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Multiplying as long keeps progress * 100 from overflowing int; progress 45 of a max of
        // 200 shows 22%.
        String text = progress * 100L / max + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        // A 400 px view without padding, with a 30 px text and a 9 px gap, leaves 400 - 30 - 18 =
        // 352 px for the lines. At 50% the reached line ends at 176 and the text starts at 185.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - 2 * gap;
        float reachedEnd = left + width * progress / max;
        float centerY = getHeight() / 2f;
        if (progress > 0) {
            canvas.drawLine(left, centerY, reachedEnd, centerY, reachedPaint);
        }
        float textX = reachedEnd + gap;
        // Offsetting by half of descent plus ascent centers the text's glyph box on centerY.
        canvas.drawText(text, textX, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textX + textWidth + gap;
        float right = getWidth() - getPaddingRight();
        // At 100% the unreached start lands exactly on the right edge, so no unreached line is
        // drawn.
        if (unreachedStart < right) {
            canvas.drawLine(unreachedStart, centerY, right, centerY, unreachedPaint);
        }
    }
}
