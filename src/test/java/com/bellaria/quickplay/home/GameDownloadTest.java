/*
 * Covers downloading a game from a home row and the download manager screen, using OkDownload
 * against the mock server. serveApk answers a path with a tiny zip APK. The test object itself
 * subscribes to EventBus to catch the InstallEvent that a finished download posts. noTasks runs
 * before and after every test. It resets FileProvider's cached roots, unsubscribes the test, and
 * deletes every stored task together with its file, so no download record or event handler crosses
 * between tests.
 */
package com.bellaria.quickplay.home;

import static com.bellaria.quickplay.home.HomeFeedTest.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.bellaria.quickplay.ApiServer;
import com.bellaria.quickplay.AppTest;
import com.bellaria.quickplay.event.InstallEvent;
import com.bellaria.quickplay.ui.MainActivity;
import com.bellaria.quickplay.ui.home.download.DownloadActivity;
import com.bellaria.quickplay.ui.widget.ProgressButton;
import com.bellaria.quickplay.util.PromoteInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/** Downloading a game from a home row (J15) and the download manager (J16). */
public class GameDownloadTest extends AppTest {
    /**
     * The row's pack_name, the task's tag and extra3, and the package-added broadcast all use this
     * name.
     */
    private static final String PKG = "com.example.sword";

    /** The server's APK: a zip holding an AndroidManifest.xml. */
    private String serveApk(String path) throws IOException {
        // The body is a zip holding a single AndroidManifest.xml entry of 64 bytes. It is served
        // from the given path, and the method returns the server's full URL for that path.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(new byte[64]);
        }
        api.answer(path, new MockResponse().setBody(new Buffer().write(bytes.toByteArray())));
        return api.server.url("/" + path).toString();
    }

    /**
     * Stays null until a download finishes while this test is registered.
     */
    private InstallEvent handedOn;

    @Subscribe
    public void onInstall(InstallEvent event) {
        handedOn = event;
    }

    /** No download records from elsewhere before, none of ours after. */
    @Before
    @After
    public void noTasks() throws ReflectiveOperationException {
        // FileProvider keeps the storage roots it first read, and each test has its own storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a static map, so without clearing it a later test would reuse the storage
        // roots of an earlier test.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        EventBus.getDefault().unregister(this);
        // restore rebuilds the tasks from the stored records, and remove(true) deletes each record
        // together with its downloaded file.
        for (DownloadTask task : OkDownload.restore(DownloadManager.getInstance().getAll())) task.remove(true);
    }

    @Test
    public void aRowDownloadAsksLoginThenWarnsOnMobileDataHandsTheApkOnAndDropsItOnceInstalled() throws IOException {
        // The row is type 7 with xia_status 1, so its progress button offers a download of
        // down_url.
        String url = serveApk("files/sword.apk");
        api.ok("index/get_index_v6", json("[{'type':7,'tj_list':{'game_id':'7','game_name':'测试之剑','xia_status':1,"
                + "'pack_name':'" + PKG + "','down_url':'" + url + "'}}]"));
        start(MainActivity.class);
        // Without a login, the button opens the login screen and starts nothing.
        app.click("game_progress");
        assertEquals("LoginActivity", app.top().getClass().getSimpleName());
        app.back();

        loggedIn();
        // Registered only now, so the event caught is the one from this download.
        EventBus.getDefault().register(this);
        app.click("game_progress");
        assertTrue(app.texts(), app.texts().contains("您还没有连接WiFi"));
        // The app asks for the real address at a path built from down_url's path, the token, the
        // game id and the promote id. The answer is a JSON string holding the APK's URL.
        api.ok("files/sword.apk/token/tok-1/game_id/7/promote_id/" + PromoteInfo.getInstance().getPromoteId(), "\"" + url + "\"");
        app.click("tvAllow");
        ProgressButton button = (ProgressButton) app.view("game_progress");
        // Polls for up to 50 × 100 ms = 5 s. State 3 is the finished state this test waits for.
        for (int i = 0; i < 50 && button.getState() != 3; i++) app.waitMs(100);
        assertEquals(3, button.getState());
        // The event carries the saved APK's path and the package name read from the row.
        assertTrue(new File(handedOn.getApkPath()).isFile());
        assertEquals(PKG, handedOn.getPackageName());
        app.top().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
        app.settle();
        // The package-added broadcast for the same package makes the app delete the APK it kept.
        assertFalse(new File(handedOn.getApkPath()).exists());
    }

    @Test
    public void aRefusedDownloadAddressLeavesTheRowAsItWas() {
        api.ok("index/get_index_v6", json("[{'type':7,'tj_list':{'game_id':'7','game_name':'测试之剑','xia_status':1,"
                + "'pack_name':'" + PKG + "','down_url':'" + api.server.url("/files/sword.apk") + "'}}]"));
        loggedIn();
        start(MainActivity.class);
        app.click("game_progress");
        String address = "files/sword.apk/token/tok-1/game_id/7/promote_id/" + PromoteInfo.getInstance().getPromoteId();
        // The address request fails with 502 and an HTML body. The button should stay at state 0
        // and the app should stay on MainActivity.
        api.answer(address, new MockResponse().setResponseCode(502).setBody("<html>Bad Gateway</html>"));
        app.click("tvAllow");
        // Waits for the request to arrive, then gives the UI 300 ms to react to the failure before
        // checking.
        ApiServer.idleUntil(() -> api.sent(address).size() == 1);
        app.waitMs(300);
        assertEquals("MainActivity", app.top().getClass().getSimpleName());
        assertEquals(0, ((ProgressButton) app.view("game_progress")).getState());
    }

    @Test
    public void theManagerListsATaskWithGamesYouMayLikeAndDeletesItWithItsFile() throws IOException {
        // The task is tagged with the package; extra2 holds the name shown in the list and extra3
        // the package. save stores the record that DownloadActivity lists.
        DownloadTask task = OkDownload.request(PKG, OkGo.get(serveApk("files/sword.apk")))
                .extra1("").extra2("测试之剑").extra3(PKG).save();
        task.start();
        // Polls for up to 5 s so that the row shows a finished download.
        for (int i = 0; i < 50 && task.progress.status != Progress.FINISH; i++) app.waitMs(100);
        api.ok("app.php/game/dow_recommend", json("[{'id':'8','relation_game_name':'星海','dow_num':'30'}]"));
        start(DownloadActivity.class);
        // The row shows the name, the downloaded and total sizes in B, a done state and an install
        // button; the sizes vary, so a regex is used.
        assertTrue(app.texts(), app.texts().matches(".*测试之剑 \\| [0-9.]+B/[0-9.]+B \\| 下载完成 \\| 安装.*"));
        assertTrue(app.texts(), app.texts().contains("猜你喜欢 | 星海 | 30人在玩"));

        SwipeMenuLayout row = (SwipeMenuLayout) ((ViewGroup) app.view("downloading_list")).getChildAt(0);
        // Opening the swipe menu and calling computeScroll once moves the row so that its right
        // menu can take a click.
        row.smoothOpenRightMenu(0);
        row.computeScroll();
        ((ViewGroup) app.view("swipe_right")).getChildAt(0).performClick();
        app.settle();
        assertFalse(new File(task.progress.filePath).exists());
        assertTrue(DownloadManager.getInstance().getAll().isEmpty());
    }
}
