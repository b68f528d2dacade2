/*
 * Paints a circle in the given color as an ImageView background, with a drop shadow. From API 21
 * the circle is a plain oval and platform elevation casts the shadow. On older releases,
 * ShadowOval draws a radial-gradient ring, the view pads itself by shadowRadius on every side, and
 * onMeasure grows the size to make room for that ring.
 */
package com.bellaria.quickplay.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("ViewConstructor")
public class RefreshCircleImageView extends ImageView {
    private static final int KEY_SHADOW_COLOR = 0x1E000000;
    private static final int FILL_SHADOW_COLOR = 0x3D000000;

    /**
     * Width of the shadow ring in pixels, 3.5dp truncated; shared by the constructor, onMeasure
     * and ShadowOval.
     */
    int shadowRadius;

    public RefreshCircleImageView(Context context, int color) {
        super(context);

        final float density = getResources().getDisplayMetrics().density;
        // At density 2 the vertical offset is 3 px and shadowRadius is 7 px.
        final int shadowYOffset = (int) (1.75f * density);
        final int shadowXOffset = (int) (0f * density);
        shadowRadius = (int) (3.5f * density);

        ShapeDrawable circle;
        if (Build.VERSION.SDK_INT >= 21) {
            circle = new ShapeDrawable(new OvalShape());
            setElevation(4 * density);
        } else {
            OvalShape oval = new ShadowOval(shadowRadius);
            circle = new ShapeDrawable(oval);
            // A software layer is used so the paint's shadow layer is actually rendered for the
            // oval.
            setLayerType(View.LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset,
                    KEY_SHADOW_COLOR);
            final int padding = shadowRadius;
            // set padding so the inner image sits correctly within the shadow.
            setPadding(padding, padding, padding, padding);
        }
        circle.getPaint().setColor(color);
        if (Build.VERSION.SDK_INT >= 16) {
            setBackground(circle);
        } else {
            setBackgroundDrawable(circle);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Below API 21 the ring is added on both sides: a 40 px image measures 54 px when
        // shadowRadius is 7.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (Build.VERSION.SDK_INT < 21) {
            setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2, getMeasuredHeight()
                    + shadowRadius * 2);
        }
    }

    private class ShadowOval extends OvalShape {
        private RadialGradient gradient;
        private Paint shadowPaint = new Paint();

        ShadowOval(int shadowRadius) {
            RefreshCircleImageView.this.shadowRadius = shadowRadius;
            updateGradient((int) rect().width());
        }

        @Override
        protected void onResize(float width, float height) {
            super.onResize(width, height);
            updateGradient((int) width);
        }

        /**
         * The outer circle fills the full view width with the gradient paint; the colored circle
         * is then drawn shadowRadius smaller, so the ring shows around it.
         */
        @Override
        public void draw(Canvas canvas, Paint paint) {
            final int viewWidth = RefreshCircleImageView.this.getWidth();
            final int viewHeight = RefreshCircleImageView.this.getHeight();
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2,
                    shadowPaint);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2,
                    (viewWidth / 2) - shadowRadius, paint);
        }

        /**
         * The gradient is centred at (width/2, width/2), so it assumes a square shape. It fades
         * from the fill shadow color to transparent over shadowRadius, and CLAMP keeps the edge
         * color beyond that radius.
         */
        private void updateGradient(int width) {
            final int cx = width / 2;
            gradient = new RadialGradient(cx, cx, shadowRadius,
                    new int[] { FILL_SHADOW_COLOR, 0 }, null,
                    Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }
    }
}
