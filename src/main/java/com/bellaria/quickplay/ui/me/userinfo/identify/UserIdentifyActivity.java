/*
 * Shows the user's real-name verification state. When the id card and name passed in the start
 * Intent are both present, it shows a masked record; otherwise it shows a form to enter them. Two
 * text watchers re-check the form on each edit and enable the commit button only when both fields
 * are filled and the id is long enough. Commit sends the trimmed values through
 * UserIdentifyPresenter, which calls showCommitResult on success to log the message and close the
 * screen.
 */
package com.bellaria.quickplay.ui.me.userinfo.identify;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.util.LogHelper;

public class UserIdentifyActivity extends BaseActivity implements UserIdentifyContract.View {
	@BindView(R.id.has_identify)
	ConstraintLayout hasILL;
	@BindView(R.id.has_register_name)
	TextView tvName;
	@BindView(R.id.has_register_num)
	TextView tvNum;

	@BindView(R.id.no_identify)
	ConstraintLayout noILL;
	@BindView(R.id.input_real_name)
	EditText etName;
	@BindView(R.id.input_real_id)
	EditText etID;
	@BindView(R.id.commit_identify)
	TextView tvCommit;

	private String idCard;
	private String realName;

	/**
	 * showIdentityState reads back the extras "id_card" and "real_name"; a null or empty value for
	 * either opens the entry form.
	 */
	public static final void start(Context context,String idCard,String realName) {
		Intent intent = new Intent();
		intent.setClass(context, UserIdentifyActivity.class);
		intent.putExtra("id_card",idCard);
		intent.putExtra("real_name",realName);
		context.startActivity(intent);
	}

	@Override
	protected int getActivityLayoutID() {
		return R.layout.activity_user_identify;
	}

	@Override
	protected BaseContract.BasePresenter initPresenter() {
		return newPresenter();
	}

	@Override
	protected void initView() {
		showIdentityState();
		bindInputWatchers();
	}

	protected UserIdentifyPresenter newPresenter() {
		return new UserIdentifyPresenter();
	}

	/**
	 * 显示是否实名认证状态
	 */
	private void showIdentityState() {
		idCard = getIntent().getStringExtra("id_card");
		realName = getIntent().getStringExtra("real_name");
		// Missing data shows the form and asks for the soft keyboard; existing data hides the form
		// and keeps the keyboard hidden.
		if (TextUtils.isEmpty(idCard) || TextUtils.isEmpty(realName)) {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			hasILL.setVisibility(View.GONE);
			noILL.setVisibility(View.VISIBLE);
		} else {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			hasILL.setVisibility(View.VISIBLE);
			noILL.setVisibility(View.GONE);
			// Keeps all but the last eight characters, replaces the next four with "****" and
			// keeps the last four. For an 18-character number this shows the first 10 and last 4
			// characters, and the length is unchanged.
			String id = idCard.substring(0,idCard.length() - 8) + "****" + idCard.substring(idCard.length() - 4, idCard.length());

			tvName.setText(realName);
			tvNum.setText(id);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 绑定输入框文字变动监听器
	 */
	private void bindInputWatchers() {
		// Each watcher re-checks on every change, so the button follows the current text of both
		// fields.
		etName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				updateCommitState();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		etID.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				updateCommitState();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * 关闭
	 */
	@OnClick(R.id.user_identify_back)
	protected void onBack(View view) {
		finish();
	}

	/**
	 * 提交实名认证
	 */
	@OnClick(R.id.commit_identify)
	protected void onCommit(View view) {
		// Both values are trimmed before sending, so surrounding spaces never reach the server.
		String id = etID.getText().toString().trim();
		((UserIdentifyPresenter) mPresenter).commitIdentify2(etName.getText().toString().trim(), id);
	}

	private void updateCommitState() {
		String name = etName.getText().toString().trim();
		String id = etID.getText().toString().trim();
		// Both trimmed fields must be non-empty, and the id text must be at least 15 characters
		// long, counted before trimming. With 14 characters the button stays unclickable and
		// unselected; with 15 it is enabled.
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id)&&etID.getText().toString().length()>=15) {
			tvCommit.setClickable(true);
			tvCommit.setSelected(true);
		} else {
			tvCommit.setClickable(false);
			tvCommit.setSelected(false);
		}
	}

	@Override
	public void showCommitResult(String result) {
		// The presenter calls this only after a code 200 reply, so the screen closes only on
		// success.
		LogHelper.logMessage(result);
		finish();
	}
}
