/*
 * Wraps Glide loads into ImageViews with options for rounded corners, cropping, blur, placeholders
 * and priority, and manages Glide's memory and disk caches. Most loads build a RequestOptions,
 * apply it to Glide.with on a context or fragment, and target the view, so each request follows
 * that owner's lifecycle. Cache size comes from walking the image_manager_disk_cache folder under
 * the app cache directory and formatting the byte total in binary units. saveImageToGallery writes
 * a JPEG to external storage and asks the media scanner to index it.
 */
package com.bellaria.quickplay.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bellaria.quickplay.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

/**
 * Glide 图片加载及图片缓存工具
 */
public class GlideImageHelper {

    /**
     * 加载图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        new RoundedCorners(10);
        Glide.with(context).load(url).into(imageView);
    }


    /**
     * 加载圆角图片 并设置加载中的 drawable
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView) {
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped result
        // that matches the view's bounds.
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(10)));
        // The placeholder shows until the load finishes, and Glide doesn't apply the
        // transformations to it.
        options.placeholder(context.getResources().getDrawable(R.drawable.shape_loading_1));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载圆角图片 固定圆角弧度 10
     *
     * @param context
     * @param url
     * @param imageView
     * @param cornerRadius
     */
    public static void loadRoundedImageWithRadius(Context context, String url, ImageView imageView, int cornerRadius) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        Glide.with(context).load(url).apply(options).into(imageView);
    }


    /**
     * 加载圆角图片 通过 圆角弧度
     *
     * @param context
     * @param url
     * @param imageView
     * @param cornerRadius
     */
    public static void loadRoundedImage(Context context, String url, ImageView imageView, int cornerRadius) {
        // RoundedCorners takes its radius in pixels.
        RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius));
        Glide.with(context)
                .load(url)
                .apply(options1)
                .into(imageView);
    }

    /**
     * 加载模糊图片
     *
     * @param fragment
     * @param url
     * @param imageView
     * @param cornerRadius
     */
    public static void loadFragmentImage(Fragment fragment, String url, ImageView imageView, int cornerRadius) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.transform(new MultiTransformation(new CenterCrop(), new BlurTransform(20, 0)));
        // Binding to the fragment ties the request to the fragment's lifecycle, so it pauses and
        // clears with it.
        Glide.with(fragment)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }


    /**
     * 加载图片 并设置 占位图 与 错误图
     *
     * @param context
     * @param url
     * @param placeholderResId
     * @param errorResId
     */
    @SuppressLint("CheckResult")
    public static void loadImageWithPlaceholderAndError(Context context, String url, ImageView img,
                                                int placeholderResId, int errorResId) {
        // A null context is ignored without loading, since Glide.with would fail on it.
        if (context != null) {
            RequestOptions options = new RequestOptions();
            // Crops first, shows placeholderResId while loading, and shows errorResId on failure.
            // With no fallback set, errorResId also covers a null url.
            options.centerCrop().placeholder(placeholderResId).error(errorResId);
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(img);
        }
    }

    /**
     * 加载圆角图片 带占位图
     *
     * @param context
     * @param path
     * @param imageView
     */
    @SuppressLint("CheckResult")
    public static void loadImageWithPlaceholderRes(Context context, String path, ImageView imageView) {
        // Uses a 20 px radius, twice the 10 px used by loadImageWithPlaceholder.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
        options.placeholder(R.drawable.shape_loading_1);
        Glide.with(context)
                .load(path)
                .apply(options)
                .into(imageView);
    }


    /**
     * 清空图片磁盘缓存
     *
     * @param context
     * @param handler
     */
    public static void clearDiskCache(final Context context, final Handler handler) {
        try {
            // Glide's clearDiskCache may not run on the main thread, so from there it moves to a
            // new thread and the handler receives what=0 when done. From other threads it clears
            // inline and sends no message.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {


                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                        //发消息通知主线程
                        Message msg = new Message();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 在主线程中清空图片内存缓存
     *
     * @param context
     */
    public static void clearMemoryCache(final Context context) {
        try {
            // Glide's clearMemory must run on the main thread, so calls from other threads are
            // skipped without clearing anything.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
    * 清除图片内存缓存与磁盘缓存
    * */
    public static void clearAllCache(Context context, Handler handler) {
        // Memory is cleared first on the caller's thread, then the disk, which clears
        // asynchronously when called from the main thread, so the disk may not be empty yet when
        // this returns.
        clearMemoryCache(context);
        clearDiskCache(context, handler);
        String diskCachePath = context.getExternalCacheDir() + "image_manager_disk_cache";
        new File(context.getCacheDir() + "/image_manager_disk_cache");
    }
    /**
    * 获取图片缓存大小
    * */
    public static String getCacheSize(Context context) {
        // Returns the empty string if measuring or formatting throws.
        String cacheSize = "";
        try {
            // image_manager_disk_cache under the internal cache directory is Glide's default disk
            // cache folder.
            File file = new File(context.getCacheDir() + "/image_manager_disk_cache");
            cacheSize = formatCacheSize((double) getFolderSize(file));
            return cacheSize;
        } catch (Exception e) {
            e.printStackTrace();
            return cacheSize;
        }
    }
    /**
     * 获取文件夹大小
     *
     * @param file File实例
     * @return long 单位为字节
     */
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            // listFiles returns null for a missing path or a non-directory. The loop then throws,
            // the catch swallows it and 0 is returned, and an error partway through keeps the
            // partial sum.
            File[] fileList = file.listFiles();
            for (File aFileList : fileList) {
                if (aFileList.isDirectory()) {
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 文件大小转换为 Byte KB MB GB TB
     *
     * @param size 文件大小
     * @return String
     */
    private static String formatCacheSize(double size) {
        // Each step divides by 1024 and picks the first unit whose value is below 1. Byte values
        // print the raw double, so 500 gives "500.0Byte", while 1536 gives "1.50KB" with half-up
        // rounding to two places.
        int KB = 1024;//定义KB的计算常量
        String cacheSize = "";
        double kb = size / KB;
        if (kb < 1) {
            return size + "Byte";
        }
        double mb = kb / KB;
        if (mb < 1) {
            // Going through Double.toString builds the BigDecimal from the double's shortest
            // decimal form, so half-up rounding acts on a value such as 1.005 as written rather
            // than on its binary expansion.
            BigDecimal bd = new BigDecimal(Double.toString(kb));
            cacheSize = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            return cacheSize;
        }
        double gb = mb / KB;
        if (gb < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(mb));
            cacheSize = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
            return cacheSize;
        }
        double tb = gb / KB;
        if (tb < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(gb));
            cacheSize = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
            return cacheSize;
        } else {
            BigDecimal bd = new BigDecimal(tb);
            cacheSize = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        }
        return cacheSize;
    }

    public static void loadImageWithTransform(Context context, String url, int radius, ImageView imageView, boolean cornerTopLeft, boolean cornerTopRight, boolean cornerBottomLeft, boolean cornerBottomRight) {
        // radius is given in dp and converted to px here. loadImageWithCustomTransform
        // passes its radius unconverted.
        RoundedCornersTransform transform = new RoundedCornersTransform(context, ScreenUtils.dpToPx(context, radius));
        transform.setCornerSquares(cornerTopLeft, cornerTopRight, cornerBottomLeft, cornerBottomRight);
        RequestOptions options = RequestOptions.bitmapTransform(transform);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void loadImageWithRadius(Context context, String url, int radius, ImageView imageView) {
        // RoundedCorners takes its radius in pixels.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void loadImageWithCustomTransform(Context context, String url, int radius, ImageView imageView) {
        new RoundedCorners(radius);
        RequestOptions options = new RequestOptions();
        options.transform(new RoundedCornersTransform(context, radius));
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void loadImageHighPriority(Context context, String url, int radius, ImageView imageView) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius)) ;
        // HIGH priority lets this request start ahead of normal-priority requests queued in Glide.
        options.priority(Priority.HIGH);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        // Files go into a saved_images folder at the external storage root and are named by the
        // current time in milliseconds.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "saved_images";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";

        File f = new File(file, fileName);
        boolean r = false;
        try {
            FileOutputStream fos = new FileOutputStream(f);
            // Encodes as JPEG at quality 60, and r, the success flag from compress, becomes the
            // return value.
            r = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();

            Uri uri = Uri.fromFile(f);
            // The scan broadcast asks the media scanner to index the new file so gallery apps can
            // list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        if (r) {
            // LogHelper also reports this text as an analytics event before showing it.
            LogHelper.logErrorMessage("保存成功");
        }
        return r;
    }
    public static void loadResourceImage(Context context, int resId, int radius, ImageView imageView) {
        // Passing an Integer makes Glide treat the value as a resource id rather than a url.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        Glide.with(context)
                .load(Integer.valueOf(resId))
                .apply(options)
                .into(imageView);
    }
}
