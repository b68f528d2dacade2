/*
 * Runs the screen where a user applies to move progress from one game account to another, gated by
 * an SMS verification code. On the outgoing side, pickers for game, small name, partition and role
 * cascade: each pick stores its bean in selectedMap, clears every picker below it, and asks the
 * presenter for the next list by a numeric type. On the incoming side, the game is fixed by the
 * welfare bean and only small name, partition and role are picked. The presenter answers through
 * onSelectList, which fills the matching list, and onSelectResult, which stores the recharge sum
 * or the incoming role result. The submit button turns on only when all nine selectedMap keys are
 * present and the code has at least six characters.
 */
package com.bellaria.quickplay.ui.benefit.turncentre.turn;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.ColorTextFormatter;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.ToastUtils;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.bean.WheelBean;
import com.bellaria.quickplay.event.callback.GameCallback;
import com.bellaria.quickplay.net.bean.TransferGameWelfareBean;
import com.bellaria.quickplay.net.bean.TransferSelectBean;
import com.bellaria.quickplay.ui.benefit.turncentre.contract.ApplyTurnView;
import com.bellaria.quickplay.ui.benefit.turncentre.others.HelpTurnActivity;
import com.bellaria.quickplay.ui.me.userinfo.bindphone.UserBindPhoneActivity;
import com.bellaria.quickplay.ui.widget.VerificationCodeTextView;
import com.bellaria.quickplay.ui.widget.dialog.WheelDialog;
import com.bellaria.quickplay.ui.widget.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view: the presenter pulls every request argument through the
 * ApplyTurnView getters and pushes lists and results back through the callbacks. It also listens
 * to both transfer-type checkboxes.
 */
