/*
 * Drives the gifts tab of a game's page for a logged-in user, with two gift packs listed. Taking
 * the first gets a code back, which is shown in the page. Taking the second gets an error envelope
 * with null data, and the test checks that this adds no code line.
 */
package com.bellaria.quickplay.detail;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** J31: taking a gift code on the game page's gifts tab. */
public class GameGiftsTest extends DetailCase {

    @Test
    public void takenGiftShowsItsCodeAndAGoneOneShowsNone() {
        loggedIn();
        // Both packs answer is_receive 1, so both rows offer the get button that clickIn presses.
        api.ok("Gift/get_gift_lists", "[{\"id\":\"51\",\"giftbag_name\":\"新手礼包\",\"desribe\":\"元宝\",\"is_receive\":1},"
                + "{\"id\":\"52\",\"giftbag_name\":\"豪华礼包\",\"desribe\":\"坐骑\",\"is_receive\":1}]");
        api.ok("Gift/get_novice", "\"CODE-51\"");
        openGame("", PLAIN);
        waitFor("豪华礼包");

        clickIn("新手礼包", "btnGet");
        waitFor("礼包激活码：CODE-51");
        assertSent("Gift/get_novice", "gift_id=51", "token=tok-1");
        assertSent("gift/detail", "giftbag_id=51");

        // From here every get_novice call answers with the error body, so only the code from the
        // first call can be on screen.
        api.answer("Gift/get_novice", "{\"code\":1014,\"msg\":\"已领完\",\"data\":null}");
        clickIn("豪华礼包", "btnGet");
        assertSent("Gift/get_novice", "gift_id=52");
        assertSent("gift/detail", "giftbag_id=52");
        assertTrue(!app.texts().contains("礼包激活码：null") && app.texts().contains("礼包激活码：CODE-51"));
    }
}
