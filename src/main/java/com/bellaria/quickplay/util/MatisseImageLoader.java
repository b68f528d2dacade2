package com.bellaria.quickplay.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bellaria.quickplay.ui.texteditor.GlideApp;

//图片加载器
public class MatisseImageLoader implements com.zhihu.matisse.a.a_2 {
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
    public void a(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // resize is used for both width and height, so thumbnails are requested square.
        GlideApp.with(context)
                .l()
                .b(uri)
                .b(placeholder)
                .d(resize, resize)
                .M()
                .a(imageView);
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
    public void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // This is the same chain as a(...) with a placeholder. Both entry points load identically.
        GlideApp.with(context)
                .l()
                .b(uri)
                .b(placeholder)
                .d(resize, resize)
                .M()
                .a(imageView);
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
    public void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        GlideApp.with(context)
                .b(uri)
                .d(resizeX, resizeY)
                .b(com.bumptech.glide.i.HIGH)
                .a(imageView);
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
    public void b(Context context, int resizeX, int resizeY, ImageView simpleDraweeView, Uri uri) {
        // This differs from a(...) with sizes only by the added m() call.
        GlideApp.with(context)
                .m()
                .b(uri)
                .d(resizeX, resizeY)
                .b(com.bumptech.glide.i.HIGH)
                .a(simpleDraweeView);
    }
}
