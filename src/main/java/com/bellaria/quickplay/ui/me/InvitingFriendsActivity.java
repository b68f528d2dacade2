/*
 * Shows a logged-in user's invitation history, award total and invite count, and opens a share
 * dialog for inviting friends. initView() sets up a vertical list and asks the presenter for both
 * the history and the share info. The presenter answers through showInviteHistory and
 * showShareInfo. If invite is tapped before share info has arrived, a pending flag makes the
 * dialog open as soon as a successful share response comes in.
 */
package com.bellaria.quickplay.ui.me;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.MyInviteHistoryBean;
import com.bellaria.quickplay.net.bean.ShareBean;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class InvitingFriendsActivity extends BaseActivity implements InviteContract.InviteView {

    /**
     * Users who are not logged in go to toBaseLogin(null) instead of opening this screen.
     */
    public static void start(BaseActivity mContext) {
        if (UserPrefs.isLoggedIn()) {
            mContext.startActivity(new Intent(mContext, InvitingFriendsActivity.class));
        } else {
            mContext.toBaseLogin(null);
        }
    }

    @BindView(R.id.rv)
    RecyclerView rv;
    private InvitingFriendsAdapter adapter;
    @BindView(R.id.tvInteger)
    TextView tvInteger;
    /**
     * Not annotated for binding, so it stays null until initView looks it up with findViewById.
     */
    private TextView tvHeadCount;
    /**
     * Holds the last successful share response. It is reset to null when a load fails, so the next
     * invite tap loads it again.
     */
    ShareBean shareBean;
    /**
     * Cleared only after the dialog has opened from a successful response, so it stays set through
     * a failed load and fires on the next success.
     */
    private boolean invitePending;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // The casts to InvitePresenter elsewhere in this class depend on newPresenter returning an
        // InvitePresenter.
        return newPresenter();
    }

    @Override
    protected void initView() {
        // Starts empty; rows arrive later through setLoadDataResultWithEmpty in showInviteHistory.
        adapter = new InvitingFriendsAdapter(new ArrayList<>());
        tvHeadCount = findViewById(R.id.tvHeadCount);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        //获取历史邀请信息
        ((InvitePresenter) mPresenter).refreshInviteHistory();
        ((InvitePresenter) mPresenter).loadShareInfo();
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_inviting_friends;
    }

    protected InvitePresenter newPresenter() {
        return new InvitePresenter();
    }

    /**
     * 点击邀请好友按钮
     */
    @OnClick(R.id.btn_invite)
    public void onInvite(View view) {
        //打开分享弹窗，分享信息未加载时先加载
        if (shareBean == null) {
            invitePending = true;
            ((InvitePresenter) mPresenter).loadShareInfo();
        } else {
            showInviteDialog();
        }
    }

    private void showInviteDialog() {
        ShareDialog2 dialog = new ShareDialog2(mContext);
        dialog.show();
        dialog.setShareBean(shareBean);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showInviteHistory(MyInviteHistoryBean listBeans, int page) {
        // Award coins are shown with a yen prefix styled by setHighlightedAmount.
        setHighlightedAmount(tvInteger, listBeans.getAward_coin(), "¥");
        tvHeadCount.setText(listBeans.getInvite_num());
        // The base-class helper gets the adapter, null for its second argument, the page, and the
        // text and drawable shown when the list is empty.
        setLoadDataResultWithEmpty(adapter, null,
                listBeans.getList(), page, "还没有邀请哦", R.drawable.yaoqingbj);
    }

    @Override
    public void showShareInfo(int code, String msg, ShareBean shareBean) {
        // Only code 200 counts as success. Any other code logs the message and drops the cached
        // share data.
        if (code == 200) {
            this.shareBean = shareBean;
            if (invitePending) {
                showInviteDialog();
                invitePending = false;
            }
        } else {
            LogHelper.logMessage(msg);
            this.shareBean = null;
        }
    }

    /**
     * 设置金额高亮显示
     *
     * @param str     实际金额值
     * @param SYMBOLS 金额前缀
     */
    private void setHighlightedAmount(TextView tv, String str, String SYMBOLS) {
        // Example: SYMBOLS "¥" and str "12.5" give "¥ 12.5". Every span below covers index 0 up to
        // SYMBOLS.length(), which is 1 here, so only the "¥" becomes 56 px, white and normal
        // style. The space and the amount keep the TextView's own style.
        SpannableStringBuilder register_amount = new SpannableStringBuilder(SYMBOLS + " " + str);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(56); // 设置字体大小
        register_amount.setSpan(sizeSpan, 0, String.valueOf(SYMBOLS).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan ForegroundColorSpan1 = new ForegroundColorSpan(Color.WHITE); // 设置字体颜色
        register_amount.setSpan(ForegroundColorSpan1, 0, String.valueOf(SYMBOLS).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL); // 设置字体样式
        register_amount.setSpan(styleSpan, 0, String.valueOf(SYMBOLS).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(register_amount);
    }

    /**
     * Each row shows the award coins, the avatar loaded through GlideImageHelper, the creation
     * time after a label, and the account name.
     */
    class InvitingFriendsAdapter extends BaseQuickAdapter<MyInviteHistoryBean.ListBean, BaseViewHolder> {

        public InvitingFriendsAdapter(List<MyInviteHistoryBean.ListBean> friendBeans) {
            super(R.layout.item_inviting_friends, friendBeans);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyInviteHistoryBean.ListBean item) {
            helper.setText(R.id.tvCount, item.getAward_coin());
            ImageView ivLogo = helper.getView(R.id.ivLogo);
            GlideImageHelper.loadImage(mContext, item.getHead_img(), ivLogo);
            helper.setText(R.id.tvDate, "注册时间: " + item.getCreate_time());
            helper.setText(R.id.tvTitle, item.getUser_account());
        }
    }
}
