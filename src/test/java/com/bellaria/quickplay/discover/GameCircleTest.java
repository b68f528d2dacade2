/*
 * Tests the game circle feed and the writing of a new post. The screens are started directly here,
 * the feed in a bare FragmentActivity and the post flow from its block picker. The server answers
 * are canned, and each test then checks the text on screen, the parameters of the requests and the
 * intent of the screen opened last. pickImage plays the part of the system image picker with a
 * generated 40×30 PNG, and the upload test decodes the picture from the multipart body it sent.
 */
package com.bellaria.quickplay.discover;

import static com.bellaria.quickplay.discover.DiscoverTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bellaria.quickplay.AppTest;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.InvitationCatalogBean;
import com.bellaria.quickplay.ui.discover.gamecircle.GameCircleFragment;
import com.bellaria.quickplay.ui.discover.gamecircle.newinvitation.NewInvitationActivity;
import com.bellaria.quickplay.ui.discover.gamecircle.selectblock.SelectBlockActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/** The game circle (J82) and writing a post (J83): screens that nothing in the app opens, started here as their callers would. */
public class GameCircleTest extends AppTest {

    @Before
    public void answers() throws Exception {
        // One post, id 77, with 8 likes, is the feed answer in every test here.
        api.ok("community/circle_list", "[{\"id\":\"77\",\"title\":\"攻略分享\",\"status\":\"精华\",\"post_abstrac\":\"开局先升级\",\"nickname\":\"阿强\","
                + "\"like_num\":\"8\",\"read_num\":\"30\",\"is_like\":0,\"img_list\":[]}]");
    }

    @Test
    public void circleFeedShowsPostsAndLikesThem() {
        loggedIn();
        api.ok("comment/like_post", "null").ok("community/post_details", "{\"id\":\"77\",\"title\":\"攻略分享\"}");
        // The fragment has no activity of its own here, so it is added to a plain
        // FragmentActivity's content view. commitNow attaches it at once, before settle() runs its
        // loading.
        FragmentActivity host = (FragmentActivity) start(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GameCircleFragment()).commitNow();
        app.settle();
        // The shown texts are joined with " | ", and this is the whole row of the one post
        // followed by the post button.
        assertTrue(app.texts(), app.texts().contains("阿强 |  精华  攻略分享 | 开局先升级 | 浏览  | 30 | 8 | 发帖"));
        // The feed asks for page 1 and sends the token that loggedIn() sets up.
        has(sent("community/circle_list"), "p=1", "token=tok-1");

        tap(app, row(app, "开局先升级").findViewById(R.id.invitation_prise));
        // Liking raises the count from 8 to 9.
        assertEquals("9", ((TextView) row(app, "开局先升级").findViewById(R.id.invitation_prise)).getText().toString());
        has(sent("comment/like_post"), "post_id=77");
        tap(app, row(app, "开局先升级"));
        // Tapping the row opens the post with its id 77.
        assertEquals("77", app.top().getIntent().getStringExtra("invitation_id"));
    }

    @Test
    public void newPostWithAnImageAndAGameIsSent() throws Exception {
        loggedIn();
        // Picking this block makes its id 1002 the game_id of the post.
        api.ok("community/get_post_default_plate", "[{\"id\":\"1002\",\"relation_game_name\":\"仙剑奇缘\"}]");
        api.ok("files/upload_post_img", "[{\"img_url\":\"http://127.0.0.1:1/up1.png\",\"img_id\":\"11\"}]");
        api.ok("community/get_post_check_game_default", "[{\"id\":\"1003\",\"relation_game_name\":\"三国霸业\",\"icon\":\"i\","
                + "\"features\":\"攻城\",\"dow_num\":\"20\",\"game_score\":\"7.8\",\"game_type_name\":\"策略\"}]");
        api.ok("community/send_post", "{\"id\":\"90\"}").ok("community/post_details", "{\"id\":\"90\",\"title\":\"新人求带\"}");
        start(SelectBlockActivity.class);
        tap(app, row(app, "仙剑奇缘"));
        app.type("et_new_title", "新人求带");
        ((EditText) ((ViewGroup) ((ViewGroup) app.view("et_new_content")).getChildAt(0)).getChildAt(0)).append("大家好");
        pickImage();
        app.click("select_game");
        tap(app, row(app, "三国霸业"));
        app.click("send_invitation");

        // The body is cloned so that reading it does not use up the recorded request.
        byte[] body = api.sent("files/upload_post_img").get(0).getBody().clone().readByteArray();
        String upload = new String(body, StandardCharsets.UTF_8);
        // A JFIF image starts with a 2-byte start marker, a 2-byte APP0 marker and a 2-byte length
        // before "JFIF", so its first byte lies 6 before that text. The decode after this line
        // checks that the picked PNG went out as a 40-pixel-wide JPEG.
        int jpeg = upload.indexOf("JFIF") - 6;
        assertEquals("the picked 40x30 picture is sent", 40, BitmapFactory.decodeByteArray(body, jpeg, body.length - jpeg).getWidth());
        // The picture goes in the "file[]" form field, and the token is in the body.
        assertTrue(upload.contains("name=\"file[]\"") && upload.contains("tok-1"));
        // The post body joins the typed text, an img tag with the uploaded URL, and a div holding
        // the picked game's fields as JSON.
        has(sent("community/send_post"), "game_id=1002", "title=新人求带", "post_abstrac=大家好", "img_list=http://127.0.0.1:1/up1.png",
                "content=大家好<img src=\"http://127.0.0.1:1/up1.png\"/><div>{\"icon\":\"i\",\"id\":\"1003\",\"relation_game_name\":\"三国霸业\","
                + "\"features\":\"攻城\",\"dow_num\":\"20\",\"game_score\":\"7.8\",\"game_type_name\":\"策略\"}</div>");
        // After sending, the new post's page opens with the id 90 from the send_post answer.
        assertEquals("90", app.top().getIntent().getStringExtra("invitation_id"));
    }

    @Test
    public void postWithoutTitleIsNotSent() {
        // A block with only an id, enough to start the screen; no title is typed.
        InvitationCatalogBean block = new InvitationCatalogBean();
        block.id = "1";
        start(NewInvitationActivity.class, "game_block", block);
        app.click("send_invitation");
        assertEquals("请输入标题", toast());
        assertTrue(api.sent("community/send_post").isEmpty());
    }

    /** Taps "insert image" and answers the system picker with a small PNG, as a user picking one would. */
    private void pickImage() throws Exception {
        app.view("select_picture").performClick();
        // The picker is the next activity started for a result after the insert-image tap.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(app.top()).getNextStartedActivityForResult();
        File png = new File(app.top().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Writes a blank 40×30 PNG, the size the upload test checks for.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picked file's Uri to the screen as the picker's result.
        Shadows.shadowOf(app.top()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        app.settle();
    }
}
