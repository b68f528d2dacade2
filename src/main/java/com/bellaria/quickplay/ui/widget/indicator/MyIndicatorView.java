/*
 * Draws a rounded track and a rounded thumb whose width and position come from a bound
 * RecyclerView's horizontal scroll figures. bindRecyclerView registers a scroll listener and posts
 * a first update. Each update recomputes thumbShare and thumbStart from range, extent and offset,
 * then invalidates. onDraw turns both fractions into pixels. bindRecyclerView must run before any
 * update, since update reads the bound list.
 */
package com.bellaria.quickplay.ui.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bellaria.quickplay.R;

/**
 * Scroll bar for a horizontal RecyclerView: a track with a thumb whose width is the visible share
 * of the list and whose position follows the list's scroll.
 */
public class MyIndicatorView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private RecyclerView recyclerView;
    /**
     * Fraction, from 0 to 1, of the free track that the thumb has travelled.
     */
    private float thumbStart;
    /**
     * Thumb width as a fraction of the track; 1 fills the track, as it does when the list does not
     * scroll.
     */
    private float thumbShare = 1f;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            update();
        }
    };

    public MyIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFE5E5E5);
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.color_main));
    }

    /** Follows the given list from now on, instead of the one bound before. */
    public void bindRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
        // Posted so that the first figures are read after the list has laid out its items.
        recyclerView.post(this::update);
    }

    private void update() {
        int range = recyclerView.computeHorizontalScrollRange();
        int extent = recyclerView.computeHorizontalScrollExtent();
        int offset = recyclerView.computeHorizontalScrollOffset();
        // Example: range 1000, extent 250 and offset 375 give share 0.25 and start 375 / 750 =
        // 0.5. A list that fits (range not above extent) gives start 0.
        thumbShare = range > 0 ? Math.min(1f, extent / (float) range) : 1f;
        thumbStart = range > extent ? offset / (float) (range - extent) : 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as the corner radius gives both shapes fully round ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        float thumbWidth = getWidth() * thumbShare;
        // The start fraction is applied to the track width the thumb leaves free: width 200 and
        // share 0.25 give a 50 px thumb at left (200 - 50) * 0.5 = 75.
        float left = (getWidth() - thumbWidth) * thumbStart;
        rect.set(left, 0, left + thumbWidth, getHeight());
        canvas.drawRoundRect(rect, radius, radius, thumbPaint);
    }
}
