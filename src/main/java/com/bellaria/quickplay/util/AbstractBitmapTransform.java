/*
 * Glide bitmap transformation base that validates the requested size and turns
 * Target.SIZE_ORIGINAL into the source bitmap's own width or height. It then passes the bitmap,
 * the application context and Glide's shared bitmap pool to the subclass's transformBitmap. A
 * result equal to the input hands back the incoming resource. Any other result is wrapped in a new
 * pool-backed BitmapResource.
 */
package com.bellaria.quickplay.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

public abstract class AbstractBitmapTransform implements Transformation<Bitmap> {
    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth
                    + " or height: " + outHeight
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }

        BitmapPool pool = Glide.get(context).getBitmapPool();

        Bitmap toTransform = resource.get();

        // SIZE_ORIGINAL is resolved per axis, e.g. SIZE_ORIGINAL by 200 on a 640x480 source
        // becomes 640 by 200, so subclasses only ever see positive sizes.
        final int outWidth1 = outWidth == Target.SIZE_ORIGINAL ? toTransform.getWidth() : outWidth;
        final int outHeight1 = outHeight == Target.SIZE_ORIGINAL ? toTransform.getHeight() : outHeight;

        Bitmap transformed = transformBitmap(context.getApplicationContext(), pool, toTransform, outWidth1,
                outHeight1);

        final Resource<Bitmap> result;
        // Reusing the incoming resource avoids wrapping the same bitmap twice; a new bitmap is
        // tied to the pool so Glide can return it there when released.
        if (toTransform.equals(transformed)) {
            result = resource;
        } else {
            result = BitmapResource.obtain(transformed, pool);
        }

        return result;
    }

    /**
     * Receives positive sizes already resolved above; may draw into a pooled bitmap or return
     * toTransform itself to signal no change.
     */
    protected abstract Bitmap transformBitmap(Context context, BitmapPool pool,
                                              Bitmap toTransform, int outWidth, int outHeight);
}
