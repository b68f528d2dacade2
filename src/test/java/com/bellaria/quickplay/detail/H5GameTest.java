/*
 * Opens an H5 game from its game page and drives the H5GameWebActivity that hosts it. The first
 * test checks the URL the game loads and the values its KWSDKH5 JavaScript interface returns. It
 * then hands a pay link to the pay WebView, checks the Referer header and that a weixin: redirect
 * goes out as an activity intent while the game stays on top, and checks that leaving the game
 * shows the floating icon on the next page. The second test checks that a pay link which no
 * installed app can open leaves the game on top.
 */
package com.bellaria.quickplay.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bellaria.quickplay.ui.detail.strategy.GameStrategyActivity;
import com.bellaria.quickplay.ui.h5game.H5GameWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J20: an H5 game from its game page, its KWSDKH5 bridge, WeChat H5 pay and the floating icon. */
public class H5GameTest extends DetailCase {

    @Test
    public void h5GameRunsWithTheBridgeHandsPayToWeChatAndFloatsWhenLeft() {
        loggedIn();
        openGame(",\"is_h5\":1,\"h5_game_url\":\"http://h5.example/play\"", PLAIN);
        app.click("tvOpenH5Game");
        H5GameWebActivity game = (H5GameWebActivity) app.top();
        // The game's WebView has no id of its own: it is the first child of the first child of the
        // fl_user_contract container.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) app.view("fl_user_contract")).getChildAt(0)).getChildAt(0);
        assertEquals("http://h5.example/play", shadowOf(web).getLastLoadedUrl());

        // The object registered under that interface name is the activity itself, so the test
        // calls its getters directly, as page script would.
        H5GameWebActivity bridge = (H5GameWebActivity) shadowOf(web).getJavascriptInterface("KWSDKH5");
        assertEquals("tok-1", bridge.getToken());
        assertEquals("7", bridge.getGame_id());
        assertTrue(bridge.getInfo(), bridge.getInfo().contains("\"user_id\":\"player1\""));

        bridge.toWxPay("http://pay.example/order/1");
        app.settle();
        WebView pay = (WebView) app.view("webPay");
        assertEquals("http://sdk.example/", shadowOf(pay).getLastAdditionalHttpHeaders().get("Referer"));
        // A true result means the client handled the weixin: link itself instead of loading it.
        // The next line shows that the link was started as an activity.
        assertTrue(shadowOf(pay).getWebViewClient().shouldOverrideUrlLoading(pay, "weixin://wap/pay?prepayid=1"));
        assertEquals("weixin", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getScheme());
        app.settle();
        assertSame(game, app.top());

        bridge.goBack();
        // This page is opened after goBack, and its float_home view is expected to be visible.
        start(GameStrategyActivity.class, "gameId", "7");
        assertEquals(View.VISIBLE, app.view("float_home").getVisibility());
    }

    @Test
    public void aPayLinkThatNoAppOpensKeepsTheGame() {
        loggedIn();
        openGame(",\"is_h5\":1,\"h5_game_url\":\"http://h5.example/play\"", PLAIN);
        app.click("tvOpenH5Game");
        H5GameWebActivity game = (H5GameWebActivity) app.top();
        // With checkActivities(true), Robolectric refuses to start an intent that no installed
        // activity resolves. The alipays link therefore has no app to go to.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        game.toPay("alipays://platformapi/startapp?appId=1");
        app.settle();
        assertSame(game, app.top());
    }
}
