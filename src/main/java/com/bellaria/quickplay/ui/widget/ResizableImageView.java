/*
 * Measures an ImageView to the full offered width and a height that keeps the drawable's aspect
 * ratio. Without a drawable it measures like a normal ImageView.
 */
package com.bellaria.quickplay.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            // height follows the drawable's aspect ratio, rounded up
            int width=View.MeasureSpec.getSize(widthMeasureSpec);
            // The width is used whatever the spec mode is. A 1000 px width with a 700 by 300
            // drawable gives 428.57, so the height is 429.
            int height = (int) Math.ceil((float) width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
