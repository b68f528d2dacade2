/*
 * Writes bitmaps into a fixed folder under the external storage root, and copies content behind a
 * Uri into a temp file in the app cache directory, returning file paths for both. rootPath and
 * folderName are mutable statics read by ensureImageDir on every call, so changing either
 * redirects later saves. rootPath itself is computed once, when the class loads.
 */
package com.bellaria.quickplay.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap相关工具
 **/
public class ImageFileUtil {
    /**
     * 路径
     */
    public static String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    /**
     * 文件夹名
     */
    public static String folderName = "XRichText";

    /**
     * 确保文件夹存在
     */
    public static String ensureImageDir() {
        // mkdirs also creates missing intermediate directories; its result is ignored, so the path
        // is returned whether or not creation succeeded.
        String filePath = rootPath + folderName + File.separator;
        File vFile = new File(filePath);
        if (!vFile.exists()) {
            vFile.mkdirs();
        }
        return filePath;
    }

    /**
     * 保存Bitmap到文件
     *
     * @param bm bitmap
     */
    public static String saveBitmap(Bitmap bm) {
        // Files are named by the current millisecond, "<millis>.png", so two saves in the same
        // millisecond target one file and the later overwrites the earlier.
        String filePath = ensureImageDir() + System.currentTimeMillis() + ".png";
        File f = new File(filePath);
        FileOutputStream out;
        try {
            out = new FileOutputStream(f);
            // Quality 90 is on compress's 0 to 100 scale.
            if (bm.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The path is returned whether or not opening or writing succeeded, so its existence is
        // not guaranteed.
        return f.getAbsolutePath();
    }


    /**
     * 将Uri指向的内容复制到缓存目录的临时文件，返回其路径
     */
    public static  String uriToFilePath(Context context, Uri uri) {
        // A null Uri, a null descriptor from the resolver and any exception during the copy all
        // yield null.
        if (uri == null) {
            return null;
        }
        String path = null;
        ContentResolver resolver = context.getContentResolver();
        FileInputStream is = null;
        FileOutputStream fos = null;

        try {
            // Opening through the ContentResolver reads content behind the Uri without needing a
            // real filesystem path.
            ParcelFileDescriptor fd = resolver.openFileDescriptor(uri, "r");
            if (fd == null) {
                return null;
            }
            FileDescriptor fileDescriptor = fd.getFileDescriptor();
            is = new FileInputStream(fileDescriptor);
            String name = "image";
            // createTempFile inserts a generated part between prefix and suffix, so each call gets
            // a distinct file in the cache directory; nothing here deletes it.
            File file = File.createTempFile(name, "tmp", context.getCacheDir());
            path = file.getAbsolutePath();
            fos = new FileOutputStream(path);

            // Copies in 4 KB chunks; read returns -1 at end of stream, and only the first len
            // bytes of each chunk are written.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            file = new File(path);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            // The finally block runs on both the success return and the failure path; errors while
            // closing are ignored.
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Throwable e) {
            }
        }
        return null;
    }

}
