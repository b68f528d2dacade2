/*
 * Reaches screens that no navigation in the app starts, by starting them directly or hosting them.
 * They are the welfare centre with its prize wheel, H-coin page and sign-in; the old gift list;
 * and the opened-servers fragment. centre() answers the centre's index with eight prizes and a
 * given H-coin balance, then opens it. until() polls a condition and fails if it never holds.
 */
package com.bellaria.quickplay.noentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bellaria.quickplay.AppTest;
import com.bellaria.quickplay.ui.home.gamegifts.GameGiftsActivity;
import com.bellaria.quickplay.ui.me.benifitcenter.BenifitCenterActivity;
import com.bellaria.quickplay.ui.newservice.OpenedServiceFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Screens that the app's own navigation never starts: welfare centre (J92), old gift list (J93), opened servers (J94). */
public class NoEntryTest extends AppTest {

    /**
     * userCoins is the user's H-coin balance. Each draw costs h_coin 10, shown as "-10H币", and the
     * prizes are named 奖品1 to 奖品8.
     */
    private void centre(int userCoins) {
        StringBuilder prizes = new StringBuilder();
        // A comma goes before every prize but the first.
        for (int i = 1; i <= 8; i++) prizes.append(i > 1 ? "," : "").append("{\"name\":\"奖品").append(i).append("\",\"img\":\"\"}");
        api.ok("welfareCenter/index", "{\"user_h_coin\":" + userCoins + ",\"h_coin\":10,\"help_post_id\":5,\"prize_list\":[" + prizes + "]}");
        start(BenifitCenterActivity.class);
    }

    private void until(BooleanSupplier done) {
        // Polls up to 150 times at 200 ms, about 30 s of app time, then asserts, unlike
        // NewServiceTest.waitFor.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) app.waitMs(200);
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void wheelDrawsThenTheCentreReloadsAndTheRecordsListThePrize() {
        loggedIn();
        api.ok("welfareCenter/lottery", "{\"msg\":\"恭喜抽中奖品3\",\"prize_id\":3}");
        api.ok("welfareCenter/lottery_record", "[{\"create_time\":\"06-02 20:30\",\"lottery_level\":\"三等奖\",\"lottery_name\":\"奖品3\",\"order_no\":\"LT01\"}]");
        // A balance of 30 covers the draw cost of 10, so the draw goes through.
        centre(30);
        assertTrue(app.texts(), app.texts().contains("奖品8") && app.texts().contains("-10H币"));

        app.click("draw_now");
        assertTrue(sent("welfareCenter/lottery"), sent("welfareCenter/lottery").contains("token=tok-1"));
        // A second index request shows the centre reloaded after the draw.
        until(() -> api.sent("welfareCenter/index").size() == 2);

        app.click("ll_lc_record");
        app.waitMs(500);
        assertTrue(app.texts(), app.texts().contains("LT01") && app.texts().contains("三等奖"));
    }

    @Test
    public void hCoinPageShowsWaysAndHistoryAndSignsIn() {
        loggedIn();
        StringBuilder ways = new StringBuilder();
        // Five ways, each with the same desc and remark; the screen wraps desc in full-width
        // parentheses.
        for (String n : new String[]{"发帖", "回帖", "加精", "签到", "点赞"}) {
            ways.append(ways.length() > 0 ? "," : "").append("{\"name\":\"").append(n).append("\",\"desc\":\"每次+2\",\"remark\":\"上限10\"}");
        }
        api.ok("welfareCenter/h_coin_guide", "[" + ways + "]");
        api.ok("welfareCenter/h_coin_record", "[{\"h_coin\":\"-10\",\"title\":\"幸运抽奖\",\"friend_date\":\"06-02\"}]");
        api.ok("Point/sign_in_list", "{\"today\":\"0\",\"desc\":\"连签7天\",\"list\":[{\"day\":\"1\",\"point\":\"5\",\"status\":0}]}");
        // The index still answers a balance of 30, so the 35 shown afterwards can only come from
        // this sign-in answer.
        api.ok("Point/sign_in", "{\"h_coin\":35,\"point\":5,\"day\":1}");
        centre(30);
        app.click("ll_h_bi");
        app.waitMs(500);
        assertTrue(app.texts(), app.texts().contains("（每次+2）") && app.texts().contains("幸运抽奖"));

        app.click("go_sign");
        app.click("tvSubmit");
        // Gives the sign-in request and the balance update time to finish.
        app.waitMs(1500);
        assertTrue(sent("Point/sign_in"), sent("Point/sign_in").contains("token=tok-1"));
        assertEquals("35", ((TextView) app.view("my_h_bi")).getText().toString());
    }

    @Test
    public void tooFewHCoinsSendNoDraw() {
        // A balance of 5 is below the draw cost of 10, so tapping draw sends no lottery request.
        centre(5);
        app.click("draw_now");
        app.waitMs(500);
        assertEquals(0, api.sent("welfareCenter/lottery").size());
    }

    @Test
    public void oldGiftListTakesAGift() {
        loggedIn();
        api.ok("Gift/gift_all_lists", "[{\"id\":\"101\",\"giftbag_name\":\"星辰新手礼包\",\"desribe\":\"钻石x200\",\"status\":1,"
                + "\"start_time\":\"06-01\",\"end_time\":\"12-31\"}]");
        // The code comes back as a bare JSON string in data.
        api.ok("Gift/get_novice", "\"GIFT-0001\"");
        start(GameGiftsActivity.class);
        assertTrue(app.texts(), app.texts().contains("星辰新手礼包"));

        app.click("game_gift_take");
        assertTrue(sent("Gift/get_novice"), sent("Gift/get_novice").contains("gift_id=101"));
        // After a take, the button's text changes to mark the gift as taken.
        assertEquals("已领取", ((TextView) app.view("game_gift_take")).getText().toString());
    }

    @Test
    public void oldGiftListWithNoDataShowsItsTip() {
        loggedIn();
        // A 404 envelope leaves the list empty, which must show the no-gifts tip.
        api.answer("Gift/gift_all_lists", "{\"code\":404,\"msg\":\"x\",\"data\":null}");
        start(GameGiftsActivity.class);
        assertEquals(View.VISIBLE, app.view("tip_no_gifts").getVisibility());
    }

    @Test
    public void openedServersListInAHostActivity() {
        api.ok("Server/get_lists", "[{\"server_name\":\"双线1服\",\"start_time\":\"06-01 10:00\",\"discount\":\"8.5\","
                + "\"game_id\":\"1001\",\"game_name\":\"星辰传说\",\"icon\":\"\",\"down_url\":\"\"}]");
        // A bare FragmentActivity hosts the fragment, since no app screen starts it; commitNow
        // adds it at once, before the wait.
        FragmentActivity host = (FragmentActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OpenedServiceFragment()).commitNow();
        app.waitMs(500);

        String query = sent("Server/get_lists");
        // The opened-servers list is asked for with status=1 from page 1.
        assertTrue(query, query.contains("status=1") && query.contains("p=1"));
        // discount 8.5 is shown as "8.5折".
        assertTrue(app.texts(), app.texts().contains("星辰传说") && app.texts().contains("双线1服") && app.texts().contains("8.5折"));
    }
}
