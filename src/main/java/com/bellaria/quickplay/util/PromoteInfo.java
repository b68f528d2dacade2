/*
 * Lazily built singleton holding promotion values, an id, an account and an invite code, resolved
 * from a JSON file on external storage with a fallback to JSON bundled as the resource
 * /META-INF/mch.properties. The constructor loads the invite code from the bundled resource first,
 * then tries the stored file. When that file is absent, empty or unparsable, the bundled JSON is
 * parsed and written back to storage by saveInfo. If neither source yields valid values, promoteId
 * stays "0" and promoteAccount empty.
 */
package com.bellaria.quickplay.util;

import android.Manifest;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class PromoteInfo {

    private String promoteId;
    private String promoteAccount;
    private String inviteCode = "";

    private static PromoteInfo instance;
    private final String blank = "";
    private static String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    private PromoteInfo() {
        promoteId = "0";
        promoteAccount = blank;

        // Runs before the stored file is read, and parsePromoteInfo never sets inviteCode, so the
        // invite code comes from the bundled resource unless saveInfo later assigns it.
        loadInviteCode();

        File sdRoot = Environment.getExternalStorageDirectory();
        File parent = new File(sdRoot, blank);
        if (!parent.exists()) {
            parent.mkdirs();
        }

        File child = new File(parent, blank);
        // A zero-length file is treated like a missing one and takes the bundled-resource branch.
        if (child.exists() && child.length() > 0) {

            String json = com.blankj.utilcode.util.FileIOUtils.readFile2String(child);

            try {
                // Both keys are required: getString throws JSONException if either is missing,
                // which moves control to the fallback below.
                parsePromoteInfo(json);
            } catch (Exception e) {

                e.printStackTrace();
                // Falls back to the bundled JSON, which saveInfo both applies and persists so
                // later launches find it in storage.
                String meta = readMetaProperties();
                if (!TextUtils.isEmpty(meta)) {
                    saveInfo(meta);
                } else {
                    promoteId = "0";
                    promoteAccount = blank;
                }
            }
        } else {

            String meta = readMetaProperties();
            if (!TextUtils.isEmpty(meta)){
                saveInfo(meta);
            } else {
                promoteId = "0";
                promoteAccount = blank;
            }
        }
    }

    /**
     * The first call builds the instance, which reads and may write files on external storage, so
     * it blocks on disk I/O.
     */
    public static PromoteInfo getInstance(){
        if (instance == null) {
            instance = new PromoteInfo();
        }
        return instance;
    }

    private void parsePromoteInfo(String json) throws JSONException{
        JSONObject info = new JSONObject(json);
        // If promote_account is missing, promoteId is already overwritten when the exception
        // leaves; the constructor's catch then resets or replaces both values.
        promoteId  = info.getString("promote_id");
        promoteAccount = info.getString("promote_account");
    }

    public String getPromoteId(){
        return promoteId;
    }

    public String getPromoteAccount(){
        return promoteAccount;
    }
    public String getInviteCode(){
        return inviteCode;
    }

    /**
     * 保存信息
     */
    private void saveInfo(String json){

        try {
            // The whole JSON is parsed before the file is touched, so invalid text never
            // overwrites the stored copy.
            JSONObject info = new JSONObject(json);
            promoteId  = info.getString("promote_id");
            promoteAccount = info.getString("promote_account");
            // invite_code is required here too; if it is missing, the id and account just read are
            // reset to defaults and nothing is written.
            inviteCode = info.getString("invite_code");

            File sdRoot = Environment.getExternalStorageDirectory();
            File parent = new File(sdRoot, blank);
            File child = new File(parent, blank);
            if (!child.exists()){
                child.createNewFile();
            }
            // Writes the input string as given, not a re-serialization, so the stored file matches
            // the bundled text.
            com.blankj.utilcode.util.FileIOUtils.writeFileFromString(child, json);
        } catch (JSONException e1) {
            promoteId = "0";
            promoteAccount = blank;
        } catch (IOException e2) {
            e2.printStackTrace();
            promoteId = "0";
            promoteAccount = blank;
        }
    }

    /**
     * 读取meta文件信息
     */
    private String readMetaProperties() {
        InputStream inputStream = null;
        StringBuilder builder = new StringBuilder();
        try {
            // If the resource is absent, building the reader fails and the catch returns blank.
            inputStream = getClass().getResourceAsStream("/META-INF/mch.properties");
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
            for (String line = null; (line = br.readLine()) != null; ) {
                // Newlines are kept between lines so multi-line JSON text stays intact for
                // parsing.
                line = line + "\n";
                builder.append(line);
            }
            String json = builder.toString();

            return json;
        } catch (Exception e) {
            return blank;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 读取邀请码
     */
    private void loadInviteCode(){
        String meta = readMetaProperties();
        try {
            JSONObject info = new JSONObject(meta);
            // A missing resource or non-JSON text ends in the catch, leaving inviteCode blank.
            inviteCode = info.getString("invite_code");

        } catch (JSONException e1) {
            inviteCode = blank;
        }
    }
}
