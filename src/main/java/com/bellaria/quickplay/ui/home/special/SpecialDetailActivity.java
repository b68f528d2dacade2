/*
 * Shows one topic page: a header image, a title, a description and a list of the topic's games,
 * each row opening the game detail screen. initView reads the topic id from the launching intent,
 * sizes the header, sets up a list that does not scroll itself, and asks SpecialPresenterImpl to
 * load the topic, which comes back through showSpecialGame. The four share buttons go through
 * shareTo. It sends logged-out users to login; otherwise it asks the presenter for share content,
 * which returns through showShare to open the share sheet. Launch it with start() so the id extra
 * is present.
 */
package com.bellaria.quickplay.ui.home.special;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.ShareBean;
import com.bellaria.quickplay.bean.SpecialGameBean;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.util.WindowUtils;

import java.util.HashMap;

/**
 * 专题页
 */

public class SpecialDetailActivity extends BaseActivity implements SpecialContract.SpecialView {

    @BindView(R.id.special_detail_img) ImageView ivTop;
    @BindView(R.id.special_list) RecyclerView recyclerView;
    @BindView(R.id.special_detail_desc) TextView tvDesc;
    @BindView(R.id.tvTitle) TextView tvTitle;
    /**
     * The topic id from the intent, used both for loading the topic and for share requests.
     */
    private String specialId;
    private SpecialGameAdapter adapter;
    private SpecialGameBean specialBean;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void initView() {
        // getExtras() is null when the activity was started without extras, so this line relies on
        // a launch through start().
        specialId = getIntent().getExtras().getString("special_id");
        ViewGroup.LayoutParams layoutParams = ivTop.getLayoutParams();
        int screenWidth = WindowUtils.getScreenWidth(mContext);
        // The header is full width with a 2:1 aspect; for example, a 1080 px wide screen gives a
        // 540 px tall image.
        int height = screenWidth / 2;
        layoutParams.width = screenWidth;
        layoutParams.height = height;
        ivTop.setLayoutParams(layoutParams);
        // The adapter starts empty; rows arrive through setNewData in showSpecialGame.
        adapter = new SpecialGameAdapter(null);
        // Vertical scrolling and nested scrolling are both turned off, so the list itself never
        // scrolls and its rows move only with whatever contains it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false; //禁用滑动
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the row's SubjectGame
                // supplies the id for the detail screen.
                SpecialGameBean.SubjectGame subjectGame = (SpecialGameBean.SubjectGame) adapter.getData().get(position);
                GameDetailActivity.start(mContext, subjectGame.id);
            }
        });
        ((SpecialPresenterImpl) mPresenter).loadSpecialGame(specialId);
    }

    /**
     * initPresenter delegates here, so mPresenter is a SpecialPresenterImpl unless a subclass
     * overrides this method.
     */
    protected SpecialPresenterImpl createPresenter() {
        return new SpecialPresenterImpl();
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_special_game;
    }

    @OnClick(R.id.ivBack)
    protected void onBack(View view){
        finish();
    }

    @OnClick(R.id.share_wx)
    protected void onShareWX(View view){
        shareTo(Wechat.NAME);
    }

    @OnClick(R.id.share_pyq)
    protected void onSharePYQ(View view){
        shareTo(WechatMoments.NAME);
    }

    @OnClick(R.id.share_qq)
    protected void onShareQQ(View view){
        shareTo(QQ.NAME);
    }

    @OnClick(R.id.share_zone)
    protected void onShareZone(View view){
        shareTo(QZone.NAME);
    }

    @Override
    public void showSpecialGame(SpecialGameBean game) {
        // A null topic leaves every view unchanged.
        if (game == null) return;
        this.specialBean = game;
        tvTitle.setText(game.title);
        // The header and the description each hide when their text is null or empty and show
        // otherwise, so a reload with different data updates visibility both ways.
        if (TextUtils.isEmpty(game.pro_image)) {
            ivTop.setVisibility(View.GONE);
        } else {
            ivTop.setVisibility(View.VISIBLE);
            GlideImageHelper.loadImageWithPlaceholder(mContext, game.pro_image, ivTop);
        }
        if (TextUtils.isEmpty(game.note)) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(game.note);
        }
        adapter.setNewData(game.project_game_list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showShare(ShareBean shareBean, String platform) {
        OnekeyShare oks = new OnekeyShare();
        // Only a non-null platform is set on the share; shareTo always passes one of the four
        // button platforms.
        if (platform != null){
            oks.setPlatform(platform);
        }
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // The same url fills the title link, the content link and the site link.
        oks.setTitle(shareBean.title);
        oks.setTitleUrl(shareBean.url);
        oks.setText(shareBean.desc);
        oks.setImageUrl(shareBean.icon);
        oks.setUrl(shareBean.url);
        oks.setSite("示例站点");
        oks.setSiteUrl(shareBean.url);
        // 启动分享GUI
        oks.show(mContext);
    }

    private void shareTo(String platform) {
        // Sharing requires a logged-in user because the presenter sends the user token; otherwise
        // a notice is logged and control passes to toBaseLogin.
        if (!UserPrefs.isLoggedIn()) {
            LogHelper.logMessage("请先登录");
            toBaseLogin(null);
            return;
        }
        ((SpecialPresenterImpl) mPresenter).shareGame(specialId, platform);
    }

    /**
     * Entry point that stores the topic id under the same key that initView reads.
     */
    public static void start(Context context, String specialId) {
        Intent intent = new Intent();
        intent.setClass(context, SpecialDetailActivity.class);
        intent.putExtra("special_id", specialId);
        context.startActivity(intent);
    }

}
