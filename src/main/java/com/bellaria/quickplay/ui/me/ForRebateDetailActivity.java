/*
 * Drives a rebate application screen that either collects a new claim or shows a past one,
 * depending on which intent extra started it. For a new claim, the presenter's init reply fills
 * default server and role texts. Setting the role text fires a watcher that asks for pay dates,
 * and the chosen pay date then asks for welfare types and the paid amount. Popups let the user
 * change server, role, welfare type and date by reading the lists the presenter callbacks replace,
 * and the submit button sends the collected fields. For a past claim, the form is made read-only
 * and filled from the fetched history detail.
 */
package com.bellaria.quickplay.ui.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.bean.FanliRangBean;
import com.bellaria.quickplay.bean.GameRoleEntity;
import com.bellaria.quickplay.bean.GameServerEntity;
import com.bellaria.quickplay.bean.RebateInitEntity;
import com.bellaria.quickplay.bean.RebateRuleBean;
import com.bellaria.quickplay.net.bean.RebateDetailHistoryBean;
import com.bellaria.quickplay.net.bean.RebateFromGameDetail;
import com.bellaria.quickplay.net.bean.RebateHistoryBean;
import com.bellaria.quickplay.net.bean.RebateInstallBean;
import com.bellaria.quickplay.net.bean.RebatePayTimeBean;
import com.bellaria.quickplay.ui.detail.BenefitDetailDialog;
import com.bellaria.quickplay.ui.me.adapter.RebateFanliAdapter;
import com.bellaria.quickplay.ui.me.adapter.RebatePayTimeAdapter;
import com.bellaria.quickplay.ui.me.adapter.RebateQufuAdapter;
import com.bellaria.quickplay.ui.me.adapter.RebateRoleAdapter;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.PopupHelper;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements the RebateView callbacks that the presenter calls with each server reply; the view
 * fields are bound by ButterKnife against act_rebate_detail.
 */
