package com.bellaria.quickplay.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

//图片加载器
public class MatisseImageLoader implements com.zhihu.matisse.engine.ImageEngine {
    /**
     * 加载缩略图（带占位图）
     *
     * @param context
     * @param resize
     * @param placeholder
     * @param imageView
     * @param uri
     */
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // resize is used for both width and height, so thumbnails are requested square.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .placeholder(placeholder)
                .override(resize, resize)
                .centerCrop()
                .into(imageView);
    }


    /**
     * 加载缩略图（带占位图）
     *
     * @param context
     * @param resize
     * @param placeholder
     * @param imageView
     * @param uri
     */
    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // This is the same chain as loadThumbnail with a placeholder. Both entry points load identically.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .placeholder(placeholder)
                .override(resize, resize)
                .centerCrop()
                .into(imageView);
    }

    /**
     * 按指定尺寸加载图片
     * @param context
     * @param resizeX
     * @param resizeY
     * @param imageView
     * @param uri
     */
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context)
                .load(uri)
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .into(imageView);
    }

    /**
     * 按指定尺寸加载图片
     *
     * @param context
     * @param resizeX
     * @param resizeY
     * @param simpleDraweeView
     * @param uri
     */
    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView simpleDraweeView, Uri uri) {
        // This differs from loadImage only by the added asGif() call.
        Glide.with(context)
                .asGif()
                .load(uri)
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .into(simpleDraweeView);
    }
}
