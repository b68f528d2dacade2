/*
 * Decodes an image file at reduced resolution, then re-encodes it as JPEG at falling quality until
 * it fits a size cap. decodeSampledBitmap first reads only the image bounds and passes them to
 * calculateInSampleSize to get an integer subsampling factor. It decodes again with that factor,
 * hands the bitmap to compressBitmap and recycles it.
 */
package com.bellaria.quickplay.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    // 计算inSampleSize的值
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 计算原始尺寸
        final int outHeight = options.outHeight;
        final int outWidth = options.outWidth;
        // Stays 1 when the image already fits, so no downscaling happens. Example: a 4000x3000
        // image with a 1000x1000 request gives a height ratio of round(3.0)=3 and a width ratio of
        // round(4.0)=4, so 3 is chosen.
        int inSampleSize = 1;
        // 计算缩放比例
        if (outHeight > reqHeight || outWidth > reqWidth) {

            //计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) outHeight / (float) reqHeight);
            final int widthRatio = Math.round((float) outWidth / (float) reqWidth);

            //选择宽和高中最小的比率作为 inSampleSize 的值，这样可以保证最终 图片的宽高一定大于等于目标的宽高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
//第一次解析将 inJustDecodeBounds 设置为 true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be reset, or the second decodeFile would again return only the bounds and no
        // bitmap.
        options.inJustDecodeBounds = false;

        //使用获取到的inSampleSize值 再次解析图片
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
        Bitmap result = bitmap != null ? compressBitmap(bitmap, 500) : null;  // 压缩到500KB
        if (bitmap != null) {
            // Recycling the decoded bitmap works here because compressBitmap returns a separately
            // decoded bitmap, not its input.
            bitmap.recycle();  // 释放原图内存
        }

        return result;
    }

    // 按质量压缩 Bitmap 至不超过 maxKb
    public static Bitmap compressBitmap(Bitmap image, int maxKb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 80;  // 初始质量，0-100
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);

        // Uses integer KB division, so a 500 KB cap still passes output under 501 KB. Quality
        // steps 80, 70, ... 0, and the loop stops at 0 even if the output is still too large.
        while (baos.toByteArray().length / 1024 > maxKb && options > 0) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }

        byte[] byteArray = baos.toByteArray();
        return byteArray.length == 0 ? null :
                BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }

}