public class ForRebateDetailActivity extends BaseActivity implements
        RebateContract.RebateView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlTip)
    RelativeLayout rlTip;
    @BindView(R.id.tvGameName)
    TextView tvGameName;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.rlPass)
    RelativeLayout rlPass;
    @BindView(R.id.rlRefuse)
    RelativeLayout rlRefuse;
    @BindView(R.id.qufu_select)
    TextView tvSelectQufu;
    @BindView(R.id.role_select)
    TextView tvSelectRole;
    @BindView(R.id.edtRoleId)
    EditText edtRoleId;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.fanli_select)
    TextView tvSelectFanli;
    @BindView(R.id.et_other)
    EditText etRemark;
    @BindView(R.id.dateRoot)
    RelativeLayout dateRoot;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvShenHe)
    TextView tvShenHe;
    @BindView(R.id.tvRefuse)
    TextView tvRefuse;
    @BindView(R.id.qufu_history)
    TextView tvHistoryQufu;
    @BindView(R.id.role_history)
    TextView tvHistoryRole;
    @BindView(R.id.fanli_history)
    TextView tvHistoryFanli;
    @BindView(R.id.fanli_tips)
    TextView tvFanliTips;
    @BindView(R.id.tvReSubmit)
    TextView tvReSumit;

    /**
     * One start bean drives the form. initView checks them in the order install, display, game
     * detail, while loadDetails and the submit handler check install, game detail, display.
     */
    private RebateInstallBean installBean;
    private RebateFromGameDetail gameDetail;
    /**
     * Set from the "reDisplay" extra, or later by showRebateDetailHistory; the resubmit button in
     * the history view needs it.
     */
    private RebateDetailHistoryBean detailHistoryBean;
    private RebateHistoryBean historyBean;
    /**
     * Cleared only for the history view. When false, setListeners never runs and the query methods
     * in the role and date paths return early.
     */
    private boolean autoQueryEnabled = true;
    /**
     * payTimes is cleared and refilled in place. servers, roles and fanliTypes are instead
     * replaced by new lists, which popups still pick up because each click builds a new adapter
     * over the current field.
     */
    private List<RebatePayTimeBean> payTimes = new ArrayList<>();
    private List<GameServerEntity> servers = new ArrayList<>();
    private List<GameRoleEntity> roles = new ArrayList<>();
    private List<FanliRangBean.FanliTypeEntity> fanliTypes = new ArrayList<>();
    /**
     * Its id is sent on submit. It is set either by the first entry of a successful welfare reply
     * or by a popup pick.
     */
    private FanliRangBean.FanliTypeEntity selectedFanli;
    /**
     * Taken from whichever start bean is present and used for the pay-date, welfare-type and rule
     * queries.
     */
    private String gameId;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // The casts of mPresenter to RebatePresenter throughout this class rely on this returning
        // createPresenter's RebatePresenter.
        return createPresenter();
    }

    /**
     * Each launcher puts its bean under a distinct extra key that initView reads back, so the key
     * spellings on both sides must stay identical.
     */
    public static void startFromInstall(Activity activity, RebateInstallBean bean) {
        Intent intent = new Intent(activity, ForRebateDetailActivity.class);
        intent.putExtra("data", bean);
        activity.startActivity(intent);
    }

    public static void startFromHistory(Context context, RebateHistoryBean bean) {
        Intent intent = new Intent(context, ForRebateDetailActivity.class);
        intent.putExtra("history", bean);
        context.startActivity(intent);
    }

    /**
     * Only logged-in users reach the form; otherwise the caller's toBaseLogin is invoked with null
     * and nothing is started.
     */
    public static void startFromGameDetail(BaseActivity context, RebateFromGameDetail entity) {
        if (UserPrefs.isLoggedIn()) {
            Intent intent = new Intent(context, ForRebateDetailActivity.class);
            intent.putExtra("formGameDetal", entity);
            context.startActivity(intent);
        } else {
            context.toBaseLogin(null);
        }
    }

    public static void startForDisplay(Context context, RebateDetailHistoryBean entity) {
        Intent intent = new Intent(context, ForRebateDetailActivity.class);
        intent.putExtra("reDisplay", entity);
        context.startActivity(intent);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_rebate_detail;
    }

    /**
     * Filled with today's date in initView. month follows Calendar and is zero-based, so January
     * is 0.
     */
    int year, month, day ;

    @Override
    protected void initView() {
        tvTitle.setText("申请返利");
        // 初始化 今天 的 日期
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // The extras are read in this order and the first non-null one decides the mode; the
        // "history" extra is read only when none of these three is present.
        installBean = (RebateInstallBean) getIntent().getSerializableExtra("data");
        detailHistoryBean = (RebateDetailHistoryBean) getIntent().getSerializableExtra("reDisplay");
        gameDetail = (RebateFromGameDetail) getIntent().getSerializableExtra("formGameDetal");

        if (installBean != null) {
            gameId = installBean.getId();
            loadDetails();

        } else if (detailHistoryBean != null) {
            gameId = detailHistoryBean.getGame_id();
            loadDetails();

        } else if(gameDetail != null) {
            gameId = gameDetail.gameId;
            loadDetails();

        } else {  //申请返利历史的页面
            // Automatic queries are turned off before anything else, so the history view never
            // fetches pay dates or welfare types.
            autoQueryEnabled = false;
            historyBean = (RebateHistoryBean) getIntent().getSerializableExtra("history");
            gameId = historyBean.getGame_id();
            // showHistoryState reads historyBean, so historyBean must be assigned first. The
            // detail request fills the read-only fields later through showRebateDetailHistory.
            showHistoryState();
            ((RebatePresenter) mPresenter).loadRebateHistoryDetail(historyBean.getId());
        }

        // 设置一些 弹窗的 条目选择 操作
        if (autoQueryEnabled)
            setListeners();
    }

    /**
     * Registers four popup pickers and two text watchers. It runs after loadDetails, so default
     * texts set by a later showRebateInit reply pass through the watchers and start the pay-date
     * and welfare-type chain.
     */
    private void setListeners() {

        // 选择区服
        tvSelectQufu.setOnClickListener(view -> {
            // Every click inflates a fresh popup and adapter over the current servers list, so a
            // list replaced by showRebateInit is shown without further wiring.
            View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_rebate_server, null);
            PopupWindow popupWindow = PopupHelper.showPopupWindow(mContext, tvSelectQufu, popView, 0, 0);

            RecyclerView rvList = (RecyclerView) popView.findViewById(R.id.pop_list);
            RebateQufuAdapter adapter = new RebateQufuAdapter(servers);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvList.setLayoutManager(layoutManager);
            rvList.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    tvSelectQufu.setText(servers.get(position).server_name);
                    // Choosing a server swaps in its role list and resets the role to the first
                    // role, or to empty text when there is none; either change fires the role
                    // watcher below.
                    roles = servers.get(position).role;
                    tvSelectRole.setText(roles.size() > 0 ? roles.get(0).role_name : "");
                    popupWindow.dismiss();
                }
            });
        });

        // 选择角色
        tvSelectRole.setOnClickListener(view -> {
            View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_rebate_server, null);
            PopupWindow popupWindow = PopupHelper.showPopupWindow(mContext, tvSelectRole, popView, 0, 0);

            RecyclerView rvList = (RecyclerView) popView.findViewById(R.id.pop_list);
            RebateRoleAdapter adapter = new RebateRoleAdapter(roles);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvList.setLayoutManager(layoutManager);
            rvList.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Picks from the roles list current at click time; the text change also fires
                    // the role watcher.
                    tvSelectRole.setText(roles.get(position).role_name);
                    popupWindow.dismiss();
                }
            });
        });


        // 选择 福利
        tvSelectFanli.setOnClickListener(view -> {
            // With no welfare types loaded, the click only logs a message and opens nothing.
            if (fanliTypes.size() == 0) {
                LogHelper.logMessage("充值金额未达到福利最低标准");
                return;
            }

            View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_rebate_server, null);
            PopupWindow popupWindow = PopupHelper.showPopupWindow(mContext, tvSelectFanli, popView, 0, 0);

            RecyclerView rvList = (RecyclerView) popView.findViewById(R.id.pop_list);
            RebateFanliAdapter adapter = new RebateFanliAdapter(fanliTypes);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvList.setLayoutManager(layoutManager);
            rvList.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    tvSelectFanli.setText(fanliTypes.get(position).name);
                    // Only this handler and showFanliRang assign selectedFanli, whose id is sent
                    // on submit.
                    selectedFanli = fanliTypes.get(position);
                    popupWindow.dismiss();
                }
            });
        });

        // 选择 充值日期
        tvDate.setOnClickListener(view -> {
            // Dates come only from showRebatePayTime, so an empty list blocks the popup.
            if (payTimes.size() == 0) {
                LogHelper.logMessage("未找到有充值的日期");
                return;
            }

            View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_rebate_server, null);
            PopupWindow popupWindow = PopupHelper.showPopupWindow(mContext, tvDate, popView, 0, 0);

            RecyclerView rvList = (RecyclerView) popView.findViewById(R.id.pop_list);
            RebatePayTimeAdapter adapter = new RebatePayTimeAdapter(payTimes);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvList.setLayoutManager(layoutManager);
            rvList.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Setting the date text fires the date watcher, which requests welfare types
                    // for the new date.
                    tvDate.setText(payTimes.get(position).getPay_time());
                    popupWindow.dismiss();
                }
            });
        });

        // 角色选择后，获取充值日期
        tvSelectRole.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Every role text change, including the empty text set when a server has no roles,
                // requests pay dates for the current server and role.
                loadFanliRange();
            }
        });

        // 更改充值日期后，获取福利类型
        tvDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Returns early when automatic queries are off.
                if (!autoQueryEnabled) return;

                String qufuName = tvSelectQufu.getText().toString();
                String roleName = tvSelectRole.getText().toString();
                String date = tvDate.getText().toString();
                // The request is skipped while any of server, role or date is empty, for example
                // right after showRebatePayTime clears the date.
                if (!TextUtils.isEmpty(qufuName) && !TextUtils.isEmpty(roleName) && !TextUtils.isEmpty(date)) {
                    ((RebatePresenter) mPresenter).loadFanliType(UserPrefs.getUserToken(), gameId, qufuName, roleName, date);
                }
            }
        });
    }

    /**
     * Switches the form to read-only and shows one status panel chosen by the history status: "1"
     * shows tvShenHe, "2" shows rlPass, and "3" shows rlRefuse with a resubmit action. Other
     * values leave those three views as the layout has them.
     */
    public void showHistoryState() {
        tvSubmit.setVisibility(View.GONE);
        setEditMode(false);
        String status = historyBean.getStatus();
        if (status.equals("1")) {
            tvShenHe.setVisibility(View.VISIBLE);
            rlPass.setVisibility(View.GONE);
            rlRefuse.setVisibility(View.GONE);
        } else if (status.equals("2")) {
            rlPass.setVisibility(View.VISIBLE);
            rlRefuse.setVisibility(View.GONE);
            tvShenHe.setVisibility(View.GONE);

        } else if (status.equals("3")) {
            rlRefuse.setVisibility(View.VISIBLE);
            rlPass.setVisibility(View.GONE);
            tvShenHe.setVisibility(View.GONE);
            // Resubmit reopens this activity in display mode with the fetched detail and closes
            // this one. Until showRebateDetailHistory has run, detailHistoryBean is null and the
            // tap does nothing.
            tvReSumit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailHistoryBean == null) return;
                    startForDisplay(ForRebateDetailActivity.this, detailHistoryBean);
                    finish();
                }
            });

        }

        // Role id and remark stay visible but cannot be edited, with a hint shown when their
        // values are empty.
        edtRoleId.setEnabled(false);
        etRemark.setEnabled(false);
        edtRoleId.setHint("无");
        etRemark.setHint("无");
    }

    /**
     * Sends the server and role text as shown, without an emptiness check; the reply arrives in
     * showRebatePayTime.
     */
    private void loadFanliRange() {
        if (!autoQueryEnabled) return;
        String qufuName = tvSelectQufu.getText().toString();
        String roleName = tvSelectRole.getText().toString();

        ((RebatePresenter) mPresenter).applyRebatePayTime2(gameId, qufuName, roleName);
    }

    /**
     * Hides the tip row, fills the account and game name, requests init data whose reply goes to
     * showRebateInit, and installs the submit handler. Each launcher sets only one bean, so the
     * branch order differs from initView's without changing the outcome.
     */
    public void loadDetails() {
        rlTip.setVisibility(View.GONE);

        if (installBean != null) {
            tvAccount.setText(UserPrefs.getUserName());
            tvGameName.setText(installBean.getRelation_game_name());
            ((RebatePresenter) mPresenter).initRebate2(UserPrefs.getUserToken(), installBean.getId());

        } else if (gameDetail != null) {
            tvAccount.setText(UserPrefs.getUserName());
            tvGameName.setText(gameDetail.gameName);
            ((RebatePresenter) mPresenter).initRebate2(UserPrefs.getUserToken(), gameDetail.gameId);

        } else if (detailHistoryBean != null) {
            tvAccount.setText(UserPrefs.getUserName());
            tvGameName.setText(detailHistoryBean.getGame_name());
            ((RebatePresenter) mPresenter).initRebate2(UserPrefs.getUserToken(), detailHistoryBean.getGame_id());
        }

        // The submit handler is set only in the three apply modes, because loadDetails is not
        // called for the history view.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateForm()) return;

                // All branches send the same trimmed fields. Only the display branch passes the
                // previous record's id in the seventh argument; the others pass an empty string.
                // The remark is sent untrimmed.
                if (installBean != null) {//申请返利
                    ((RebatePresenter) mPresenter).submitRebate2(installBean.getId(),
                            tvSelectQufu.getText().toString().trim(),
                            tvSelectRole.getText().toString().trim(),
                            edtRoleId.getText().toString().trim(),
                            tvMoney.getText().toString().trim(),
                            tvDate.getText().toString().trim(), "", etRemark.getText().toString(), "" + selectedFanli.id);

                }
                else if (gameDetail != null) {//从游戏详情页过来，申请返利
                    ((RebatePresenter) mPresenter).submitRebate2(gameDetail.gameId,
                            tvSelectQufu.getText().toString().trim(),
                            tvSelectRole.getText().toString().trim(),
                            edtRoleId.getText().toString().trim(),
                            tvMoney.getText().toString().trim(),
                            tvDate.getText().toString().trim(), "", etRemark.getText().toString(), "" + selectedFanli.id);

                } else { //提交返利
                    ((RebatePresenter) mPresenter).submitRebate2(detailHistoryBean.getGame_id(),
                            tvSelectQufu.getText().toString().trim(),
                            tvSelectRole.getText().toString().trim(),
                            edtRoleId.getText().toString().trim(),
                            tvMoney.getText().toString().trim(),
                            tvDate.getText().toString().trim(), detailHistoryBean.getId(),
                            etRemark.getText().toString(), "" + selectedFanli.id);
                }
            }
        });
    }

    /**
     * Checks server, role, date and welfare type in that order and logs only the first missing
     * one. For example, with no server and no date, only the server message appears. Role id and
     * amount are not checked.
     */
    private boolean validateForm() {
        if (TextUtils.isEmpty(tvSelectQufu.getText().toString().trim())) {
            LogHelper.logMessage("请选择区服");
            return false;
        }

        if (TextUtils.isEmpty(tvSelectRole.getText().toString().trim())) {
            LogHelper.logMessage("请选择角色");
            return false;
        }

        if (TextUtils.isEmpty(tvDate.getText().toString().trim())) {
            LogHelper.logMessage("请选择充值日期");
            return false;
        }

        if (TextUtils.isEmpty(tvSelectFanli.getText().toString().trim())) {
            LogHelper.logMessage("请选择福利类型");
            return false;
        }

        return true;
    }

    /**
     * false hides the pickers, shows the plain history text views, and strips the date's
     * background and icons so it reads as text. true only swaps the visibilities back.
     */
    private void setEditMode(boolean editMode) {
        if (editMode) {
            tvSelectQufu.setVisibility(View.VISIBLE);
            tvSelectRole.setVisibility(View.VISIBLE);
            tvSelectFanli.setVisibility(View.VISIBLE);
            tvHistoryQufu.setVisibility(View.GONE);
            tvHistoryRole.setVisibility(View.GONE);
            tvHistoryFanli.setVisibility(View.GONE);

        } else {
            tvSelectQufu.setVisibility(View.GONE);
            tvSelectRole.setVisibility(View.GONE);
            tvSelectFanli.setVisibility(View.GONE);
            tvDate.setBackground(null);
            tvDate.setCompoundDrawables(null, null, null, null);

            tvHistoryQufu.setVisibility(View.VISIBLE);
            tvHistoryRole.setVisibility(View.VISIBLE);
            tvHistoryFanli.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Protected so a subclass can supply its own RebatePresenter; the casts elsewhere need that
     * type.
     */
    protected RebatePresenter createPresenter() {
        return new RebatePresenter();
    }

    /**
     * Fetches the rule text for gameId; the reply is shown by showRebateRule.
     */
    @OnClick({R.id.btnRight})
    protected void onRule(View view) {
        ((RebatePresenter) mPresenter).loadRebateRule(gameId);
    }

    @Override
    public void showEmptyState() {
        // Logs the fixed success text and closes the screen.
        LogHelper.logMessage("提交成功");
        finish();
    }

    @Override
    public void showRebateDetailHistory(RebateDetailHistoryBean entity) {
        // Kept so the resubmit button can reopen the form with this record.
        detailHistoryBean = entity;
        tvRefuse.setText("被拒绝原因:" + entity.getReject_reason());
        // Fills the read-only history views rather than the pickers that setEditMode(false) hid;
        // the account row shows the record's players_id.
        tvHistoryQufu.setText(entity.getGame_area());
        tvHistoryRole.setText(entity.getGame_role_name());
        edtRoleId.setText(entity.getGame_role_id());
        tvMoney.setText(entity.getPay_money());
        tvGameName.setText(entity.getGame_name());
        tvAccount.setText(entity.getPlayers_id());
        tvDate.setText(entity.getPay_time());
        tvHistoryFanli.setText(entity.getWelfare_type());
        etRemark.setText(entity.getRemark());
    }

    @Override
    public void showRebateRule(RebateRuleBean bean) {
        // The rule text goes in as the dialog's third argument; the other arguments are constants.
        new BenefitDetailDialog(this, 4, bean.rebate_dec, "", "", null).show();
    }

    @Override
    public void showRebateInit(RebateInitEntity entity) {
        // A null reply changes nothing. An empty server list keeps the previous servers and texts.
        if (entity == null) return;
        tvFanliTips.setText(entity.reminder);
        if (entity.server.size() > 0) {
            servers = entity.server;
            tvSelectQufu.setText(entity.server.get(0).server_name); //默认区服

            // 默认的 角色
            if (entity.server.get(0).role.size() > 0) {
                // The role text is set before roles is replaced. The role watcher reads only the
                // texts, so the pay-date query it fires is unaffected by this order.
                tvSelectRole.setText(entity.server.get(0).role.get(0).role_name);
                roles = entity.server.get(0).role;
            }
        }
    }

    @Override
    public void showFanliRang(BaseResult<FanliRangBean> entity) {
        // On a non-200 code the message is logged, the welfare choices are emptied and the amount
        // view shows placeholder text. The cleared welfare text then fails validateForm, which
        // blocks submit.
        if (entity == null) return;
        if (entity.getCode() != 200) {
            LogHelper.logMessage(entity.getMsg().toString());

            fanliTypes = new ArrayList<>();
            tvMoney.setText("充值金额");
            tvSelectFanli.setText(null);

        } else {
            // On success the amount comes from pay_amount and the first welfare type becomes the
            // default selection; for example, types [A, B] preselect A.
            tvMoney.setText(entity.getData().pay_amount);
            if (entity.getData().welfare_type.size() > 0) {
                fanliTypes = entity.getData().welfare_type;
                tvSelectFanli.setText(entity.getData().welfare_type.get(0).name);
                selectedFanli = fanliTypes.get(0);
            } else {
                fanliTypes = new ArrayList<>();
                tvSelectFanli.setText(null);
            }
        }
    }

    @Override
    public void showRebatePayTime(BaseResult<List<RebatePayTimeBean>> entity) {
        // On 200 the old dates and the date text are cleared first, then the first returned date
        // is preselected. An empty list leaves the date blank, which blocks both the welfare query
        // and submit.
        if (entity.getCode() == 200) {
            payTimes.clear();
            tvDate.setText("");

            if (entity.getData().size() > 0) {
                payTimes.addAll(entity.getData());
                // This setText also fires the date watcher, which makes the same welfare-type
                // request when its fields are non-empty.
                tvDate.setText(payTimes.get(0).getPay_time());

                // 充值日期默认选择后，获取福利类型
                String qufuName = tvSelectQufu.getText().toString();
                String roleName = tvSelectRole.getText().toString();
                String date = tvDate.getText().toString();
                if (!TextUtils.isEmpty(qufuName) && !TextUtils.isEmpty(roleName)&& !TextUtils.isEmpty(date)) {
                    ((RebatePresenter) mPresenter).loadFanliType(UserPrefs.getUserToken(), gameId, qufuName, roleName, date);
                }
            }
        } else {
            // On failure the previous dates and date text remain.
            LogHelper.logMessage("获取充值日期失败："+entity.getMsg().toString());
        }
    }
}
