/*
 * Checks vouchers, the new-user pack and the daily poster against the mock API, waiting on screen
 * texts through NewServiceTest.waitFor. COUPON is one voucher with id 31, and its url is the page
 * the how-to-use view loads. The poster test shows the poster once, then posts EveryDayPosterEvent
 * and expects no second fetch on the same day, by the date kept in UserPrefs.
 */
package com.bellaria.quickplay.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.bellaria.quickplay.ApiServer;
import com.bellaria.quickplay.AppTest;
import com.bellaria.quickplay.newservice.NewServiceTest;
import com.bellaria.quickplay.event.EveryDayPosterEvent;
import com.bellaria.quickplay.ui.MainActivity;
import com.bellaria.quickplay.ui.coupon.CouponActivity;
import com.bellaria.quickplay.util.DateUtils;
import com.bellaria.quickplay.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Vouchers (J42, J43), the new-user pack (J44) and the daily poster (J45). */
public class CouponTest extends AppTest {
    /**
     * The claim form is checked for this id 31, and the WebView for this url.
     */
    private static final String COUPON = "{\"id\":\"31\",\"name\":\"首充券\",\"money\":\"20\",\"pay_money\":\"满100可用\","
            + "\"time\":\"2024-12-31\",\"is_receive\":0,\"url\":\"http://127.0.0.1/use.html\"}";

    @Test
    public void welfareButtonLeadsToVouchersThatCanBeClaimed() {
        loggedIn();
        api.ok("Coupon/coupon_list", "[" + COUPON + "]")
                .answer("Coupon/coupon_apply", "{\"code\":200,\"msg\":\"领取成功\",\"data\":null}");
        start(MainActivity.class);
        app.click("ll_welfare");
        app.click("dialog_daijinquan");
        NewServiceTest.waitFor(app, "首充券");
        assertTrue(app.texts(), app.texts().contains("首充券"));

        app.click("take_coupon");
        assertTrue(sent("Coupon/coupon_apply").contains("id=31"));
        // After the claim the voucher list is fetched again, so the test waits for the second
        // request.
        ApiServer.idleUntil(() -> api.sent("Coupon/coupon_list").size() == 2);
    }

    @Test
    public void myVouchersHaveThreeTabsAndShowHowToUseOne() {
        loggedIn();
        api.ok("Coupon/coupon_apply_list", "[" + COUPON + "]");
        start(CouponActivity.class);
        app.click("my_coupon");
        NewServiceTest.waitFor(app, "使用方式");
        // Three requests are sent, one for each of the three tabs.
        assertEquals(3, api.sent("Coupon/coupon_apply_list").size());

        app.click("use_way");
        // The WebView is the first child of web_root's first child.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) app.view("web_root")).getChildAt(0)).getChildAt(0);
        assertEquals("http://127.0.0.1/use.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void newUserPackIsReceivedIntoMyVouchers() {
        loggedIn();
        // is_popup 1 opens NewPeopleWelfareActivity on start, and the claim must carry type_id 5.
        api.ok("Coupon/coupon_popup", "{\"is_popup\":1,\"type_id\":5,\"title\":\"新人专享\",\"desc\":\"三张代金券\","
                + "\"list\":[" + COUPON + "]}").answer("Coupon/coupon_popup_apply", "{\"code\":200,\"msg\":\"领取成功\"}");
        start(MainActivity.class);
        NewServiceTest.waitFor(app, "新人专享");
        assertEquals("NewPeopleWelfareActivity", app.top().getClass().getSimpleName());

        app.click("tvReceive");
        NewServiceTest.waitFor(app, "我的代金券");
        assertTrue(sent("Coupon/coupon_popup_apply").contains("type_id=5"));
        assertEquals("MyCouponActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void dailyPosterShowsOnceADay() {
        api.ok("transfer/poster_popup", "\"http://127.0.0.1/img/poster.png\"");
        start(MainActivity.class);
        // The 3000 ms wait comes before the poster dialog is awaited and iv_poster is looked up in
        // it.
        app.waitMs(3000);
        ApiServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        app.view("iv_poster");
        // Showing the poster saves today's date.
        assertEquals(DateUtils.getCurrentDate(), UserPrefs.getPosterDate());

        EventBus.getDefault().post(new EveryDayPosterEvent());
        // After the event and a wait longer than the first one, there is still a single poster
        // request.
        app.waitMs(3500);
        assertEquals(1, api.sent("transfer/poster_popup").size());
    }
}
