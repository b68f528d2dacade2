// Stand-in for ShareSDK's PlatformDb: written from this project's calls.
package cn.sharesdk.framework;

/** The signed-in account of a platform; here only one a test set through ShareSDK. */
public class PlatformDb {
    private final String data;

    PlatformDb(String data) {
        this.data = data;
    }

    /** The account as JSON (userID, nickname, gender, icon, ...), or null when nobody is signed in. */
    public String exportData() {
        return data;
    }
}
