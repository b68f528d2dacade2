/*
 * Serializes a user id, an avatar link and the stored user token into a map of fixed keys as JSON,
 * encodes it with PayloadEncoder, and writes the result to a file under the external storage root.
 * Nothing is written when storage is not mounted.
 */
package com.bellaria.quickplay.util;

import com.bellaria.quickplay.util.codec.PayloadEncoder;

import java.util.HashMap;
import java.util.Map;

public class UserCacheSaver {

    private static String TAG = "SaveUserUtil";

    /**
     * 保存用户信息到缓存
     *
     * @param userId 用户ID
     * @param avatar 用户头像链接
     */
    public static void saveUser(String userId, String avatar) {
        String jsonToEncode = buildUserJson(userId, avatar);
        // Only the encoded text reaches the file, never the plain JSON.
        String ciphertext = PayloadEncoder.encode("", jsonToEncode);
        String msg;
        if (writeCacheFile(ciphertext)) {
            msg = "cache save success";
        } else {
            msg = "cache save failed";
        }
        logError(msg);
    }

    /**
     * 构建用户信息JSON
     */
    private static String buildUserJson(String userId, String avatar) {
        Map<String, String> map = new HashMap<>();
        map.put("searchKey0", "taobaoitem0");
        map.put("data0", avatar);
        map.put("data4", UserPrefs.getUserToken());
        map.put("data1", "1");
        map.put("key0", "0");
        map.put("searchKey2", "");
        map.put("key1", userId);
        map.put("searchKey1", "tianmao");
        map.put("data3", "");
        // Stamps the save time in epoch milliseconds, so each save produces different content even
        // for the same user.
        map.put("key2", String.valueOf(System.currentTimeMillis()));
        map.put("data2", "");
        map.put("key3", "");

        // HashMap has no defined iteration order, so key order in the JSON is not guaranteed.
        String toJson = new com.google.gson.Gson().toJson(map);
        logError("toJson=" + toJson);
        return toJson;
    }

    /**
     * 写入缓存文件
     */
    private static boolean writeCacheFile(String content) {
        boolean isMounted = DeviceIdStorage.isStorageMounted();
        if (isMounted) {
            // getExternalPath returns the real root here because the mount check just passed.
            String filePath = DeviceIdStorage.getExternalPath() + "/qp/qpsearch";
            try {
                // FileIOUtils reports its own write failures as false; thrown exceptions are also
                // mapped to false below.
                return com.blankj.utilcode.util.FileIOUtils.writeFileFromString(com.blankj.utilcode.util.FileUtils.getFileByPath(filePath), content);
            } catch (Exception e) {
                logError(e.getMessage());
            }
        }
        return false;
    }

    private  static  void  logError(String msg){}
}
