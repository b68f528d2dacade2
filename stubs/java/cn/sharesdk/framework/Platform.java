// Stand-in for ShareSDK's Platform (sign-in and share service): no client app is here, so it signs nobody in and shares nothing.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Asking for the user reports the platform's client as missing, unless a test set a signed-in
 * user through ShareSDK.setSignedInUser; sharing always reports the client as missing.
 */
public abstract class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final String clientMissing;
    private PlatformActionListener listener;

    protected Platform(String name, String clientMissing) {
        this.name = name;
        this.clientMissing = clientMissing;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return new PlatformDb(ShareSDK.signedInUser(name));
    }

    /**
     * Ignored in this stub. In ShareSDK, true turns off sign-in through the client app.
     */
    public void SSOSetting(boolean disabled) {
    }

    /** No account is kept here, so there is nothing to remove. */
    public void removeAccount(boolean removeCookie) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        if (listener == null) return;
        if (ShareSDK.signedInUser(name) != null) {
            // The result map is always empty here, whereas ShareSDK passes the user's fields.
            listener.onComplete(this, ACTION_USER_INFOR, new HashMap<>());
        } else {
            listener.onError(this, ACTION_USER_INFOR, new Throwable(clientMissing));
        }
    }

    public void share(ShareParams params) {
        if (listener != null) listener.onError(this, ACTION_SHARE, new Throwable(clientMissing));
    }

    /** Nothing is shared here, so the fields are not kept. */
    public static class ShareParams {
        public void setImageUrl(String imageUrl) {
        }

        public void setImageData(Bitmap imageData) {
        }

        public void setShareType(int shareType) {
        }
    }
}