public class ApplyTurnActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, ApplyTurnView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivHelp)
    ImageView ivHelp;
    @BindView(R.id.tvTag)
    TextView tvTag;
    @BindView(R.id.edtVerCode)
    EditText edtVerCode;
    @BindView(R.id.verificationCodeTextView)
    VerificationCodeTextView mTvVerCode;
    @BindView(R.id.cb_rebate)
    CheckBox cbRebate;
    @BindView(R.id.cb_prop)
    CheckBox cbProp;
    @BindView(R.id.btnSubmitTo)
    TextView btnSubmitTo;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_small_name)
    TextView tvSmallName;
    @BindView(R.id.tv_game_partition)
    TextView tvGamePartition;
    @BindView(R.id.tv_game_role)
    TextView tvGameRole;
    @BindView(R.id.tv_cumulative_recharge)
    TextView tvCumulativeRecharge;

    @BindView(R.id.tv_game_name_change)
    TextView tvGameNameChange;
    @BindView(R.id.tv_small_name_change)
    TextView tvSmallNameChange;
    @BindView(R.id.tv_game_partition_change)
    TextView tvGamePartitionChange;
    @BindView(R.id.tv_game_role_change)
    TextView tvGameRoleChange;

    @BindView(R.id.tv_change_mode)
    TextView tvChangeMode;

    /**
     * Set in initView from the launch intent. getGameId and getConditionId dereference it, so
     * neither may run before initView.
     */
    private TransferGameWelfareBean welfareBean;
    /**
     * Keys are view ids. The seven picker ids hold the bean the user picked, and
     * tv_cumulative_recharge and tv_tag_game_role_change hold the presenter's type 5 and type 9
     * results. Key presence alone drives the cascade guards and updateSubmitEnabled.
     */
    private Map<Integer, TransferSelectBean> selectedMap = new HashMap<>(); //用户申请时添加的缓存数据
    /**
     * Replaced by a new anonymous dialog on every picker click, so it only ever refers to the last
     * dialog opened.
     */
    private WheelDialog<TransferSelectBean> wheelDialog;

    /**
     * Outgoing option lists, filled by onSelectList for types 1 to 4. They are cleared whenever a
     * picker above them changes, so a stale list is never shown for a new parent.
     */
    private List<TransferSelectBean> outGameList = new ArrayList<>();
    private List<TransferSelectBean> outSmallList = new ArrayList<>();
    private List<TransferSelectBean> outServerList = new ArrayList<>();
    private List<TransferSelectBean> outRoleList = new ArrayList<>();
    /**
     * Incoming option lists for types 6 to 8. There is no incoming game list, because the incoming
     * game comes from welfareBean.
     */
    private List<TransferSelectBean> inSmallList = new ArrayList<>();
    private List<TransferSelectBean> inServerList = new ArrayList<>();
    private List<TransferSelectBean> inRoleList = new ArrayList<>();

    /**
     * Incoming game id, used as the game argument for request types 6 to 9.
     */
    @Override
    public String getGameId() {
        return welfareBean.getGame().getId();
    }

    /**
     * Uses only the first transfer condition of the welfare bean.
     */
    @Override
    public String getConditionId() {
        return String.valueOf(welfareBean.getTransfer_conditions().get(0).getId());
    }

    /**
     * Sends the bean under the extra key "beans". initView reads it back under the same key, so
     * the two must match.
     */
    public static void start(BaseActivity baseActivity, TransferGameWelfareBean transferGameWelfareBean) {
        Intent intent = new Intent(baseActivity, ApplyTurnActivity.class);
        intent.putExtra("beans", transferGameWelfareBean);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Every presenter call in this class casts mPresenter to TransferPresenter, so this must keep
     * returning that type.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_turn_apply;
    }

    @Override
    protected void initView() {
        // Must run first, because the incoming game name and the type 6 request below both read
        // welfareBean.
        welfareBean = (TransferGameWelfareBean) getIntent().getSerializableExtra("beans");
        tvTitle.setText(getString(R.string.turn_apply_title));
        ivHelp.setVisibility(View.VISIBLE);
        ivHelp.setImageResource(R.drawable.ic_rbin_help);
        // Bound here rather than through @OnClick. The help view is shown and given its icon in
        // code just above.
        ivHelp.setOnClickListener(this::onHelpClick);
        cbRebate.setOnCheckedChangeListener(this);
        cbProp.setOnCheckedChangeListener(this);
        // Re-checks the submit state on every keystroke, since the code length is one of its
        // conditions.
        edtVerCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                updateSubmitEnabled();
            }
        });


        /*===================游戏信息=========================*/
        tvGameNameChange.setText(welfareBean.getGame().getRelation_game_name());

        /*===================获取转入游戏内 玩家选项信息=========================*/
        ((TransferPresenter) mPresenter).requestTransferSelect(1);          //选择游戏
        ((TransferPresenter) mPresenter).requestTransferSelectByGame(6, getGameId());    //选择小号

    }

    private void onHelpClick(View view) {
        HelpTurnActivity.start(this);
    }


    /**
     * The prop box maps to "1". Anything else, including the rebate box being checked, maps to
     * "2". onCheckedChanged keeps exactly one box checked, so these two are the only outcomes.
     */
    @Override
    public String getTransferType() {
        if (cbProp.isChecked()) {
            return "1";
        } else {
            return "2";
        }
    }

    /**
     * Read both by the presenter and by updateSubmitEnabled, whose check needs at least 6
     * characters.
     */
    @Override
    public String getVerCode() {
        return edtVerCode.getText().toString();
    }

    /**
     * Builds the presenter that initPresenter hands to the base class.
     */
    protected TransferPresenter createPresenter() {
        return new TransferPresenter();
    }

    /**
     * Answers the SMS request sent by onVerCodeClick. A code of 200 starts the countdown, and any
     * other code re-enables the button and logs the message.
     */
    @Override
    public void showResult(BaseResult baseResult) {
        if (baseResult.getCode() == 200) {
            mTvVerCode.startCountDown();
        } else {
            // Undoes the disabling done in onVerCodeClick, so the user can ask for a code again
            // after a failure.
            mTvVerCode.setClickable(true);
            mTvVerCode.setSelected(true);
            // Logged rather than toasted. The text comes from getVerCodeErrorMsg, which never
            // returns an empty string from the result.
            LogHelper.logMessage(getVerCodeErrorMsg(baseResult));
        }
    }

    /**
     * Hides the loader shown by onSubmitClick, then closes this screen.
     */
    @Override
    public void onApplySuccess() {
        hideLoading();
        ToastUtils.showToast("申请成功");
        finish();
        // Also closes the selection screen that launched this one, so the user does not land back
        // on it after applying.
        MyApp.getInstance().finishActivity(ChoiceWelfareActivity.class);

    }

    /**
     * Only hides the loading indicator. Picker selections and the entered code stay as they were,
     * so the user can submit again.
     */
    @Override
    public void onRequestFailed(int tag, String message) {
        hideLoading();
    }

    /**
     * Falls back to the generic failure string when the result is null or its message is empty,
     * and otherwise uses the server message.
     */
    private String getVerCodeErrorMsg(BaseResult baseResult) {
        if (baseResult == null) return getString(R.string.layout_ver_code_failure);
        else if (!TextUtils.isEmpty(baseResult.getMsg())) return baseResult.getMsg();
        else return getString(R.string.layout_ver_code_failure);
    }

    /**
     * Keeps the two boxes mutually exclusive. Checking rebate sets prop to false, which calls back
     * here with false and sets rebate to true. Rebate is already true, so no further change event
     * fires and the ping-pong stops after one bounce.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton.getId() == R.id.cb_rebate) {
            cbProp.setChecked(!isChecked);
        } else {
            cbRebate.setChecked(!isChecked);
        }
    }

    /**
     * The countdown is stopped before super.onDestroy so it does not keep running once the view is
     * gone.
     */
    @Override
    protected void onDestroy() {
        if (mTvVerCode != null) {
            mTvVerCode.stopCountDown();
        }
        super.onDestroy();
    }

    /**
     * A phone counts as bound when UserPrefs holds a non-empty number.
     */
    private boolean isPhoneBound() {
        return !TextUtils.isEmpty(UserPrefs.getBoundPhone());
    }

    /**
     * Re-checked on every resume, so after returning from the bind-phone screen the tag and code
     * button reflect the new state.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isPhoneBound()) {
            tvTag.setText(UserPrefs.getBoundPhone());
            tvTag.setOnClickListener(null);
            // With a phone bound, the code button is enabled and the tag shows the number with no
            // click action.
            mTvVerCode.setSelected(true);
            mTvVerCode.setClickable(true);
        } else {
            // Without a phone, the tag becomes a colored prompt that opens the bind-phone screen,
            // and the code button is disabled.
            tvTag.setText(ColorTextFormatter.format(Color.parseColor("#344DB9"), getString(R.string.layout_ver_code_tag), "请点击去绑定"));
            mTvVerCode.setSelected(false);
            mTvVerCode.setClickable(false);
            tvTag.setOnClickListener(this::onBindPhoneClick);
        }
    }

    /**
     * Opens the bind-phone screen with the flag false. onResume picks up the result when this
     * screen returns.
     */
    private void onBindPhoneClick(View view) {
        UserBindPhoneActivity.startWithBindFlag(this, false);
    }

    /**
     * Asks the presenter for an SMS code. The answer arrives in showResult.
     */
    @OnClick(R.id.verificationCodeTextView)
    public void onVerCodeClick() {
        // Disabled until showResult answers, so repeated taps cannot send several requests.
        mTvVerCode.setClickable(false);
        mTvVerCode.setSelected(false);
        ((TransferPresenter) mPresenter).requestSms();
    }

    /**
     * Shows the loader before submitting. It is hidden in onApplySuccess or onRequestFailed. The
     * presenter gathers its arguments through this view's getters.
     */
    @OnClick(R.id.btnSubmitTo)
    public void onSubmitClick() {
        showLoading();
        ((TransferPresenter) mPresenter).applyTransfer();
    }


    /**
     * Handles all seven pickers. Each branch builds a dialog over its list, preselects the stored
     * index, and on a pick stores the bean, clears the pickers below it and requests the next
     * level.
     */
    @OnClick({R.id.tv_game_name, R.id.tv_small_name, R.id.tv_game_partition, R.id.tv_game_role, R.id.tv_small_name_change, R.id.tv_game_partition_change, R.id.tv_game_role_change})
    public void onDialogViewClick(View view) {
        // The outgoing small name, partition and role pickers do nothing until a game is chosen.
        // The incoming pickers have no such guard.
        if ((view.getId() == R.id.tv_small_name || view.getId() == R.id.tv_game_partition || view.getId() == R.id.tv_game_role)
                && !selectedMap.containsKey(R.id.tv_game_name)) {
            LogHelper.logMessage(getString(R.string.turn_apply_out_game_name_hint));
            return;
        }

        if (view.getId() == R.id.tv_game_name) {
            wheelDialog = new WheelDialog<TransferSelectBean>(this) {
                @Override
                public List<WheelBean> getWheelItems() {
                    List<WheelBean> list = new ArrayList<>();
                    for (TransferSelectBean bean : outGameList) {
                        list.add(new WheelBean(bean.getIs_lock(), bean.getRelation_game_name(), bean.getMsg()));
                    }
                    // An empty list re-sends the type 1 request. This dialog still shows nothing,
                    // but a later open reads the list once onSelectList has filled it.
                    if (list.size() == 0) {
                        ((TransferPresenter) mPresenter).requestTransferSelect(1);
                    }
                    return list;
                }
            };
            wheelDialog.setWheelType(R.id.tv_game_name);
            // Uses the index stored on the bean picked before. When nothing is picked yet,
            // getSelected supplies a fresh bean.
            wheelDialog.setDefaultIndex(getSelected(R.id.tv_game_name).getSelectedIndex());
            wheelDialog.setItems(outGameList);
            wheelDialog.setCallback(new GameCallback.WheelViewCallback() {
                @Override
                public void onSelected(int type, int selectIndex, Object item) {
                    onItemSelected(type, selectIndex, (TransferSelectBean) item);
                }

                public void onItemSelected(int type, int selectIndex, TransferSelectBean bean) {
                    // Picking the game that is already chosen returns early, which keeps the
                    // choices below it intact.
                    if (bean.getGame_id().equals(getOutGameId())) return;
                    bean.setSelectedIndex(selectIndex);
                    selectedMap.put(type, bean);
                    tvGameName.setText(bean.getRelation_game_name());

                    // A new game invalidates every outgoing level below it and the recharge sum.
                    // Each is cleared in text, list and map, and then the type 2 list is requested
                    // for the new game.
                    tvSmallName.setText("");
                    outSmallList.clear();
                    selectedMap.remove(R.id.tv_small_name);
                    tvGamePartition.setText("");
                    outServerList.clear();
                    selectedMap.remove(R.id.tv_game_partition);
                    tvGameRole.setText("");
                    outRoleList.clear();
                    selectedMap.remove(R.id.tv_game_role);
                    selectedMap.remove(R.id.tv_cumulative_recharge);
                    tvCumulativeRecharge.setText("");
                    ((TransferPresenter) mPresenter).requestTransferSelectByGame(2, bean.getGame_id());

                }
            });
            wheelDialog.show();

        } else if (view.getId() == R.id.tv_small_name) {
            wheelDialog = new WheelDialog<TransferSelectBean>(this) {
                @Override
                public List<WheelBean> getWheelItems() {
                    List<WheelBean> list = new ArrayList<>();
                    for (TransferSelectBean bean : outSmallList) {
                        list.add(new WheelBean(bean.getIs_lock(), bean.getNickname(), bean.getMsg()));
                    }
                    // The type 2 request needs the chosen outgoing game. The guard in
                    // onDialogViewClick guarantees one is present here.
                    if (list.size() == 0) {
                        ((TransferPresenter) mPresenter).requestTransferSelectByGame(2, getOutGameId());
                    }
                    return list;
                }
            };
            wheelDialog.setWheelType(R.id.tv_small_name);
            wheelDialog.setDefaultIndex(getSelected(R.id.tv_small_name).getSelectedIndex());
            wheelDialog.setItems(outSmallList);
            wheelDialog.setCallback(new GameCallback.WheelViewCallback() {

                @Override
                public void onSelected(int type, int selectIndex, Object item) {
                    onItemSelected(type, selectIndex, (TransferSelectBean) item);
                }

                public void onItemSelected(int type, int selectIndex, TransferSelectBean bean) {
                    // Choosing the same small name again is ignored. Otherwise partition, role and
                    // recharge are cleared, and type 3 is requested for this user.
                    if (bean.getUser_id().equals(getOutUserId())) return;
                    bean.setSelectedIndex(selectIndex);
                    selectedMap.put(type, bean);
                    tvSmallName.setText(bean.getNickname());
                    tvGamePartition.setText("");
                    outServerList.clear();
                    selectedMap.remove(R.id.tv_game_partition);
                    tvGameRole.setText("");
                    outRoleList.clear();
                    selectedMap.remove(R.id.tv_game_role);
                    selectedMap.remove(R.id.tv_cumulative_recharge);
                    tvCumulativeRecharge.setText("");
                    ((TransferPresenter) mPresenter).requestTransferSelectByUser(3, getOutGameId(), bean.getUser_id());
                }
            });
            wheelDialog.show();

        } else if (view.getId() == R.id.tv_game_partition) {
            wheelDialog = new WheelDialog<TransferSelectBean>(this) {
                @Override
                public List<WheelBean> getWheelItems() {
                    List<WheelBean> list = new ArrayList<>();
                    for (TransferSelectBean bean : outServerList) {
                        list.add(new WheelBean(bean.getIs_lock(), bean.getServer_name(), bean.getMsg()));
                    }
                    // When the partition list is empty, the type 3 request is re-sent with the
                    // stored game and user ids.
                    if (list.size() == 0) {
                        ((TransferPresenter) mPresenter).requestTransferSelectByUser(3, getOutGameId(), getOutUserId());
                    }
                    return list;
                }
            };
            wheelDialog.setWheelType(R.id.tv_game_partition);
            wheelDialog.setDefaultIndex(getSelected(R.id.tv_game_partition).getSelectedIndex());
            wheelDialog.setItems(outServerList);
            wheelDialog.setCallback(new GameCallback.WheelViewCallback() {

                @Override
                public void onSelected(int type, int selectIndex, Object item) {
                    onItemSelected(type, selectIndex, (TransferSelectBean) item);
                }

                public void onItemSelected(int type, int selectIndex, TransferSelectBean bean) {
                    // Reselecting the same partition is a no-op. Matching is by server name,
                    // because the later requests carry the name rather than an id.
                    if (bean.getServer_name().equals(getOutServerName())) return;
                    bean.setSelectedIndex(selectIndex);
                    selectedMap.put(type, bean);
                    tvGamePartition.setText(bean.getServer_name());
                    tvGameRole.setText("");
                    outRoleList.clear();
                    selectedMap.remove(R.id.tv_game_role);
                    selectedMap.remove(R.id.tv_cumulative_recharge);
                    // The final argument 0 marks the outgoing side of the type 4 role request. The
                    // incoming side sends 1 with type 8.
                    tvCumulativeRecharge.setText("");
                    ((TransferPresenter) mPresenter).requestTransferSelectWithType(4, getOutGameId(), getOutUserId(), bean.getServer_name(), 0);
                }
            });
            wheelDialog.show();


        } else if (view.getId() == R.id.tv_game_role) {
            wheelDialog = new WheelDialog<TransferSelectBean>(this) {
                @Override
                public List<WheelBean> getWheelItems() {
                    List<WheelBean> list = new ArrayList<>();
                    for (TransferSelectBean bean : outRoleList) {
                        list.add(new WheelBean(bean.getIs_lock(), bean.getRole_name(), bean.getMsg()));
                    }
                    if (list.size() == 0) {
                        ((TransferPresenter) mPresenter).requestTransferSelectWithType(4, getOutGameId(), getOutUserId(), getOutServerName(), 0);
                    }
                    return list;
                }
            };
            wheelDialog.setWheelType(R.id.tv_game_role);
            wheelDialog.setDefaultIndex(getSelected(R.id.tv_game_role).getSelectedIndex());
            wheelDialog.setItems(outRoleList);
            wheelDialog.setCallback(new GameCallback.WheelViewCallback() {

                @Override
                public void onSelected(int type, int selectIndex, Object item) {
                    onItemSelected(type, selectIndex, (TransferSelectBean) item);
                }

                public void onItemSelected(int type, int selectIndex, TransferSelectBean bean) {
                    // A locked role shows its message and is not stored, so the role key stays
                    // absent and submit stays off.
                    if (bean.getIs_lock() == 1) {
                        ToastUtils.showNonEmptyToast(bean.getMsg());
                        return;
                    }
                    bean.setSelectedIndex(selectIndex);
                    selectedMap.put(type, bean);
                    tvGameRole.setText(bean.getRole_name());
                    selectedMap.remove(R.id.tv_cumulative_recharge);
                    // The type 5 request returns the recharge sum through onSelectResult. Clearing
                    // it first means submit stays off until that answer arrives.
                    tvCumulativeRecharge.setText("");
                    ((TransferPresenter) mPresenter).requestTransferSelectWithRole(5, getOutGameId(), getOutUserId(), getOutServerName(), bean.getRole_name());
                }
            });
            wheelDialog.show();


        } else if (view.getId() == R.id.tv_small_name_change) {
            wheelDialog = new WheelDialog<TransferSelectBean>(this) {
                @Override
                public List<WheelBean> getWheelItems() {
                    List<WheelBean> list = new ArrayList<>();
                    for (TransferSelectBean bean : inSmallList) {
                        list.add(new WheelBean(bean.getIs_lock(), bean.getNickname(), bean.getMsg()));
                    }
                    // An empty incoming small-name list repeats the type 6 request that initView
                    // first sent.
                    if (list.size() == 0) {
                        ((TransferPresenter) mPresenter).requestTransferSelectByGame(6, getGameId());
                    }
                    return list;
                }
            };
            wheelDialog.setWheelType(R.id.tv_small_name_change);
            wheelDialog.setDefaultIndex(getSelected(R.id.tv_small_name_change).getSelectedIndex());
            wheelDialog.setItems(inSmallList);
            wheelDialog.setCallback(new GameCallback.WheelViewCallback() {

                @Override
                public void onSelected(int type, int selectIndex, Object item) {
                    onItemSelected(type, selectIndex, (TransferSelectBean) item);
                }

                public void onItemSelected(int type, int selectIndex, TransferSelectBean bean) {
                    // On the incoming side, a new small name clears the partition, the role and
                    // the type 9 result before requesting type 7.
                    if (bean.getUser_id().equals(getInUserId())) return;
                    bean.setSelectedIndex(selectIndex);
                    selectedMap.put(type, bean);
                    tvSmallNameChange.setText(bean.getNickname());
                    inServerList.clear();
                    inRoleList.clear();
                    tvGamePartitionChange.setText("");
                    tvGameRoleChange.setText("");
                    selectedMap.remove(R.id.tv_game_partition_change);
                    selectedMap.remove(R.id.tv_game_role_change);
                    // This key holds the incoming role result set in onSelectResult. Removing it
                    // keeps submit off until type 9 answers again.
                    selectedMap.remove(R.id.tv_tag_game_role_change);

                    ((TransferPresenter) mPresenter).requestTransferSelectByUser(7, getGameId(), bean.getUser_id());
                }
            });
            wheelDialog.show();

        } else if (view.getId() == R.id.tv_game_partition_change) {
            wheelDialog = new WheelDialog<TransferSelectBean>(this) {
                @Override
                public List<WheelBean> getWheelItems() {
                    List<WheelBean> list = new ArrayList<>();
                    for (TransferSelectBean bean : inServerList) {
                        list.add(new WheelBean(bean.getIs_lock(), bean.getServer_name(), bean.getMsg()));
                    }
                    if (list.size() == 0) {
                        ((TransferPresenter) mPresenter).requestTransferSelectByUser(7, getGameId(), getInUserId());
                    }
                    return list;
                }
            };
            wheelDialog.setWheelType(R.id.tv_game_partition_change);
            wheelDialog.setDefaultIndex(getSelected(R.id.tv_game_partition_change).getSelectedIndex());
            wheelDialog.setItems(inServerList);
            wheelDialog.setCallback(new GameCallback.WheelViewCallback() {

                @Override
                public void onSelected(int type, int selectIndex, Object item) {
                    onItemSelected(type, selectIndex, (TransferSelectBean) item);
                }

                public void onItemSelected(int type, int selectIndex, TransferSelectBean bean) {
                    // Reselecting the same incoming partition is ignored. Otherwise the role and
                    // the type 9 result are cleared before type 8 is requested with flag 1.
                    if (bean.getServer_name().equals(getInServerName())) return;
                    bean.setSelectedIndex(selectIndex);
                    selectedMap.put(type, bean);
                    tvGamePartitionChange.setText(bean.getServer_name());
                    inRoleList.clear();
                    tvGameRoleChange.setText("");
                    selectedMap.remove(R.id.tv_game_role_change);
                    selectedMap.remove(R.id.tv_tag_game_role_change);
                    ((TransferPresenter) mPresenter).requestTransferSelectWithType(8, getGameId(), getInUserId(), bean.getServer_name(), 1);
                }
            });
            wheelDialog.show();


        } else if (view.getId() == R.id.tv_game_role_change) {
            wheelDialog = new WheelDialog<TransferSelectBean>(this) {
                @Override
                public List<WheelBean> getWheelItems() {
                    List<WheelBean> list = new ArrayList<>();
                    for (TransferSelectBean bean : inRoleList) {
                        list.add(new WheelBean(bean.getIs_lock(), bean.getRole_name(), bean.getMsg()));
                    }
                    if (list.size() == 0) {
                        ((TransferPresenter) mPresenter).requestTransferSelectWithType(8, getGameId(), getInUserId(), getInServerName(), 1);
                    }
                    return list;
                }
            };
            wheelDialog.setWheelType(R.id.tv_game_role_change);
            wheelDialog.setDefaultIndex(getSelected(R.id.tv_game_role_change).getSelectedIndex());
            wheelDialog.setItems(inRoleList);
            wheelDialog.setCallback(new GameCallback.WheelViewCallback() {

                @Override
                public void onSelected(int type, int selectIndex, Object item) {
                    onItemSelected(type, selectIndex, (TransferSelectBean) item);
                }

                public void onItemSelected(int type, int selectIndex, TransferSelectBean bean) {
                    // Same lock rule as the outgoing role: a locked role is refused with its
                    // message and not stored.
                    if (bean.getIs_lock() == 1) {
                        ToastUtils.showNonEmptyToast(bean.getMsg());
                        return;
                    }
                    bean.setSelectedIndex(selectIndex);
                    selectedMap.put(type, bean);
                    tvGameRoleChange.setText(bean.getRole_name());
                    // Clears the previous incoming result before requesting type 9 for the new
                    // role.
                    selectedMap.remove(R.id.tv_tag_game_role_change);
                    ((TransferPresenter) mPresenter).requestTransferSelectWithRole(9, getGameId(), getInUserId(), getInServerName(), bean.getRole_name());
                }
            });
            wheelDialog.show();


        }

    }

    /**
     * Returns a new, unstored bean when nothing is picked for the tag, so callers can read
     * getSelectedIndex without a null check.
     */
    private TransferSelectBean getSelected(int tag) {
        if (selectedMap.containsKey(tag)) {
            return selectedMap.get(tag);
        }
        return new TransferSelectBean();
    }

    /**
     * Disables the button first, then enables it only when every condition holds. Any missing key
     * or a code shorter than 6 leaves it off.
     */
    private void updateSubmitEnabled() {
        btnSubmitTo.setEnabled(false);
        if (getVerCode().length() >= 6 && selectedMap.containsKey(R.id.tv_game_name) && selectedMap.containsKey(R.id.tv_small_name) && selectedMap.containsKey(R.id.tv_game_partition)
                && selectedMap.containsKey(R.id.tv_game_role) && selectedMap.containsKey(R.id.tv_small_name_change)
                && selectedMap.containsKey(R.id.tv_game_partition_change) && selectedMap.containsKey(R.id.tv_game_role_change)
                && selectedMap.containsKey(R.id.tv_cumulative_recharge) && selectedMap.containsKey(R.id.tv_tag_game_role_change)) {
            btnSubmitTo.setEnabled(true);
        }
    }

    /**
     * Handles the results of request types 5 and 9. Type 5 fills the recharge line. Any other type
     * is stored as the incoming role result.
     */
    @Override
    public void onSelectResult(int type, TransferSelectBean bean) {
        // An empty sum becomes "0", so the recharge line shows a number. For example, an outgoing
        // role with no recharge displays 0.
        if (TextUtils.isEmpty(bean.getSum()))
            bean.setSum("0");
        // Both branches add a key that updateSubmitEnabled requires, so submit can turn on as soon
        // as the last result arrives.
        if(type == 5){
            selectedMap.put(R.id.tv_cumulative_recharge, bean);
            tvCumulativeRecharge.setText(bean.getSum());
        }else {
            selectedMap.put(R.id.tv_tag_game_role_change, bean);
        }


        updateSubmitEnabled();

    }

    /**
     * Replaces the list matching the request type. Types 5, 9 and any unknown type leave all lists
     * untouched. The lists are cleared and refilled in place, so a dialog already built over one
     * sees the new items.
     */
    @Override
    public void onSelectList(int type, List<TransferSelectBean> list) {
        if (type == 1) {
            outGameList.clear();
            outGameList.addAll(list);
        } else if (type == 2) {
            outSmallList.clear();
            outSmallList.addAll(list);
        } else if (type == 3) {
            outServerList.clear();
            outServerList.addAll(list);
        } else if (type == 4) {
            outRoleList.clear();
            outRoleList.addAll(list);
        } else if (type == 6) {
            inSmallList.clear();
            inSmallList.addAll(list);
        } else if (type == 7) {
            inServerList.clear();
            inServerList.addAll(list);
        } else if (type == 8) {
            inRoleList.clear();
            inRoleList.addAll(list);
        }
        // New lists add no map keys, but this keeps the button state consistent after each
        // presenter callback.
        updateSubmitEnabled();
    }

    /**
     * Each getter returns "" when its picker has no stored bean. Those values go into requests and
     * into the reselect checks in the pickers.
     */
    @Override
    public String getOutGameId() {
        if (selectedMap.containsKey(R.id.tv_game_name)) {
            return selectedMap.get(R.id.tv_game_name).getGame_id();
        }
        return "";
    }

    @Override
    public String getOutUserId() {
        if (selectedMap.containsKey(R.id.tv_small_name)) {
            return selectedMap.get(R.id.tv_small_name).getUser_id();
        }
        return "";
    }

    @Override
    public String getOutServerName() {
        if (selectedMap.containsKey(R.id.tv_game_partition)) {
            return selectedMap.get(R.id.tv_game_partition).getServer_name();
        }
        return "";
    }

    /**
     * Reads the outgoing role from the stored bean, or "" when none is picked.
     */
    @Override
    public String getOutRoleName() {
        if (selectedMap.containsKey(R.id.tv_game_role)) {
            return selectedMap.get(R.id.tv_game_role).getRole_name();
        }
        return "";
    }

    /**
     * Incoming user id, or "" when no incoming small name is picked. It is used for the type 7 to
     * 9 requests.
     */
    @Override
    public String getInUserId() {
        if (selectedMap.containsKey(R.id.tv_small_name_change)) {
            return selectedMap.get(R.id.tv_small_name_change).getUser_id();
        }
        return "";
    }

    /**
     * Incoming partition name, or "" when none is picked. It is compared when a new incoming
     * partition is picked.
     */
    @Override
    public String getInServerName() {
        if (selectedMap.containsKey(R.id.tv_game_partition_change)) {
            return selectedMap.get(R.id.tv_game_partition_change).getServer_name();
        }
        return "";
    }

    /**
     * Incoming role name, or "" when no incoming role is picked.
     */
    @Override
    public String getInRoleName() {
        if (selectedMap.containsKey(R.id.tv_game_role_change)) {
            return selectedMap.get(R.id.tv_game_role_change).getRole_name();
        }
        return "";
    }

    /**
     * Completion callback from the presenter. This screen takes no action on it.
     */
    @Override
    public void onRequestComplete(int type) {

    }
}
