/*
 * Holds the content view for a PopupWindow and applies window settings to it. PopupParams stores
 * the builder's settings. applyTo pushes them into the controller in a fixed order: content first,
 * then size and touch, and then alpha and animation if their flags are set. setWindowAlpha dims
 * the host window, which works only when the context is an Activity.
 */
package com.bellaria.quickplay.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupController {
    private Context context;
    private PopupWindow popupWindow;

    private int layoutId;
    /**
     * Package-visible so that CustomPopup can measure and read it.
     */
    View contentView;
    private View customView;
    private Window window;

    PopupController(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    public void setLayoutId(int layoutId) {
        this.customView = null;
        this.layoutId = layoutId;
        refreshContent();
    }

    public void setCustomView(View customView) {
        this.customView = customView;
        this.layoutId = 0;
        refreshContent();
    }

    /**
     * A layout id takes precedence over a custom view. If neither is set, the previous
     * contentView, possibly null, is set on the window again.
     */
    private void refreshContent() {
        if (layoutId != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        } else if (customView != null) {
            contentView = customView;
        }

        popupWindow.setContentView(contentView);
    }

    private void updateSize(int width, int height) {
        // Both sizes must be nonzero. For example, setSize(300, 0) makes the window fall back to
        // WRAP_CONTENT for both width and height.
        if (width != 0 && height != 0) {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        } else {
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Background照明の透明度を設定する
     */
    void setWindowAlpha(final float alpha) {

        // The context is cast to Activity, so a context that is not an Activity throws
        // ClassCastException. An alpha of 1.0 is fully opaque, and lower values dim the window.
        window = ((Activity) context).getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();

        attributes.alpha = alpha;
        window.setAttributes(attributes);
    }

    private void setAnimStyle(int animStyle) {
        popupWindow.setAnimationStyle(animStyle);
    }

    private void configureTouch(boolean isFocus) {
        // A transparent background drawable is set because PopupWindow needs one for outside-touch
        // dismissal on older platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(isFocus);
        popupWindow.setFocusable(isFocus);
    }

    static class PopupParams {
        public Context context;
        public int width, height;
        /**
         * Defaults to true, so popups take focus and dismiss on outside touches unless
         * setFocusable(false) is called.
         */
        public boolean focusable = true;
        public View customView;
        public int layoutResId;
        /**
         * The useAlpha and useAnimStyle flags gate their values, so a zero alpha or zero style is
         * never applied unless it was explicitly set.
         */
        public boolean useAlpha;
        public float alpha;
        public boolean useAnimStyle;
        public int animStyle;

        public PopupParams(Context context) {
            this.context = context;
        }

        public void applyTo(PopupController controller) {
            // A custom view takes precedence over a layout id. If neither is given, this throws
            // instead of showing an empty popup.
            if (customView != null) {
                controller.setCustomView(customView);
            } else {
                if (layoutResId != 0) {
                    controller.setLayoutId(layoutResId);
                } else {
                    throw new IllegalArgumentException("PopupView's contentView is null");
                }
            }

            // Size and touch settings are applied after the content is set, so they act on the
            // final content view.
            controller.updateSize(width, height);
            controller.configureTouch(focusable);
            if (useAlpha) {
                controller.setWindowAlpha(alpha);
            }
            if (useAnimStyle) {
                controller.setAnimStyle(animStyle);
            }
        }
    }
}
