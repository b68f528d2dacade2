package com.bellaria.quickplay.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.bellaria.quickplay.bean.WheelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: the list is dragged or flung past a fixed middle row and always comes to
 * rest with one item in that row, which is the selection. Locked items show their message and are
 * drawn grey.
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;
    private final List<WheelBean> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final OverScroller scroller;
    private final GestureDetector gestures;
    private final int rowHeight;
    /** Scroll position in px; item i is in the middle row at offset i * rowHeight. */
    private int offset;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        rowHeight = (int) (44 * dp);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        linePaint.setColor(0xFFE5E5E5);
        linePaint.setStrokeWidth(Math.max(1, dp));
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                offset = Math.max(0, Math.min(offset + (int) distanceY, maxOffset()));
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scroller.fling(0, offset, 0, (int) -velocityY, 0, 0, 0, maxOffset());
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setItems(List<WheelBean> items) {
        this.items.clear();
        this.items.addAll(items);
        offset = Math.min(offset, maxOffset());
        invalidate();
    }

    public void setSeletion(int index) {
        scroller.forceFinished(true);
        offset = Math.max(0, Math.min(index, items.size() - 1)) * rowHeight;
        invalidate();
    }

    public int getSeletedIndex() {
        return items.isEmpty() ? 0 : Math.min(Math.round(offset / (float) rowHeight), items.size() - 1);
    }

    private int maxOffset() {
        return Math.max(0, items.size() - 1) * rowHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return handled;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            postInvalidateOnAnimation();
            if (scroller.isFinished()) {
                settle();
            }
        }
    }

    /** Scrolls the nearest item into the middle row. */
    private void settle() {
        int target = getSeletedIndex() * rowHeight;
        if (target != offset) {
            scroller.startScroll(0, offset, 0, target - offset, 200);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        canvas.drawLine(0, middle - rowHeight / 2f, getWidth(), middle - rowHeight / 2f, linePaint);
        canvas.drawLine(0, middle + rowHeight / 2f, getWidth(), middle + rowHeight / 2f, linePaint);
        float baseline = -(textPaint.descent() + textPaint.ascent()) / 2;
        int selected = getSeletedIndex();
        for (int i = 0; i < items.size(); i++) {
            float y = middle + i * rowHeight - offset;
            if (y < -rowHeight || y > getHeight() + rowHeight) {
                continue;
            }
            WheelBean item = items.get(i);
            boolean locked = item.getIs_lock() == 1;
            String text = locked && !TextUtils.isEmpty(item.getMsg()) ? item.getName() + " " + item.getMsg() : item.getName();
            textPaint.setColor(locked ? 0xFFBBBBBB : i == selected ? 0xFF333333 : 0xFF999999);
            // Rows fade out towards the top and bottom edges.
            float distance = Math.min(1f, Math.abs(y - middle) / middle);
            textPaint.setAlpha((int) (255 * (1 - 0.7f * distance)));
            canvas.drawText(text, getWidth() / 2f, y + baseline, textPaint);
        }
    }
}
