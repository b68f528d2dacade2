/*
 * Runs the account-redeem screen, where the user picks a game, then an account in that game, sees
 * the cost, enters an SMS code and confirms. initView asks RecoveryPresenter for the game list.
 * Choosing a game clears any account and loads that game's accounts, and choosing an account loads
 * its cost into selectedBean. Picks are kept in selectedBeans, keyed by the id of the view that
 * made them, and the submit button is enabled only when both exist and the code has six or more
 * characters. Submitting goes through a confirm dialog to submitRedeem, whose outcome comes back
 * through showResult(int, boolean, String).
 */
package com.bellaria.quickplay.ui.benefit.recyclebin.redeem;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.bellaria.quickplay.net.bean.TransferRecoverySelectBean;
import com.bellaria.quickplay.ui.benefit.recyclebin.RecycleBinContract;
import com.bellaria.quickplay.ui.benefit.recyclebin.recovery.RecoveryPresenter;
import com.bellaria.quickplay.ui.me.RechargeActivity;
import com.bellaria.quickplay.ui.me.userinfo.bindphone.UserBindPhoneActivity;
import com.bellaria.quickplay.ui.widget.VerificationCodeTextView;
import com.bellaria.quickplay.ui.widget.SimpleTextWatcher;
import com.bellaria.quickplay.ui.widget.dialog.Dialogs;
import com.bellaria.quickplay.ui.widget.dialog.WheelDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedeemApplyActivity extends BaseActivity implements RecycleBinContract.RecoverySelectView {
    @BindView(R.id.tvRedeemName)
    TextView tvRedeemName;
    @BindView(R.id.tvRedeemAccount)
    TextView tvRedeemAccount;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTag)
    TextView tvTag;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.edtVerCode)
    EditText edtVerCode;
    @BindView(R.id.verificationCodeTextView)
    VerificationCodeTextView mTvVerCode;
    @BindView(R.id.btnSubmitTo)
    TextView btnSubmitTo;

    /**
     * Rebuilt on every picker tap, so only the most recent dialog is referenced.
     */
    private WheelDialog<TransferRecoverySelectBean> wheelDialog;
    /**
     * Holds at most two entries, keyed by R.id.tvRedeemName and R.id.tvRedeemAccount. A size of 2
     * is how updateSubmitState knows both picks are made.
     */
    private Map<Integer, TransferRecoverySelectBean> selectedBeans = new HashMap<>();

    /**
     * Both lists are refilled in place by showList and read by the picker dialogs when they build
     * their items.
     */
    private List<TransferRecoverySelectBean> gameList = new ArrayList<>();
    private List<TransferRecoverySelectBean> accountList = new ArrayList<>();
    /**
     * Holds only the cost figures from selectItem. It is replaced by an empty bean whenever the
     * game or account changes, so old figures are not carried into the confirm dialog.
     */
    private TransferRecoverySelectBean selectedBean = new TransferRecoverySelectBean();

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // Every cast of mPresenter to RecoveryPresenter in this class depends on createPresenter
        // returning one.
        return createPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RedeemApplyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_redeem_apply;
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.bin_centre_account_redeem_apply));
        tvStatus.setText("");
        ivBack.setOnClickListener(this::onBackClick);

        edtVerCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }
        });
        ((RecoveryPresenter) mPresenter).loadRecoveryAccounts("", "1");
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    protected RecoveryPresenter createPresenter() {
        return new RecoveryPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from the bind-phone screen updates the tag and
        // the code button without recreating the activity.
        if (hasBoundPhone()) {
            tvTag.setText(UserPrefs.getBoundPhone());
            tvTag.setOnClickListener(null);
            mTvVerCode.setSelected(true);
            mTvVerCode.setClickable(true);
        } else {
            // Without a bound phone, the code button is disabled and the tag becomes a link to the
            // bind screen.
            tvTag.setText(ColorTextFormatter.format(Color.parseColor("#344DB9"), getString(R.string.layout_ver_code_tag), "请点击去绑定"));
            mTvVerCode.setSelected(false);
            mTvVerCode.setClickable(false);
            tvTag.setOnClickListener(this::onBindPhoneClick);
        }
    }

    private void onBindPhoneClick(View view) {
        UserBindPhoneActivity.startWithBindFlag(this, false);
    }

    @Override
    public void onBackPressed() {
        hideKeyboard(edtVerCode.getWindowToken());
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops any running countdown before the views go away.
        if (this.mTvVerCode != null) {
            this.mTvVerCode.stopCountDown();
        }
        super.onDestroy();
    }

    @Override
    public void showList(boolean isSelected, List<TransferRecoverySelectBean> data) {
        // isSelected is true only when the presenter loaded with a game id. False therefore
        // refills the game list and true refills the account list, and the old contents are
        // replaced, not appended to.
        if (!isSelected) {
            gameList.clear();
            gameList.addAll(data);
        } else {
            accountList.clear();
            accountList.addAll(data);
        }
    }

    @Override
    public String getSelectedCode() {
        return edtVerCode.getText().toString();
    }

    /**
     * Requires both picks to exist. Copies the account's user id and nickname onto the stored game
     * bean and returns that same object, so the game entry in selectedBeans changes too.
     */
    @Override
    public TransferRecoverySelectBean getSelectedItem() {
        TransferRecoverySelectBean gameBean = selectedBeans.get(R.id.tvRedeemName);
        TransferRecoverySelectBean accountBean = selectedBeans.get(R.id.tvRedeemAccount);
        gameBean.setUser_id(accountBean.getUser_id());
        gameBean.setNickname(accountBean.getNickname());
        return gameBean;
    }

    @Override
    public void selectItem(TransferRecoverySelectBean bean) {
        selectedBean.setTransfer_spot(bean.getTransfer_spot());
        selectedBean.setBalance_a(bean.getBalance_a());
        // Example: a balance of 10 and 5 points gives the text "需要消耗：10平台币     5转游点". The amounts
        // part is also passed separately to ColorTextFormatter.
        String yuan = selectedBean.getBalance_a() + "平台币     " + selectedBean.getTransfer_spot() + "转游点";
        tvStatus.setText(ColorTextFormatter.format(getResources().getColor(R.color.bg_game_discount_color), "需要消耗：" + yuan, yuan));
    }

    @Override
    public void showResult(BaseResult result) {
        // Handles the SMS-code result. 200 starts the countdown, and any other code makes the
        // button usable again and only logs the message.
        if (result.getCode() == 200) {
            this.mTvVerCode.startCountDown();
        } else {
            this.mTvVerCode.setClickable(true);
            this.mTvVerCode.setSelected(true);
            LogHelper.logMessage(getErrorMessage(result));
        }
    }

    /**
     * Falls back to the generic failure string both for a null result and for an empty message.
     */
    private String getErrorMessage(BaseResult result) {
        if (result == null) {
            return getString(R.string.layout_ver_code_failure);
        }
        if (!TextUtils.isEmpty(result.getMsg())) {
            return result.getMsg();
        }
        return getString(R.string.layout_ver_code_failure);
    }

    @OnClick({R.id.tvRedeemName, R.id.tvRedeemAccount})
    public void onDialogViewClick(View v) {
        // Both pickers share this handler. The clicked view's id selects the branch and also
        // becomes the dialog's wheel type, which comes back in onSelected as the key for
        // selectedBeans.
        if (v.getId() == R.id.tvRedeemName) {
            wheelDialog = new WheelDialog<TransferRecoverySelectBean>(this) {
                @Override
                public List<WheelBean> getWheelItems() {
                    List<WheelBean> wheelBeans = new ArrayList<>();
                    for (TransferRecoverySelectBean bean : gameList) {
                        wheelBeans.add(new WheelBean(bean.getIs_lock(), bean.getGame_name(), bean.getMsg()));
                    }
                    // With no games loaded yet, a reload is started so a later tap has data,
                    // though the dialog opening now is still empty.
                    if (wheelBeans.size() == 0) {
                        ((RecoveryPresenter) mPresenter).loadRecoveryAccounts("", "1");
                    }
                    return wheelBeans;
                }
            };
            wheelDialog.setWheelType(R.id.tvRedeemName);
            // getSelectedBean supplies a blank bean when nothing is chosen, so the default index
            // is whatever a new bean reports.
            wheelDialog.setDefaultIndex(getSelectedBean(R.id.tvRedeemName).getSelectedIndex());
            wheelDialog.setItems(gameList);
            wheelDialog.setCallback(new GameCallback.WheelViewCallback<TransferRecoverySelectBean>() {
                @Override
                public void onSelected(int wheelType, int idx, TransferRecoverySelectBean item) {
                    tvRedeemName.setText(item.getGame_name());
                    // Re-picking the current game keeps the account and cost. The name text is
                    // updated before this check either way.
                    if (item.getGame_id().equals(getSelectedGameId())) {
                        return;
                    }
                    item.setSelectedIndex(idx);
                    selectedBeans.put(wheelType, item);

                    // A different game invalidates the account, so its list, text, cost and map
                    // entry are cleared, the button is rechecked, and that game's accounts are
                    // fetched.
                    accountList.clear();
                    tvRedeemAccount.setText("");
                    tvStatus.setText("");
                    selectedBean = new TransferRecoverySelectBean();
                    selectedBeans.remove(R.id.tvRedeemAccount);
                    updateSubmitState();
                    ((RecoveryPresenter) mPresenter).loadRecoveryAccounts(item.getGame_id(), "1");
                }
            });
        } else if (v.getId() == R.id.tvRedeemAccount) {
            wheelDialog = new WheelDialog<TransferRecoverySelectBean>(this) {
                @Override
                public List<WheelBean> getWheelItems() {
                    List<WheelBean> wheelBeans = new ArrayList<>();
                    for (TransferRecoverySelectBean bean : accountList) {
                        wheelBeans.add(new WheelBean(bean.getIs_lock(), bean.getNickname(), bean.getMsg()));
                    }
                    // Reloads accounts for the current game. With no game chosen the id is empty,
                    // so this fetches the game list into gameList instead.
                    if (wheelBeans.size() == 0) {
                        ((RecoveryPresenter) mPresenter).loadRecoveryAccounts(getSelectedGameId(), "1");
                    }
                    return wheelBeans;
                }
            };
            wheelDialog.setWheelType(R.id.tvRedeemAccount);
            wheelDialog.setDefaultIndex(getSelectedBean(R.id.tvRedeemAccount).getSelectedIndex());
            wheelDialog.setItems(accountList);
            wheelDialog.setCallback(new GameCallback.WheelViewCallback<TransferRecoverySelectBean>() {
                @Override
                public void onSelected(int wheelType, int idx, TransferRecoverySelectBean item) {
                    // A locked account (is_lock 1) is refused with its message and leaves the
                    // previous pick in place.
                    if (item.getIs_lock() == 1) {
                        ToastUtils.showNonEmptyToast(item.getMsg());
                        return;
                    }
                    tvRedeemAccount.setText(item.getNickname());
                    item.setSelectedIndex(idx);
                    selectedBeans.put(wheelType, item);

                    // The old cost is cleared before the new one is requested for this game and
                    // account.
                    tvStatus.setText("");
                    selectedBean = new TransferRecoverySelectBean();
                    ((RecoveryPresenter) mPresenter).loadRedeemConsumeAccount(getSelectedGameId(), item.getUser_id());
                    updateSubmitState();
                }
            });
        }
        wheelDialog.show();
    }

    private boolean hasBoundPhone() {
        return !TextUtils.isEmpty(UserPrefs.getBoundPhone());
    }

    /**
     * Disables first, then enables only when the code has at least six characters and both picks
     * exist. For example, "12345" keeps it off, while "123456" with a game and an account chosen
     * turns it on.
     */
    private void updateSubmitState() {
        btnSubmitTo.setEnabled(false);
        if (!TextUtils.isEmpty(getSelectedCode()) && getSelectedCode().length() >= 6
                && selectedBeans.size() >= 2) {
            btnSubmitTo.setEnabled(true);
        }
    }

    /**
     * Returns an empty string when no game is chosen, which loadRecoveryAccounts treats as a
     * request for the game list.
     */
    public String getSelectedGameId() {
        if (selectedBeans.containsKey(R.id.tvRedeemName)) {
            return selectedBeans.get(R.id.tvRedeemName).getGame_id();
        }
        return "";
    }

    /**
     * Returns a fresh bean when no entry exists for the given id.
     */
    private TransferRecoverySelectBean getSelectedBean(int R) {
        if (selectedBeans.containsKey(R)) {
            return selectedBeans.get(R);
        }
        return new TransferRecoverySelectBean();
    }

    @OnClick(R.id.verificationCodeTextView)
    public void onVerCodeClick() {
        // Stays disabled until showResult either starts the countdown or re-enables it.
        mTvVerCode.setClickable(false);
        mTvVerCode.setSelected(false);
        ((RecoveryPresenter) mPresenter).requestSms();
    }

    @Override
    public void reset() {

    }

    @Override
    public void showError(int code, String msg) {

    }

    @Override
    public void showResult(int code, boolean isSucc, String msg) {
        // Ends the loading indicator shown by onSubmitClick's confirm callback.
        hideLoading();
        if (isSucc) {
            ToastUtils.showToast("提交成功");
            // On success, shows a toast and leaves the screen.
            onBackPressed();
        } else {
            // Code 4020 offers a recharge dialog whose default button opens RechargeActivity.
            // Other failures are only logged.
            if (code == 4020) {
                Dialogs.RechargeDialog dialog = new Dialogs.RechargeDialog(this);
                dialog.setOnBaseDialogListener(new GameCallback.OnBaseDialogListener() {
                    @Override
                    public void clickDefaultDialog(View view) {
                        RechargeActivity.start((BaseActivity) mContext);
                    }
                });
                dialog.show();
            } else {
                LogHelper.logMessage("" + msg);
            }
        }
    }

    @OnClick(R.id.btnSubmitTo)
    public void onSubmitClick() {
        // The confirm dialog gets selectedBean, so it shows whatever cost selectItem last stored,
        // or an empty bean if none has arrived.
        Dialogs.TransferConfirmDialog dialog = new Dialogs.TransferConfirmDialog(this);
        dialog.setSelectBean(selectedBean);
        dialog.setOnBaseDialogListener(new GameCallback.OnBaseDialogListener() {
            @Override
            public void clickDefaultDialog(View view) {
                // The loading indicator stays visible until showResult hides it.
                showLoading();
                ((RecoveryPresenter) mPresenter).submitRedeem();
            }
        });
        dialog.show();
    }
}
