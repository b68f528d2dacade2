/*
 * A screen that shows one game's header and its list of transfer conditions, each fed by
 * ChoiceWelfarePresenter. The static start method puts the game id in the intent, initView reads
 * it back and requests the data, and the presenter answers through showWelfare or hideRefresh.
 * showWelfare stores the game and asks whether its package is installed, and onResume asks again.
 * Each install check answers through onTransferEnabledChanged, which sets whether rows can be
 * used. On a disabled row a tap opens a download dialog that leads to the game detail page, and an
 * apply button opens ApplyTurnActivity with the chosen condition.
 */
package com.bellaria.quickplay.ui.benefit.turncentre.turn;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.event.callback.GameCallback;
import com.bellaria.quickplay.net.bean.TransferGameWelfareBean;
import com.bellaria.quickplay.ui.benefit.turncentre.TurnCentreContract;
import com.bellaria.quickplay.ui.benefit.turncentre.adapter.ChoiceWelfareAdapter;
import com.bellaria.quickplay.ui.benefit.turncentre.others.HelpTurnActivity;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;
import com.bellaria.quickplay.ui.widget.dialog.Dialogs;
import com.bellaria.quickplay.util.LogHelper;

/**
 * Serves as the presenter's view and as the listener for pull-to-refresh, row taps, row button
 * taps and the download dialog; initView or onItemClick registers each of these.
 */
public class ChoiceWelfareActivity extends BaseActivity<ChoiceWelfarePresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, GameCallback.OnBaseDialogListener,
        TurnCentreContract.TurnCentreWelfareView {
    @BindView(R.id.cl_game_detail)
    ConstraintLayout clGameDetail;


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivHelp)
    ImageView ivHelp;
    @BindView(R.id.iv_game_head)
    ImageView ivGameHead;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_game_describe)
    TextView tvGameDescribe;
    @BindView(R.id.rlv_welfare)
    RecyclerView rlvWelfare;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private ChoiceWelfareAdapter adapter;
    /**
     * Stays null until the first showWelfare, so onResume skips the install check before then.
     */
    private TransferGameWelfareBean.GameBean game;
    private String gameId;

    /**
     * The extra key "gameId" must match the one read in initView; the activity passed in only
     * serves as the intent's context.
     */
    public static void start(BaseActivity activity, String gameId) {
        Intent intent = new Intent(activity, ChoiceWelfareActivity.class);
        intent.putExtra("gameId", gameId);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected void initView() {

        tvTitle.setText(getString(R.string.turn_choice_welfare_title));
        ivHelp.setVisibility(View.VISIBLE);
        ivHelp.setImageResource(com.bellaria.quickplay.R.drawable.ic_rbin_help);
        ivHelp.setOnClickListener(this::onHelpClicked);
        // Must run before loadGameWelfare below, because the presenter reads the id through
        // getGameId while it builds the request.
        gameId = getIntent().getStringExtra("gameId");

        adapter = new ChoiceWelfareAdapter();
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        rlvWelfare.setLayoutManager(new LinearLayoutManager(this));
        rlvWelfare.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        // Turns on the spinner for the first load by hand; showWelfare or hideRefresh turns it off
        // again.
        refresh.setRefreshing(true);
        mPresenter.loadGameWelfare();
    }

    private void onHelpClicked(View view) {
        HelpTurnActivity.start(this);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_choice_welfare;
    }

    @Override
    protected ChoiceWelfarePresenter initPresenter() {
        return new ChoiceWelfarePresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks again whenever the screen comes back, so the enabled state follows any install or
        // removal made while the screen was away.
        if (game != null) {
            mPresenter.checkGameInstalled(this, game.getPack_name());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TransferGameWelfareBean.TransferConditionsBean transferConditionsBean =
                (TransferGameWelfareBean.TransferConditionsBean) adapter.getData().get(position);
        // The adapter's flag is set only by onTransferEnabledChanged from an install check; a tap
        // on a disabled row opens the dialog, whose button reaches clickDefaultDialog.
        if (!this.adapter.getEnabled()) {
            Dialogs.DownloadDialog downloadDialog = new Dialogs.DownloadDialog(this);
            downloadDialog.setOnBaseDialogListener(ChoiceWelfareActivity.this);
            downloadDialog.show();
        } else if (transferConditionsBean.getIs_transfer() == 0) {
            LogHelper.logMessage("\u8f6c\u6e38\u70b9\u4e0d\u8db3\uff0c\u53ef\u901a\u8fc7\u56de\u6536\u5c0f\u53f7\u83b7\u5f97");
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the apply button is handled; taps on other child views are ignored.
        if (view.getId() == com.bellaria.quickplay.R.id.tv_welfare_apply) {
            TransferGameWelfareBean transferGameWelfareBean = new TransferGameWelfareBean();
            // Pairs the game header stored by the last showWelfare with the condition at the
            // tapped position.
            transferGameWelfareBean.setGame(game);
            transferGameWelfareBean.setTransferApplyBean(
                    (TransferGameWelfareBean.TransferConditionsBean) adapter.getData().get(position));
            ApplyTurnActivity.start(this, transferGameWelfareBean);
        }
    }

    @OnClick(R.id.cl_game_detail)
    public void onGameDetailViewClicked(View view) {
        GameDetailActivity.start(this, gameId);
    }

    @Override
    public void onTransferEnabledChanged(boolean enabled) {
        adapter.setEnabled(enabled);
        // Rebinds every row so that each one picks up the new enabled flag.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showWelfare(TransferGameWelfareBean bean) {
        // The spinner stops first, whether the list that follows is empty or not.
        refresh.setRefreshing(false);
        // Passes the condition list to the adapter through the BaseActivity helper, together with
        // the text and image to show when there are no conditions.
        setLoadDataResultWithEmpty(adapter,refresh,bean.getTransfer_conditions(),1,"\u6682\u65e0\u6570\u636e~",R.drawable.ic_no_zixun);
        game = bean.getGame();
        Glide.with(this)
                .load(game.getIcon())
                .into(ivGameHead);

        tvGameName.setText(game.getRelation_game_name());
        tvGameDescribe.setText(game.getFeatures());
        // The answer comes back later through onTransferEnabledChanged.
        mPresenter.checkGameInstalled(this, bean.getGame().getPack_name());
    }

    @Override
    public void hideRefresh() {
        refresh.setRefreshing(false);
    }

    @Override
    public String getGameId() {
        return gameId;
    }

    @Override
    public void clickDefaultDialog(View view) {
        // The dialog's button leads to the same game detail page as a tap on the header.
        onGameDetailViewClicked(view);
    }

    @Override
    public void onRefresh() {
        // A pull reloads the whole list; SwipeRefreshLayout is already showing its spinner.
        mPresenter.loadGameWelfare();
    }
}
