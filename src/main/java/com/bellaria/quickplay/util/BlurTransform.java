/*
 * A Glide bitmap transform that loses detail in two steps. It downscales to outWidth / radius by
 * outHeight / radius, then upscales with filtering to the output size divided by sampling. It
 * names itself in the disk cache key by both settings.
 */
package com.bellaria.quickplay.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

/**
 * Blurs by shrinking the image by the radius and stretching it back with filtering; sampling
 * (at least 1) divides the output size.
 */
public class BlurTransform extends AbstractBitmapTransform {
    private final int radius;
    private final int sampling;

    public BlurTransform(int radius, int sampling) {
        // Both settings are raised to at least 1, so the divisions below never divide by zero.
        this.radius = Math.max(1, radius);
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transformBitmap(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Example: an output of 400x300 with radius 10 makes a 40x30 bitmap; each side is kept at
        // least 1 px.
        Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, outWidth / radius), Math.max(1, outHeight / radius), true);
        // With sampling 2, that example ends as 200x150.
        return Bitmap.createScaledBitmap(small, Math.max(1, outWidth / sampling), Math.max(1, outHeight / sampling), true);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("BlurTransform" + radius + sampling).getBytes());
    }
}
