/*
 * Persists a device identifier as a plain text file at the external storage root and reads it
 * back. Both saveDeviceId and readDeviceId build their path from getExternalPath, which yields the
 * storage root only while isStorageMounted reports the media as mounted. Writes are skipped and
 * return false when storage is not mounted. Reads go through readFileText, which returns an empty
 * string for a missing, zero-length or unreadable file, so callers never receive null.
 */
package com.bellaria.quickplay.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 保存提取设备ID
 */
public class DeviceIdStorage {

    /**
     * 判断是否挂载了SD卡
     */
    public static boolean isStorageMounted() {
        boolean mExternalStorageAvailable;
        String state = Environment.getExternalStorageState();

        // Only MEDIA_MOUNTED counts as available; other states, including MEDIA_MOUNTED_READ_ONLY,
        // return false even though reading would still work.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            mExternalStorageAvailable = true;
        } else {
            // Any other state counts as not mounted
            mExternalStorageAvailable = false;
        }
        return mExternalStorageAvailable;
    }

    public static String getExternalPath() {
        String sdPath = "";
        // Returns an empty string rather than null when not mounted, so callers can concatenate
        // path pieces without a null check.
        if (isStorageMounted()) {
            sdPath = Environment.getExternalStorageDirectory().toString();
        }
        return sdPath;
    }

    /**
     * 读取文件内容
     */
    public static String readFileText(String folder, String filename) {

        // The guard sends missing and zero-length files straight to the empty-string result at the
        // end.
        if (hasContent(folder, filename)) {

            File file = new File(folder, filename);

            StringBuffer sb = new StringBuffer();
            try {
                FileInputStream fis = new FileInputStream(file);
                InputStreamReader isr = new InputStreamReader(fis);
                BufferedReader br = new BufferedReader(isr);
                String line = "";
                // readLine strips line terminators and lines are appended without them, so a
                // multi-line file comes back joined: "ab\ncd" reads as "abcd".
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                return sb.toString();
            } catch (IOException e) {
                // A read error drops any text gathered so far and falls through to the empty
                // result.
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 创建目录及文件
     */
    private static File ensureFile(String path, String filename) {
        // createDir uses mkdir, which makes only the last path element, so a path whose parent is
        // missing is not created by this call.
        createDir(path);
        File file = null;
        try {
            file = new File(path + filename);

            if (!file.exists()) {
                file.createNewFile();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 创建文件夹
     */
    public static void createDir(String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so callers get no signal; saveDeviceId makes its
            // own directories with mkdirs.
            Log.i("error:", e + "");
        }
    }

    private static boolean hasContent(String name, String filename) {
        long size;
        try {
            File f = new File(name, filename);
            if (!f.exists()) {
                return false;
            }
            // length() is 0 for an empty file, so such a file counts as having no content.
            size = f.length();
        } catch (Exception e) {
            Log.e("SaveDeviceIdUtil", "SaveDeviceIdUtil,filesUserExit: 文件不存在");
            return false;
        }
        return size > 0;
    }


    /**
     * 保存提取设备ID
     */
    public static boolean saveDeviceId(String deviceId) {
        if (isStorageMounted()) {
            try {
                String filePath = getExternalPath()+"";
                //创建文件
                ensureFile(filePath,"deviceid");

                // The file written is "<root>/deviceid"; missing parent directories are made with
                // mkdirs before createNewFile.
                File saveFile = new File(filePath+"/deviceid");
                if (!saveFile.exists()) {
                    File dir = new File(saveFile.getParent());
                    dir.mkdirs();
                    saveFile.createNewFile();
                }
                // FileOutputStream truncates, so each save replaces the previous ID instead of
                // appending.
                FileOutputStream outStream = new FileOutputStream(saveFile);
                // Any exception here, including a null deviceId at getBytes, is logged below and
                // yields false.
                outStream.write(deviceId.getBytes());
                outStream.close();
                return true;
            } catch (Exception e) {
                Log.e("SaveDeviceIdUtil", "TestFile,Error on write File:" + e);
            }
        }
        return false;
    }


    public static String readDeviceId() {
        // Reads the same "<root>/deviceid" location saveDeviceId writes; returns an empty string
        // when nothing has been saved.
        return readFileText(getExternalPath()+"","deviceid");
    }
}
