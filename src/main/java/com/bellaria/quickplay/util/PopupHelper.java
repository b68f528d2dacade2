/*
 * Shows a view in a wrap-content popup below an anchor, shifted by offX and offY pixels, and
 * returns the popup so the caller can dismiss it.
 */
package com.bellaria.quickplay.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupHelper {

    public static PopupWindow showPopupWindow(Context mContext,View anchorView,
                                              View mView,int offX,int offY) {
            PopupWindow mPopupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The non-null background lets outside touches dismiss the popup on older platform
            // versions, and focusable lets it take key events such as back.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //设置阴影
                mPopupWindow.setElevation(50);
            }
            mPopupWindow.setContentView(mView);
            mPopupWindow.showAsDropDown(anchorView,offX,offY);
            return mPopupWindow;
    }
}
