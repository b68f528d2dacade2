/*
 * Runs the benefit-center screen: it loads the user's H-coin balance, the cost of a draw and the
 * prize list through BenifitCenterPresenter, lets the user spin LuckyMonkeyPanelView, and stops
 * the wheel on the prize the server returns. The presenter reports back through showBenifitCenter
 * and showLuckDraw. Those fill the fields that the panel's start and end callbacks read, so a draw
 * request is sent only after a load has found the balance large enough. When a draw ends, the
 * screen reloads to show the new balance, unless the result carries prize id 99.
 */
package com.bellaria.quickplay.ui.me.benifitcenter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.BenifitCenterBean;
import com.bellaria.quickplay.bean.LuckDrawBean;
import com.bellaria.quickplay.ui.discover.gamecircle.invitationdetail.InvitationDetailActivity;
import com.bellaria.quickplay.ui.me.IntegerShopActivity;
import com.bellaria.quickplay.ui.me.hbi.MyHBiActivity;
import com.bellaria.quickplay.ui.me.luckdrawrecord.DrawRecordActivity;
import com.bellaria.quickplay.ui.widget.integration.LuckyMonkeyPanelView;
import com.bellaria.quickplay.util.LogHelper;

public class BenifitCenterActivity extends BaseActivity implements BenifitCenterContract.View2 {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.luck_view)
    LuckyMonkeyPanelView luckyMonkeyPanelView;
    private int userHCoin;
    private String helpPostId;
    /**
     * False until a load succeeds, so a spin before then only logs a message. Otherwise it is true
     * when the balance is at least the draw cost.
     */
    private boolean hasEnoughHCoin;
    /**
     * Set in showLuckDraw and read in onDrawEnd. A failed draw stores a result built locally with
     * prize id 99.
     */
    private LuckDrawBean luckDrawResult;
    /**
     * The moment the draw request was sent. showLuckDraw uses it to keep the wheel turning for
     * three seconds in total.
     */
    private long drawStartTime;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // initPresenter takes whatever createPresenter returns, and every later use casts
        // mPresenter to BenifitCenterPresenter, so an override must return that type.
        return createPresenter();
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_benifit_center;
    }

    @Override
    protected void initView() {
        tvTitle.setText("福利中心");
        luckyMonkeyPanelView.setOnDrawListener(new LuckyMonkeyPanelView.OnDrawListener() {
            @Override
            public void onDrawStart() {
                if (hasEnoughHCoin){
                    drawStartTime = System.currentTimeMillis();
                    ((BenifitCenterPresenter) mPresenter).drawLuckDraw();
                }else {
                    LogHelper.logMessage("您的H币不足");
                }
            }

            @Override
            public void onDrawEnd() {
                if (luckDrawResult.prize_id != 99){//不是抽到99号奖项才刷新
                    ((BenifitCenterPresenter) mPresenter).loadBenifitCenter();
                }
                LogHelper.logMessage(luckDrawResult.msg);
            }
        });
        showLoading();
        ((BenifitCenterPresenter) mPresenter).loadBenifitCenter();
    }

    protected BenifitCenterPresenter createPresenter(){
        return new BenifitCenterPresenter();
    }

    @OnClick(R.id.ivBack)
    protected void onBack(View view){
        finish();
    }

    @OnClick(R.id.ll_h_bi)
    protected void onHBi(View view){
        // userHCoin is 0 until the first successful load, so an early tap passes "0".
        MyHBiActivity.start(mContext, ""+userHCoin);
    }

    @OnClick(R.id.ll_lc_record)
    protected void onRecord(View view){
        DrawRecordActivity.start(mContext);
    }

    @OnClick(R.id.ll_lc_help)
    protected void onHelp(View view){
        // helpPostId stays null until a load succeeds, so a tap before then does nothing.
        if (!TextUtils.isEmpty(helpPostId)){
            InvitationDetailActivity.start(mContext, helpPostId);
        }
    }

    @OnClick(R.id.ll_integer_shop)
    protected void onShop(View view){
        IntegerShopActivity.start(mContext);
    }

    @Override
    public void showBenifitCenter(int code, String msg, BenifitCenterBean benifitBean) {
        // Failures only log the message, including the 404 with a null bean that the presenter
        // sends on a network error. The bean is read only when the code is 200.
        if (code==200){
            userHCoin = benifitBean.user_h_coin;
            // For example, a balance of 120 and a cost of 50 gives true. A balance of 30 gives
            // false, and later spins only log.
            hasEnoughHCoin = benifitBean.user_h_coin >= benifitBean.h_coin;
            // The second argument is 1 when the balance covers the cost and 2 otherwise.
            luckyMonkeyPanelView.setPrizeData(benifitBean.prize_list, hasEnoughHCoin ? 1 : 2);
            helpPostId = ""+benifitBean.help_post_id;
            luckyMonkeyPanelView.setTextView("-"+benifitBean.h_coin+"H币");
        }else {
            LogHelper.logMessage(msg);
        }
    }

    @Override
    public void showLuckDraw(int code, String msg, LuckDrawBean luckDraw) {
        if (code == 200){
            // Stored before the panel is told where to stop, because onDrawEnd reads it.
            luckDrawResult = luckDraw;
            long now = System.currentTimeMillis();
            // If the reply comes 1200 ms after the spin began, the stop is posted 1800 ms later,
            // so the wheel turns for 3000 ms in all. A reply after 3000 ms stops it at once.
            long cost = now - drawStartTime;
            // let the panel spin for at least three seconds
            if (cost < 3000){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Prize ids count from 1 and panel slots from 0, so prize 3 stops on slot
                        // 2.
                        luckyMonkeyPanelView.stopAt(luckDraw.prize_id - 1);
                    }
                }, 3000-cost);
            }else {
                luckyMonkeyPanelView.stopAt(luckDraw.prize_id - 1);
            }
        }else {
            // Builds a result with prize id 99, so onDrawEnd logs the server message and skips the
            // reload. The wheel is stopped on slot 0.
            luckDrawResult = new LuckDrawBean();
            luckDrawResult.msg = msg;
            luckDrawResult.prize_id = 99;
            luckyMonkeyPanelView.stopAt(0);
        }
    }
}
