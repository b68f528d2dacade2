/*
 * Shows one gift pack (its game, contents, validity, remaining stock and activation codes) beside
 * a grid of other games, and lets the user claim or share it. The gift id comes from a view-intent
 * query parameter, from the "gift_id" extra, or from sdkLoginSuccess, and each source at once asks
 * the presenter for the detail and the game list. Results arrive through showGiftDetail,
 * showGiftGameList, showTakeGameGiftsResult and showShare, which fill the bound views and both
 * adapters. initView creates the adapters before starting its loads because the show methods write
 * into them, and showGiftDetail stores gameId, which the game-opening clicks read.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.ColorTextFormatter;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.BaseSdkGameActivity;
import com.bellaria.quickplay.bean.GiftDetailBean;
import com.bellaria.quickplay.bean.GiftGameListBean;
import com.bellaria.quickplay.bean.SdkJumpBean;
import com.bellaria.quickplay.bean.ShareBean;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;
import com.bellaria.quickplay.ui.me.ShareDialog;
import com.bellaria.quickplay.ui.me.gifts.ActivationCodeAdapter;

import java.util.HashMap;

public class GiftDetailActivity extends BaseSdkGameActivity implements BaseQuickAdapter.OnItemClickListener, GiftDetailContract.View2 {
    @BindView(R.id.gift_game_logo)
    ImageView giftGameLogo;
    @BindView(R.id.gift_game_name)
    TextView giftGameName;
    @BindView(R.id.gift_game_title)
    TextView giftGameTitle;
    @BindView(R.id.gift_game_desc)
    TextView giftGameDesc;
    @BindView(R.id.gift_detail_name)
    TextView giftDetailName;
    @BindView(R.id.gift_less_bar)
    ProgressBar giftLessBar;
    @BindView(R.id.gift_less_percent)
    TextView giftLessTv;
    @BindView(R.id.gift_detail_desc)
    ExpandableTextView giftDetailDesc;
    @BindView(R.id.gift_detail_time)
    TextView giftDetailTime;
    @BindView(R.id.gift_get_type)
    ExpandableTextView giftGetType;
    @BindView(R.id.gift_detail_get)
    TextView btnTakeGift;
    @BindView(R.id.gift_detail_desc_got)
    TextView giftDescGot;
    @BindView(R.id.gift_detail_time_got)
    TextView giftTimeGot;
    @BindView(R.id.gift_get_type_got)
    TextView gotType;
    @BindView(R.id.tv_develop)
    TextView developTv;    //展开更多
    @BindView(R.id.tv_receive)
    TextView receiveTv;
    @BindView(R.id.rv_game_list)
    RecyclerView mRvGameList; //游戏列表
    @BindView(R.id.rv_gift)
    RecyclerView mRvGift; //激活码
    /**
     * Fills the four-column grid of other games; taps on its cells go to onItemClick.
     */
    private GiftDetailGameAdapter gameAdapter;
    /**
     * Holds the activation codes from the detail; its expanded flag drives the label and arrow of
     * the develop toggle.
     */
    private ActivationCodeAdapter giftAdapter;

    /**
     * 礼包id
     */
    private String giftId;

    /**
     * Game of the current gift, copied from the last detail; it stays 0 until showGiftDetail runs
     * and is sent to GameDetailActivity as text by the game clicks.
     */
    private int gameId;
    private String novice;
    /**
     * Last detail delivered; a null result is stored too and leaves every view as it was.
     */
    private GiftDetailBean giftDetail;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Opens the screen from inside the app; the id travels in the "gift_id" extra, which
     * readGiftIdFromIntent reads on its non-view branch.
     */
    public static void start(Context context, String giftId) {
        Intent it = new Intent();
        it.setClass(context, GiftDetailActivity.class);
        it.putExtra("gift_id", giftId);
        context.startActivity(it);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_gift_detail;
    }

    @Override
    protected void sdkLoginSuccess(Object object) {
        // Called with the jump payload after the SDK login check; the cast expects
        // SdkJumpBean.GiftDetailBean, and its id replaces any earlier one before both loads start.
        giftId = ((SdkJumpBean.GiftDetailBean) object).getGift_id();
        ((GiftDetailPresenter) mPresenter).loadGiftDetail(giftId);
        ((GiftDetailPresenter) mPresenter).loadGiftGameList();
    }

    private void readGiftIdFromIntent() {
        Intent intent = getIntent();
        // A view intent carries the id as the gift_id query parameter, and without a data URI
        // giftId is left unchanged; any other launch reads the extra set by start.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null) {
                giftId = data.getQueryParameter("gift_id");
            }
        } else {//通过app启动
            giftId = getIntent().getExtras().getString("gift_id");
        }
    }

    @Override
    protected void initView() {
        // Runs the SDK jump check first; isTag, read below, decides whether this screen loads from
        // its own intent here or leaves loading to sdkLoginSuccess.
        sdkLoginCheck(SdkJumpBean.SdkType.GIFT_DETAILS);
        setupLists();
        // When isTag is false the id comes from the launch intent and both loads start here.
        if (!isTag) {
            readGiftIdFromIntent();
            ((GiftDetailPresenter) mPresenter).loadGiftDetail(giftId);
            ((GiftDetailPresenter) mPresenter).loadGiftGameList();
        }
    }

    private void setupLists() {
        giftAdapter = new ActivationCodeAdapter();
        mRvGift.setLayoutManager(new LinearLayoutManager(mContext));
        mRvGift.setAdapter(giftAdapter);

        gameAdapter = new GiftDetailGameAdapter();
        mRvGameList.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRvGameList.setAdapter(gameAdapter);
        gameAdapter.setOnItemClickListener(this);
    }

    protected GiftDetailPresenter createPresenter() {
        return new GiftDetailPresenter();
    }

    @OnClick(R.id.gift_detail_back)
    protected void onBack(View view) {
        finish();
    }

    @OnClick(R.id.gift_share)
    protected void onShare(View view) {
        // Sharing needs a logged-in user; otherwise the "please log in" message is logged and the
        // login flow starts instead of the share request.
        if (!UserPrefs.isLoggedIn()) {
            LogHelper.logMessage("请先登录");
            toBaseLogin(null);
            return;
        }
        ((GiftDetailPresenter) mPresenter).loadShare(giftId);
    }

    @OnClick({R.id.gift_game_go, R.id.gift_game_logo, R.id.gift_game_name, R.id.gift_game_desc, R.id.gift_game_title})
    protected void onGameGo(View view) {
        // Five views route here; gameId is the int from the last detail, turned into a string.
        GameDetailActivity.start(mContext, gameId + "");
    }

    @OnClick(R.id.gift_detail_get)
    protected void onTakeGift(View view) {
        // Selected state is the claim gate set by showGiftDetail: only a selected button sends the
        // claim request, while a visible but unselected button just logs the not-yet-eligible
        // message.
        if (btnTakeGift.isSelected()) {
            ((GiftDetailPresenter) mPresenter).takeGameGift(giftId);
        } else LogHelper.logMessage("您还未达到领取该礼包条件~");
    }

    @OnClick(R.id.change_game)
    protected void onGameChange(View view) {
        ((GiftDetailPresenter) mPresenter).loadGiftGameList();
    }

    @OnClick(R.id.tv_develop)
    protected void onDevelopClick(View view) {
        // Flips the code list between collapsed and expanded, then relabels the toggle to match.
        giftAdapter.setExpanded(!giftAdapter.isExpanded());
        updateDevelopButton();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes the adapter's own data, so the bean is the tapped grid cell.
        GiftGameListBean.GiftGameBean bean = (GiftGameListBean.GiftGameBean) adapter.getData().get(position);
        GameDetailActivity.start(mContext, bean.game_id);
    }

    @Override
    public void showGiftDetail(GiftDetailBean bean) {
        giftDetail = bean;
        if (giftDetail == null)
            return;
        gameId = bean.game_id;
        novice = bean.novice;
        // 游戏封面
        GlideImageHelper.loadImageWithRadius(mContext, bean.icon, 10, giftGameLogo);
        // 游戏名称
        giftGameName.setText(bean.game_name);
        giftGameTitle.setText(bean.features);
        // Builds one line such as "RPG | 8.5分 · 1200人在玩" from type, score and player count.
        giftGameDesc.setText(bean.game_type_name + " | " + bean.game_score + "分 · " + bean.dow_num + "人在玩");
        int color = Color.parseColor("#FF933F");

        // 礼包名
        giftDetailName.setText(bean.giftbag_name);
        // novice_num feeds both the bar and the remaining-percent label, e.g. 40 fills a bar with
        // max 100 to 40 and reads 剩余40%.
        giftLessBar.setProgress(bean.novice_num);
        giftLessTv.setText("剩余" + bean.novice_num + "%");
        giftDetailTime.setText("有效期：" + bean.start_time + " 至 " + bean.end_time);
        giftDetailDesc.setContent("礼包内容：" + bean.desribe);
        giftGetType.setContent("兑换方式：" + bean.digest);
        // Replaces the code list, after which updateDevelopButton recomputes the toggle from the
        // new count.
        giftAdapter.setNewData(bean.getNoviceItems());

        // Hidden by default; only a received gift with pay_condition "1" shows the count line
        // again below.
        receiveTv.setVisibility(View.GONE);
        updateDevelopButton();
        // is_receive 1 makes the claim button selected, clickable and visible, and the count line
        // reads e.g. 已领取2/5, with the received number 2 passed to ColorTextFormatter along with
        // the color above. Any other value deselects and hides the button, except that
        // pay_condition "1" shows it again as clickable but unselected, so a tap only logs the
        // eligibility message.
        if (bean.is_receive == 1) {
            receiveTv.setText(ColorTextFormatter.format(color, "已领取" + bean.received_sum + "/" + bean.receive_sum, bean.received_sum + ""));
            btnTakeGift.setSelected(true);
            btnTakeGift.setClickable(true);
            btnTakeGift.setVisibility(View.VISIBLE);
            if ("1".equals(bean.pay_condition))
                receiveTv.setVisibility(View.VISIBLE);
        } else {
            btnTakeGift.setSelected(false);
            btnTakeGift.setClickable(false);
            btnTakeGift.setVisibility(View.GONE);
            if ("1".equals(bean.pay_condition)) {
                btnTakeGift.setVisibility(View.VISIBLE);
                btnTakeGift.setClickable(true);
            }
        }
    }

    /**
     * Shown only for more than three codes: 3 codes leave it invisible with its space kept, 4 show
     * it. The label and arrow follow the adapter's expanded flag in either case.
     */
    private void updateDevelopButton() {
        developTv.setVisibility(View.INVISIBLE);
        if (giftAdapter.getData().size() > 0) {
            if (giftAdapter.getData().size() > 3)
                developTv.setVisibility(View.VISIBLE);
        }
        if (!giftAdapter.isExpanded()) {
            developTv.setText("展开全部");
            Drawable drawable = getResources().getDrawable(R.drawable.ic_more_bottom);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; with empty bounds the arrow would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            developTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            developTv.setText("收起全部");
            Drawable drawable = getResources().getDrawable(R.drawable.ic_more_top);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            developTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    public void showGiftGameList(GiftGameListBean bean) {
        // A null list result keeps the current grid.
        if (bean == null)
            return;
        gameAdapter.setNewData(bean.list);
    }

    @Override
    public void showTakeGameGiftsResult(BaseResult result, boolean isNetError) {
        // A network error only logs; the detail is not reloaded.
        if (isNetError) {
            LogHelper.logMessage("网络错误");
            return;
        }
        // Code 1032 logs the server message and opens login; 200 reloads the detail so the button
        // and counts show the claim; any other code logs the message and still reloads.
        if (result.getCode() == 1032) {
            LogHelper.logMessage(result.getMsg().toString());
            toBaseLogin(null);
        } else if (result.getCode() == 200) {
            ((GiftDetailPresenter) mPresenter).loadGiftDetail(giftId);
        } else {
            LogHelper.logMessage(result.getMsg().toString());
            ((GiftDetailPresenter) mPresenter).loadGiftDetail(giftId);
        }
    }

    @Override
    public void showShare(ShareBean shareBean) {
        final ShareDialog shareDialog = new ShareDialog();
        // Only a completed share closes the dialog; cancel and error leave it open.
        PlatformActionListener platformActionListener = new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                shareDialog.dismiss();
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }

            @Override
            public void onError(Platform platform, int action, Throwable error) {
            }
        };
        // Opened in one-key mode with the share content from the server.
        shareDialog.setShareParams(shareBean, platformActionListener, ShareDialog.MODE_ONEKEY);
        shareDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
