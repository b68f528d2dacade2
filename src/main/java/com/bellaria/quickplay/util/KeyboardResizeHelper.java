/*
 * Shrinks the first child of an activity's content FrameLayout so that it ends where the window's
 * visible frame ends, re-checking on every global layout. attach builds one instance whose only
 * holder is the layout listener it registers, so the instance lives as long as that view tree
 * observer. The content view must already be set, because the constructor reads the first child of
 * android.R.id.content and its FrameLayout params.
 */
package com.bellaria.quickplay.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 解决输入键盘遮挡EditText问题
 */

public class KeyboardResizeHelper {

    //操作的View
    private View contentView;
    //操作的params
    private FrameLayout.LayoutParams contentParams;
    //记录状态栏高度
    private int statusBarHeight = 0;
    //记录上次的可见高度
    private int lastVisibleHeight = 0;
    private int reservedValue = 0;

    /**
     *
     * @param activity 当前页面
     */
    public static void attach(final Activity activity) {
        new KeyboardResizeHelper(activity);
    }

    private KeyboardResizeHelper(final Activity activity) {
        statusBarHeight = getStatusBarHeight(activity);
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int windowHeight1 = content.getRootView().getHeight();
                        int contentHeight = content.getHeight();
                        int visibleHeight = getVisibleHeight();
                        // Skipping unchanged heights means the extra layout pass caused by
                        // setContentHeight's requestLayout does no further work.
                        if (visibleHeight != lastVisibleHeight) {
                            lastVisibleHeight = visibleHeight;
                            // content is the FrameLayout, not the resized child, so contentHeight
                            // stays full size while the child shrinks, and bottom is how much of
                            // it lies below the visible frame.
                            int bottom = contentHeight - visibleHeight;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode()) {
                                if (bottom > 0) {
                                    setContentHeight(contentHeight - bottom);
                                } else {
                                    setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                                }
                            } else if (bottom > (contentHeight) / 4) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    setContentHeight(contentHeight - bottom + statusBarHeight);
                                } else {
                                    setContentHeight(contentHeight - bottom);
                                }
                            } else {
                                setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                        }
                    }
                });
    }

    private void setContentHeight(int height) {
        // Writing only on change avoids a requestLayout, and so another global layout pass, when
        // the height is already right.
        if (contentParams.height != height) {
            contentParams.height = height;
            contentView.requestLayout();
        }
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    /**
     * 获取状态栏高度
     */
    private static int getStatusBarHeight(Activity activity) {
        return getDimenPixelSize(activity, "status_bar_height");
    }

    private static int getDimenPixelSize(Context context, String resName) {
        // getIdentifier returns 0 when no such dimen exists, and getDimensionPixelSize then throws
        // Resources.NotFoundException, which escapes the constructor.
        int resourceId = context.getResources().getIdentifier(resName, "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }
}
