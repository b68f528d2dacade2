/*
 * Runs the recycle centre reached from the welfare dialog through three cases. One recycles an
 * account with an SMS code. One redeems an account while the server reports too few coins. One
 * lists the two kinds of records. Each test sets the answers of the transfer endpoints before
 * opening the screen, then drives the pickers, the code field and the submit button. It then
 * checks the form fields that were sent.
 */
package com.bellaria.quickplay.benefit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bellaria.quickplay.util.UserPrefs;

import org.junit.Test;

/** J53-J55: recycling a small account, redeeming it, and the records of both. */
public class RecycleBinTest extends BenefitAppTest {
    /**
     * One account of game 1001 with user id 11. Both the recycle and redeem pickers list it, and
     * the forms are checked for these two ids.
     */
    static final String ACCOUNTS = "[{\"game_id\":\"1001\",\"game_name\":\"星辰传说\",\"user_id\":\"11\",\"nickname\":\"小号一\"}]";

    @Test
    public void recyclingASmallAccountSendsItWithTheSmsCode() {
        UserPrefs.saveBoundPhone("138****8000");
        api.ok("transfer/my_transfer_desc", "{\"title\":\"回收说明\",\"desc\":\"7天内可赎回\"}").ok("transfer/recovery_select", ACCOUNTS);
        api.ok("transfer/trans_sms", "null").answer("transfer/recovery_apply", "{\"code\":200,\"msg\":\"回收申请已提交\",\"data\":null}");
        welfare("dialog_recovery_centre");
        shows("7天内可赎回");
        assertTrue(sent("transfer/my_transfer_desc").contains("type=2"));

        app.click("tvAccountApply");
        pick("tvRecoveryName", "tvRecoveryAccount");
        app.click("verificationCodeTextView");
        app.type("edtVerCode", "654321");
        app.click("btnSubmitTo");
        toasted("回收申请已提交");
        app.waitMs(100);
        // After the success toast, RecycleBinCentreActivity is back on top.
        assertEquals("RecycleBinCentreActivity", app.top().getClass().getSimpleName());
        assertTrue(sent("transfer/recovery_select").contains("game_id=1001"));
        assertTrue(sent("transfer/trans_sms").contains("type=1"));
        String form = sent("transfer/recovery_apply");
        assertTrue(form, form.contains("game_id=1001") && form.contains("user_id=11") && form.contains("code=654321"));
    }

    @Test
    public void redeemShowsTheCostAndOffersATopUpWhenCoinsLack() {
        UserPrefs.saveBoundPhone("138****8000");
        api.ok("transfer/recovery_select", ACCOUNTS).ok("transfer/trans_sms", "null");
        // recovery_select is asked twice. Without pu_id it answers with the account list. With
        // pu_id it answers with that account's cost of 15 and 30, which both the cost line and the
        // confirm dialog repeat.
        answerWith("transfer/recovery_select", "pu_id", "{\"balance_a\":\"15\",\"transfer_spot\":\"30\"}");
        // Code 4020 is the redeem answer that the test expects to raise the top-up prompt.
        api.answer("transfer/recovery_redeem", "{\"code\":4020,\"msg\":\"平台币不足\",\"data\":null}");
        welfare("dialog_recovery_centre");
        app.click("tvRedeemApply");
        pick("tvRedeemName", "tvRedeemAccount");
        shows("需要消耗：15平台币     30转游点");
        app.click("verificationCodeTextView");
        app.type("edtVerCode", "654321");

        app.click("btnSubmitTo");
        shows("确定要消耗15平台币与30转游点赎回该账号吗？");
        app.click("tvAllow");
        shows("平台币不足，请充值！");
        assertTrue(sent("transfer/recovery_redeem").contains("user_id=11"));
        // This second tvAllow confirms the top-up prompt (the first confirmed the cost dialog) and
        // leads to RechargeActivity.
        app.click("tvAllow");
        assertEquals("RechargeActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void recycleAndRedeemRecordsAreListedByType() {
        api.ok("transfer/recovery_list", "[{\"game_name\":\"星辰传说\",\"nickname\":\"小号一\",\"transfer_spot\":\"30\","
                + "\"balance_a\":\"15\",\"status\":\"3\",\"status_btn\":\"已拒绝\",\"denial_reason\":\"7天内有登录\"}]");
        welfare("dialog_recovery_centre");
        app.click("tvAccountRecord");
        shows("奖励转游点： | 30");
        // One record answer serves both lists. The recycle records (type=1) leave out the status
        // label, while the redeem records (type=2) show it together with the refusal reason.
        assertFalse(app.texts().contains("已拒绝"));
        assertTrue(sent("transfer/recovery_list").contains("type=1"));
        app.back();
        app.click("tvRedeemRecord");
        shows("已拒绝", "拒绝原因：7天内有登录");
        assertTrue(sent("transfer/recovery_list").contains("type=2"));
    }
}
