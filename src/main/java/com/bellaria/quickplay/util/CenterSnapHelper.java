/*
 * Snaps a horizontally scrolling RecyclerView so an item's start lines up just right of the list's
 * start padding, rather than centering it. On a fling, findTargetSnapPosition turns velocity into
 * a count of whole items, capped at what fits on screen, and the inherited SnapHelper scrolls
 * there with the smooth scroller built here. At rest, findSnapView picks the first visible item or
 * its next neighbour, and calculateDistanceToFinalSnap gives the pixel offset that moves it into
 * place. The cached OrientationHelper is always horizontal, and the RecyclerView saved in
 * attachToRecyclerView supplies the scroller's context and layout manager.
 */
package com.bellaria.quickplay.util;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class CenterSnapHelper extends SnapHelper {
    /**
     * Created lazily for the first layout manager seen and reused afterwards, even if a different
     * manager is passed later.
     */
    private OrientationHelper orientationHelper;
    /**
     * Assigned before the base class attaches, so the field is already set when any snap scroller
     * is created.
     */
    private RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Index 1 (vertical) is left at 0, so snapping only moves along x, and a manager that
        // can't scroll horizontally gets 0 for both.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = calculateOffsetFromCenter(targetView, getOrientationHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        return out;
    }


    /**
     * Distance from the item's decorated start to the padded start, minus 7/150 of the screen
     * width. Example: a 1080 px screen and an item starting 200 px past the padding give 200 -
     * 7560/150 = 200 - 50 = 150, so the scroll leaves a 50 px gap.
     */
    @SuppressWarnings("all") //用于修正吸附位置
    private int calculateOffsetFromCenter(View view, OrientationHelper helper) {
        //按屏幕宽度的 7/150 进行左偏移修正
        return helper.getDecoratedStart(view) - helper.getStartAfterPadding() - 7 * WindowUtils.getScreenWidth() / 150;
    }

    @Nullable
    @Override
    protected LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        // A null scroller makes the base class skip fling snapping.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
                // Reads the RecyclerView's current layout manager rather than the one passed to
                // createSnapScroller. A zero distance gives time 0, so the action is left
                // unchanged.
                int[] snapDistances = calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), targetView);
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

            //控制吸附滚动的速度
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Sets 40 ms per inch. At 440 dpi that is about 0.09 ms per pixel, so a 300 px
                // snap takes about 28 ms of linear scrolling before the deceleration stretch.
                return 40F / displayMetrics.densityDpi;
            }
        };
    }

    //根据滑动速度计算目标吸附位置
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            //第一步：校验 LayoutManager 必须实现 ScrollVectorProvider
            return RecyclerView.NO_POSITION;
        }
        final int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            //第二步：没有数据时不吸附
            return RecyclerView.NO_POSITION;
        }
        //第三步：通过findSnapView找到目标 ItemView
        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return RecyclerView.NO_POSITION;
        }
        //第四步：计算出目标 View 的 position
        int centerPosition = layoutManager.getPosition(snapView);
        if (centerPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        PointF vectorForEnd = ((RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager).computeScrollVectorForPosition(itemCount - 1);
        if (vectorForEnd == null) {
            return RecyclerView.NO_POSITION;
        }
        // How many item widths fit across the list. With a 1080 px list and 300 px items this is
        // 3, so one fling jumps at most 3 items either way. An item wider than the list gives 0,
        // and the fling never jumps.
        int snapToBlockCount = layoutManager.getWidth() / getOrientationHelper(layoutManager).getDecoratedMeasurement(snapView);
        int deltaJump = layoutManager.canScrollHorizontally()
                ? calculateSnapDistance(layoutManager, getOrientationHelper(layoutManager), velocityX, 0) : 0;
        // 单次最多跳过一屏可容纳的 ItemView 个数
        if (deltaJump > snapToBlockCount) {
            deltaJump = snapToBlockCount;
        }
        if (deltaJump < -snapToBlockCount) {
            deltaJump = -snapToBlockCount;
        }
        // A negative x vector toward the last item means positions grow leftward, as in a reversed
        // layout, so the jump is mirrored.
        if (vectorForEnd.x < 0) {
            deltaJump = -deltaJump;
        }
        // With less than a whole item of travel, NO_POSITION leaves the fling to the RecyclerView,
        // and the snap after scrolling stops uses findSnapView.
        if (deltaJump == 0) {
            return RecyclerView.NO_POSITION;
        }
        // Clamped to the valid range. Example: center 8, jump +3 and 10 items give 11, which
        // becomes 9.
        int targetPos = centerPosition + deltaJump;
        if (targetPos < 0) {
            targetPos = 0;
        }
        if (targetPos >= itemCount) {
            targetPos = itemCount - 1;
        }
        return targetPos;
    }

    //查找需要吸附的 View
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return findCenterView(layoutManager, getOrientationHelper(layoutManager));
    }


    /**
     * Picks the first visible item when at least half of it is still on screen, otherwise the one
     * after it. Example: a 300 px item whose end sits at 120 px is mostly off screen, so
     * firstPosition + 1 is returned. Returns null, meaning no snap, for non-linear managers, when
     * nothing is visible, or once the last item is fully shown.
     */
    @SuppressLint("WrongConstant")
    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        //此处不需要考虑 layoutManager==null
        if (layoutManager instanceof LinearLayoutManager) {
            // 找到第一个可见 ItemView 的 position
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            if (firstPosition == RecyclerView.NO_POSITION) {
                return null;
            }
            //最后一个 ItemView 已完全可见时不吸附
            if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                return null;
            }
            View firstVisibleChild = layoutManager.findViewByPosition(firstPosition);
            if (helper.getDecoratedEnd(firstVisibleChild) >= helper.getDecoratedMeasurement(firstVisibleChild) / 2
                    && helper.getDecoratedEnd(firstVisibleChild) > 0) {
                return firstVisibleChild;
            } else {
                return layoutManager.findViewByPosition(firstPosition + 1);
            }
        }
        return null;
    }


    /**
     * Turns velocity into a travel distance with the base class's calculateScrollDistance, then
     * into whole items, truncating toward zero. Example: 1000 px at a 300 px average gives 3, and
     * -1000 px gives -3.
     */
    private int calculateSnapDistance(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, int velocityX, int velocityY) {
        int[] scrollDistances = calculateScrollDistance(velocityX, velocityY);
        final float maxBlockDistance = computeAverageItemSize(layoutManager, helper);
        if (maxBlockDistance <= 0) {
            return 0;//避免除数为零
        }
        //本质 就是 计算滑动的 ItemCount 个数
        return scrollDistances[0] > 0
                ? (int) Math.floor(scrollDistances[0] / maxBlockDistance)
                : (int) Math.ceil(scrollDistances[0] / maxBlockDistance);
    }


    //计算当前可见 ItemView 的平均尺寸
    private float computeAverageItemSize(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        // Find first and last visible child positions
        int childCount = layoutManager.getChildCount();
        // With no children, or none with a valid position, this returns 1 px so callers never
        // divide by zero.
        if (childCount == 0) {
            return 1f;
        }
        View firstVisibleChild = null;
        View lastVisibleChild = null;
        int firstVisibleChildPosition = Integer.MAX_VALUE;
        int lastVisibleChildPosition = Integer.MIN_VALUE;
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            int childPosition = layoutManager.getPosition(child);
            if (childPosition == RecyclerView.NO_POSITION) {
                continue;
            }
            if (childPosition < firstVisibleChildPosition) {
                firstVisibleChildPosition = childPosition;
                firstVisibleChild = child;
            }
            if (childPosition > lastVisibleChildPosition) {
                lastVisibleChildPosition = childPosition;
                lastVisibleChild = child;
            }
        }
        if (firstVisibleChild == null || lastVisibleChild == null) {
            return 1f;
        }
        // Spans from the leftmost start to the rightmost end of the two extreme children, divided
        // by how many positions they cover. Example: positions 4 to 7 spanning 0 to 1200 px give
        // 1200 / 4 = 300 px.
        int minPosition = Math.min(helper.getDecoratedStart(firstVisibleChild), helper.getDecoratedStart(lastVisibleChild));
        int maxPosition = Math.max(helper.getDecoratedEnd(firstVisibleChild), helper.getDecoratedEnd(lastVisibleChild));
        int visibleSize = maxPosition - minPosition;
        if (visibleSize == 0) {
            return 1f;
        }
        return (float) visibleSize * 1f / ((float) (lastVisibleChildPosition - firstVisibleChildPosition + 1));
    }

    private OrientationHelper getOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return orientationHelper;
    }
}
