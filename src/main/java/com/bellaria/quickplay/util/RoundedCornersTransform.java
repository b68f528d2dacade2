/*
 * Glide transformation that center-crops the source to the target aspect ratio and draws it with
 * rounded corners into a pooled ARGB_8888 bitmap. The crop w by h stays in source pixels and is
 * not scaled to outWidth by outHeight, so the radius is converted to crop pixels before drawing.
 * Corners flagged through setCornerSquares are repainted square after the rounded rectangle is
 * drawn. The pool is fixed from the constructor's context.
 */
package com.bellaria.quickplay.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class RoundedCornersTransform implements Transformation<Bitmap>
{
    /**
     * Used both to get the output bitmap and to wrap it, so the output can go back to the same
     * pool.
     */
    private BitmapPool bitmapPool;
    /**
     * Radius in target pixels; transform rescales it to the crop's pixel size.
     */
    private float radius;
    private boolean squareTopLeft;
    private boolean squareTopRight;
    private boolean squareBottomLeft;
    private boolean squareBottomRight;

    /**
     * Set shape of corners.
     * @param topLeft set square corner
     * @param topRight set square corner
     * @param bottomLeft set square corner
     * @param bottomRight set square corner
     */
    public void setCornerSquares(boolean topLeft, boolean topRight, boolean bottomLeft,
                                 boolean bottomRight) {
        this.squareTopLeft = topLeft;
        this.squareTopRight = topRight;
        this.squareBottomLeft = bottomLeft;
        this.squareBottomRight = bottomRight;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    public RoundedCornersTransform(Context context, float radius)
    {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        int w = 0;
        int h = 0;
        // Example: target 300x100 on a 600x400 source gives w 600 and h 200. Target 200x100 on a
        // 600x200 source first gives h 300, above 200, so h becomes 200 and w 400.
        if (outWidth > outHeight) {
            float sw = (float) outHeight / (float) outWidth;
            w = source.getWidth();
            h = (int) (source.getWidth() * sw);
            if (h > source.getHeight()) {
                h = source.getHeight();
                w = (int) (source.getHeight() * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            float sw = (float) outWidth / (float) outHeight;
            h = source.getHeight();
            w = (int) (source.getHeight() * sw);
            if (w > source.getWidth()) {
                w = source.getWidth();
                h = (int) (source.getWidth() * ((float) outHeight / (float) outWidth));
            }
        } else {
            // A square target takes the largest centred square, e.g. 600x400 becomes 400x400.
            w = Math.min(source.getWidth(), source.getHeight());
            h = w;
        }

        // Scales the radius from target to crop pixels into a local copy. Example:
        // 10 with crop height 400 and target height 200 becomes 20.
        float radius = this.radius * ((float) h / outHeight);

        Bitmap result = bitmapPool.get(w, h, Bitmap.Config.ARGB_8888);
        if (result == null) {
            // Falls back to a freshly allocated bitmap when the pool yields none.
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Half of the trimmed width and height, used to shift the shader so the crop is centred;
        // 600x400 cropped to 400x400 gives dx 100 and dy 0.
        int dx = (source.getWidth() - w) / 2;
        int dy = (source.getHeight() - h) / 2;

        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);

        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());

        canvas.drawRoundRect(rectF, radius, radius, paint);

        // Each square corner is filled with a radius-sized rectangle drawn with the same shader,
        // so the image covers the rounded cutout there.
        if (squareTopLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (squareTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (squareBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (squareBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius,
                    canvas.getWidth(), canvas.getHeight(), paint);
        }

        // A new resource is always returned, even when no crop was needed.
        return BitmapResource.obtain(result, bitmapPool);
    }
}
