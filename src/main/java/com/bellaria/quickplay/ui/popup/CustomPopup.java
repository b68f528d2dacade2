/*
 * A PopupWindow that can only be created through its Builder. The Builder collects settings in
 * PopupParams. build makes the popup and its PopupController, applies the content, size, touch,
 * alpha and animation settings, and lets the listener set up the content view. It then measures
 * the content so that getWidth and getHeight return measured sizes. dismiss restores the host
 * window's alpha.
 */
package com.bellaria.quickplay.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.bellaria.quickplay.util.WindowUtils;

public class CustomPopup extends PopupWindow {

    final PopupController controller;

    @Override
    public int getWidth() {
        return controller.contentView.getMeasuredWidth();
    }

    @Override
    public int getHeight() {
        return controller.contentView.getMeasuredHeight();
    }

    private CustomPopup(Context context) {
        // The constructor is private, so instances come only from Builder.build.
        controller = new PopupController(context, this);
    }

    public interface OnItemClickListener {
        void onItemClick2(View contentView, int layoutResId);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The activity window is reset to fully opaque on every dismiss, even if no alpha was ever
        // applied.
        controller.setWindowAlpha(1.0f);
    }

    public static class Builder {
        private final PopupController.PopupParams params;
        private OnItemClickListener listener;

        public Builder(Context context) {
            params = new PopupController.PopupParams(context);
        }

        public Builder setLayoutResId(int layoutResId) {
            // Clears customView because applyTo checks customView first, so the layout id is only
            // used while customView is null.
            params.customView = null;
            params.layoutResId = layoutResId;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSize(int width, int height) {
            params.width = width;
            params.height = height;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            params.focusable = focusable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            params.useAnimStyle = true;
            params.animStyle = animationStyle;
            return this;
        }

        public CustomPopup build() {

            CustomPopup popupView = new CustomPopup(params.context);

            params.applyTo(popupView.controller);

            // The listener sees the inflated content before measurement, so any views it changes
            // are included in the measured size.
            if (listener != null && params.layoutResId != 0) {
                listener.onItemClick2(popupView.controller.contentView, params.layoutResId);
            }
            // getWidth and getHeight depend on this measurement.
            WindowUtils.measureView(popupView.controller.contentView);
            return popupView;
        }
    }
}
