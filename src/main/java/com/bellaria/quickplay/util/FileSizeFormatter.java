/*
 * Formats a byte count in binary units with two decimals. The "#.00" pattern drops a leading zero,
 * so 512 gives "512.00B" and 1536 gives "1.50KB". Zero is special-cased as "0B", and negative
 * sizes fall into the byte branch.
 */
package com.bellaria.quickplay.util;

import java.text.DecimalFormat;

//用于格式化文件大小
public class FileSizeFormatter {
    // 单位：B、KB、MB、GB
    public static String formatFileSize(long size) {
        String fileSizeString;
        DecimalFormat df = new DecimalFormat("#.00");
        if (size == 0) {
            return "0B";
        } else if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "GB";
        }
        return fileSizeString;
    }
}
