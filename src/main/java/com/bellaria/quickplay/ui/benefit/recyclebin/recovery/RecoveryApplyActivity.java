/*
 * Screen where the user picks a game, then an account in that game, enters an SMS code and submits
 * a recovery request through RecoveryPresenter. Both picks are made in WheelDialog pickers that
 * read gameList and accountList, which showList fills from presenter results. Each chosen bean is
 * kept in selectedMap under the view id of the field it fills. updateSubmitState enables submit
 * only once both picks exist and the code has six or more characters. The presenter reads the
 * picks and code back through getSelectedItem and getSelectedCode.
 */
package com.bellaria.quickplay.ui.benefit.recyclebin.recovery;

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
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.bean.WheelBean;
import com.bellaria.quickplay.event.callback.GameCallback;
import com.bellaria.quickplay.net.bean.TransferRecoverySelectBean;
import com.bellaria.quickplay.ui.benefit.recyclebin.RecycleBinContract;
import com.bellaria.quickplay.ui.me.userinfo.bindphone.UserBindPhoneActivity;
import com.bellaria.quickplay.ui.widget.VerificationCodeTextView;
import com.bellaria.quickplay.ui.widget.SimpleTextWatcher;
import com.bellaria.quickplay.ui.widget.dialog.WheelDialog;
import com.bellaria.quickplay.util.ColorTextFormatter;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.ToastUtils;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecoveryApplyActivity extends BaseActivity implements RecycleBinContract.RecoverySelectView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTag)
    TextView tvTag;

    @BindView(R.id.edtVerCode)
    EditText edtVerCode;
    @BindView(R.id.verificationCodeTextView)
    VerificationCodeTextView mTvVerCode;

    @BindView(R.id.tvRecoveryName)
    TextView tvRecoveryName;
    @BindView(R.id.tvRecoveryAccount)
    TextView tvRecoveryAccount;

    @BindView(R.id.btnSubmitTo)
    TextView btnSubmitTo;

    /**
     * Most recently built picker, replaced on every tap of a picker field.
     */
    private WheelDialog<TransferRecoverySelectBean> dialog;
    /**
     * Chosen beans keyed by R.id.tvRecoveryName or R.id.tvRecoveryAccount. The submit checks and
     * the size test in updateSubmitState rely on these being the only keys.
     */
    private Map<Integer, TransferRecoverySelectBean> selectedMap = new HashMap<>();
    /**
     * Options for the game picker, refilled by showList when isAccount is false.
     */
    private List<TransferRecoverySelectBean> gameList = new ArrayList<>();
    /**
     * Options for the account picker. They belong to the selected game and are cleared when a
     * different game is chosen.
     */
    private List<TransferRecoverySelectBean> accountList = new ArrayList<>();

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_recovery_apply;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RecoveryApplyActivity.class));
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.bin_centre_account_recovery_apply));
        ivBack.setOnClickListener(this::onBackClick);
        // Every keystroke in the code field re-checks whether submit can be enabled.
        edtVerCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }
        });
        // Submit goes through the pick checks in onSubmitClick. The load that follows uses an
        // empty game id, so the first list is requested before any picker is opened.
        btnSubmitTo.setOnClickListener(this::onSubmitClick);

        ((RecoveryPresenter) mPresenter).loadRecoveryAccounts("", "0");
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Both picks must be present before the presenter is asked to submit. If one is missing, the
     * matching hint string is only logged and the method returns.
     */
    private void onSubmitClick(View view) {

        if (!selectedMap.containsKey(R.id.tvRecoveryName)) {
            LogHelper.logMessage(getString(R.string.bin_centre_account_recovery_apply_hint_name));
            return;
        }
        if (!selectedMap.containsKey(R.id.tvRecoveryAccount)) {
            LogHelper.logMessage(getString(R.string.bin_centre_account_recovery_apply_hint_account));
            return;
        }
        ((RecoveryPresenter) mPresenter).submitRecoveryApply();
    }

    /**
     * Presenter factory used by initPresenter. Every cast of mPresenter to RecoveryPresenter in
     * this class depends on it returning that type, so an override must too.
     */
    protected RecoveryPresenter createPresenter() {
        return new RecoveryPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so after returning from UserBindPhoneActivity with a phone
        // bound, the tag shows the number and the code button becomes usable without restarting
        // the screen.
        if (isBound()) {
            tvTag.setText(UserPrefs.getBoundPhone());
            tvTag.setOnClickListener(null);
            setViewEnabled(mTvVerCode, true);
        } else {
            // When no phone is bound, the tag shows the hint plus a coloured tip and the code
            // button is disabled. Tapping the tag opens the bind-phone screen.
            String tagHint = getString(R.string.layout_ver_code_tag);
            String tagTip = "请点击去绑定";
            tvTag.setText(ColorTextFormatter.format(Color.parseColor("#344DB9"), tagHint, tagTip));
            setViewEnabled(mTvVerCode, false);
            tvTag.setOnClickListener(this::onBindPhoneClick);
        }
    }

    private void onBindPhoneClick(View view) {
        UserBindPhoneActivity.startWithBindFlag(this, false);
    }

    @OnClick({R.id.tvRecoveryName, R.id.tvRecoveryAccount})
    public void onDialogViewClick(View view) {

        // A fresh picker is built on each tap, chosen by the id of the tapped field.
        if (view.getId() == R.id.tvRecoveryName) {
            // getWheelItems turns gameList into wheel rows of lock flag, game name and message. An
            // empty list starts a reload, but the results only reach gameList later through
            // showList, so this call still returns no rows.
            dialog = new WheelDialog<TransferRecoverySelectBean>(this) {
                @Override
                public List<WheelBean> getWheelItems() {
                    List<WheelBean> items = new ArrayList<>();
                    for (TransferRecoverySelectBean item : gameList) {
                        items.add(new WheelBean(item.getIs_lock(), item.getGame_name(), item.getMsg()));
                    }
                    if (items.size() == 0) {
                        ((RecoveryPresenter) mPresenter).loadRecoveryAccounts("", "0");
                    }
                    return items;
                }
            };
            dialog.setWheelType(R.id.tvRecoveryName);
            // Before any pick, getSelectedBean returns a new bean, so the default index is
            // whatever a fresh TransferRecoverySelectBean holds.
            dialog.setDefaultIndex(getSelectedBean(R.id.tvRecoveryName).getSelectedIndex());
            dialog.setItems(gameList);
            dialog.setCallback(new GameCallback.WheelViewCallback<TransferRecoverySelectBean>() {
                @Override
                public void onSelected(int wheelType, int positions, TransferRecoverySelectBean item) {
                    onBeanSelected(wheelType, positions, item);
                }

                public void onBeanSelected(int type, int position, TransferRecoverySelectBean bean) {
                    tvRecoveryName.setText(bean.getGame_name());

                    // The name is shown even when the same game is picked again. The early return
                    // keeps the current account pick and skips a reload.
                    if (bean.getGame_id().equals(getSelectedGameId())) {
                        return;
                    }

                    // The wheel position is stored on the bean so the next picker for this field
                    // opens at it.
                    bean.setSelectedIndex(position);
                    selectedMap.put(type, bean);

                    // A new game invalidates the old account. The list, the label and the stored
                    // pick are cleared and submit is re-checked before accounts for this game are
                    // requested.
                    accountList.clear();
                    tvRecoveryAccount.setText("");
                    selectedMap.remove(R.id.tvRecoveryAccount);
                    updateSubmitState();

                    ((RecoveryPresenter) mPresenter).loadRecoveryAccounts(bean.getGame_id(), "0");
                }

            });

        } else if (view.getId() == R.id.tvRecoveryAccount) {
            // Works like the game picker but over accountList, showing nicknames. An empty list
            // reloads accounts for the selected game id, or for an empty id if no game is picked.
            dialog = new WheelDialog<TransferRecoverySelectBean>(this) {
                @Override
                public List<WheelBean> getWheelItems() {
                    List<WheelBean> items = new ArrayList<>();
                    for (TransferRecoverySelectBean item : accountList) {
                        items.add(new WheelBean(item.getIs_lock(), item.getNickname(), item.getMsg()));
                    }

                    if (items.size() == 0) {
                        ((RecoveryPresenter) mPresenter).loadRecoveryAccounts(getSelectedGameId(), "0");
                    }
                    return items;
                }
            };
            dialog.setWheelType(R.id.tvRecoveryAccount);
            dialog.setDefaultIndex(getSelectedBean(R.id.tvRecoveryAccount).getSelectedIndex());
            dialog.setItems(accountList);
            dialog.setCallback(new GameCallback.WheelViewCallback<TransferRecoverySelectBean>() {
                @Override
                public void onSelected(int wheelType, int positions, TransferRecoverySelectBean item) {
                    onBeanSelected(wheelType, positions, item);
                }


                public void onBeanSelected(int type, int position, TransferRecoverySelectBean bean) {
                    // An account with is_lock equal to 1 cannot be picked. Its message is toasted
                    // and nothing is shown or stored.
                    if (bean.getIs_lock() == 1) {
                        ToastUtils.showNonEmptyToast(bean.getMsg());
                        return;
                    }
                    tvRecoveryAccount.setText(bean.getNickname());
                    // Storing the position and the bean lets the next picker open at this account
                    // and counts toward the two picks that submit needs.
                    bean.setSelectedIndex(position);
                    selectedMap.put(type, bean);
                    updateSubmitState();
                }
            });

        }
        dialog.show();
    }

    @OnClick(R.id.verificationCodeTextView)
    public void onVerCodeClick() {
        // Unclickable until the request answers. showResult starts the countdown on code 200
        // or makes the button usable again.
        mTvVerCode.setClickable(false);
        // Clearing selected along with clickable gives the button the same disabled state that
        // setViewEnabled produces.
        mTvVerCode.setSelected(false);
        ((RecoveryPresenter) mPresenter).requestSms();
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden through the code field's window token before the screen closes.
        hideKeyboard(edtVerCode.getWindowToken());
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the code button's countdown when the screen is destroyed. The null check covers a
        // view that was never bound.
        if (mTvVerCode != null) {
            mTvVerCode.stopCountDown();
        }
        super.onDestroy();
    }

    /**
     * Returns an empty string when no game is picked, which matches the id used for the first
     * load.
     */
    private String getSelectedGameId() {
        if (selectedMap.containsKey(R.id.tvRecoveryName)) {
            return selectedMap.get(R.id.tvRecoveryName).getGame_id();
        }
        return "";
    }

    /**
     * Never returns null. Without a pick, it hands back a new bean that is not stored, so callers
     * can still read a selected index.
     */
    private TransferRecoverySelectBean getSelectedBean(int wheelType) {
        TransferRecoverySelectBean selectedBean;
        if (selectedMap.containsKey(wheelType)) {
            selectedBean = selectedMap.get(wheelType);
        } else {
            selectedBean = new TransferRecoverySelectBean();
        }
        return selectedBean;
    }

    @Override
    public void reset() {

    }

    /**
     * isAccount decides which list is replaced. The contents change in place, and the next
     * getWheelItems call reads the new items.
     */
    @Override
    public void showList(boolean isAccount, List<TransferRecoverySelectBean> list) {
        if (!isAccount) {
            gameList.clear();
            gameList.addAll(list);
        } else {
            accountList.clear();
            accountList.addAll(list);
        }

    }

    @Override
    public void showResult(int page, boolean isAccount, String msg) {

    }

    @Override
    public void selectItem(TransferRecoverySelectBean item) {

    }

    /**
     * Type 200 shows the message as a toast and closes the screen. Any other type only logs it.
     */
    @Override
    public void showError(int type, String msg) {
        if (type == 200) {
            ToastUtils.showToast(msg);
            onBackPressed();
        } else {
            LogHelper.logMessage("" + msg);
        }
    }

    @Override
    public String getSelectedCode() {
        return edtVerCode.getText().toString();
    }

    @Override
    public TransferRecoverySelectBean getSelectedItem() {
        TransferRecoverySelectBean gameItem = selectedMap.get(R.id.tvRecoveryName);
        TransferRecoverySelectBean accountItem = selectedMap.get(R.id.tvRecoveryAccount);
        gameItem.setUser_id(accountItem.getUser_id());
        gameItem.setNickname(accountItem.getNickname());
        return gameItem;
    }

    @Override
    public void showResult(BaseResult result) {
        if (result.getCode() == 200) {
            mTvVerCode.startCountDown();
        } else {
            mTvVerCode.setClickable(true);
            mTvVerCode.setSelected(true);
            LogHelper.logMessage(getFailureMessage(result));
        }
    }

    /**
     * Falls back to the layout_ver_code_failure string when there is no response or its message is
     * empty.
     */
    private String getFailureMessage(BaseResult response) {
        if (response == null) {
            return getString(R.string.layout_ver_code_failure);
        }
        if (!TextUtils.isEmpty(response.getMsg())) {
            return response.getMsg();
        }
        return getString(R.string.layout_ver_code_failure);
    }

    private boolean isBound() {
        // The user counts as bound when a non-empty bound phone is stored.
        return !TextUtils.isEmpty(UserPrefs.getBoundPhone());
    }

    /**
     * Selected and clickable always change together, so the button's look matches whether it
     * responds to taps.
     */
    private void setViewEnabled(TextView view, boolean enabled) {
        view.setSelected(enabled);
        view.setClickable(enabled);
    }

    private void updateSubmitState() {
        // Submit starts disabled and is enabled only when the code has six or more characters and
        // selectedMap holds two entries. For example, a five-character code keeps it off even with
        // both picks made.
        btnSubmitTo.setEnabled(false);
        if (!TextUtils.isEmpty(getSelectedCode()) && getSelectedCode().length() >= 6) {
            if (selectedMap.size() >= 2) {
                btnSubmitTo.setEnabled(true);
            }
        }
    }

}
