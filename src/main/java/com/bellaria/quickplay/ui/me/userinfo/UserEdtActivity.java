/*
 * Screen for editing either the nickname or the signature, chosen by the int "type" extra: 1 (also
 * the default) edits the nickname, and any other value edits the signature. initView fills the
 * matching field from the extras and creates one editor. That editor's show() hides the other
 * field and installs the save handler. Save checks the text and sends both values to the
 * presenter, taking the untouched one from the extras. A 200 result returns RESULT_OK and closes
 * the screen; other codes only log the message.
 */
package com.bellaria.quickplay.ui.me.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.RegexUtils;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.UserInfoBean;

public class UserEdtActivity extends BaseActivity implements UserInfoEditContract.UserInfoEditView {

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.edt2)
    EditText edt2;
    @BindView(R.id.tvTitle)
    TextView tvTitle;


    /**
     * Values passed in by the caller. They are both the starting text and the unchanged half of
     * the save request.
     */
    private String nickname;
    private String sign;
    NickEditor nickEditor;
    SignEditor signEditor;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void initView() {
        int  type = getIntent().getIntExtra("type", 1);

        nickname = getIntent().getStringExtra("nickname");
        sign = getIntent().getStringExtra("sign");

        if (type == 1) {
            nickEditor = new NickEditor();
            nickEditor.show();
            tvTitle.setText("修改昵称");
            edt.setText(nickname);
            moveCursorToEnd(edt);
        } else {
            signEditor = new SignEditor();
            signEditor.show();
            tvTitle.setText("修改签名");
            edt2.setText(sign);
            moveCursorToEnd(edt2);

        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Places the cursor after the last character, for example at index 3 for "abc".
     */
    public void  moveCursorToEnd(EditText editText){
        editText.setSelection(editText.getText().length());
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_edt_input;
    }

    protected EditUserInfoPresenterImpl createPresenter() {
        return new EditUserInfoPresenterImpl();
    }

    class SignEditor {
        public void show() {
            edt2.setVisibility(View.VISIBLE);
            edt.setVisibility(View.GONE);

            tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes every space, not just those at the ends, so "a b" is saved as "ab".
                    // Newlines are stripped only for the empty check: a text made only of line
                    // breaks is rejected, but newlines inside a signature are kept in what is
                    // sent.
                    String sign = stripFrom(edt2.getText(), " ");
                    if (TextUtils.isEmpty(stripFrom(sign, "\n"))) {
                        LogHelper.logMessage("输入为空");
                        return;
                    }
                    // Text equal to the value passed in is not sent.
                    if (sign.equals(UserEdtActivity.this.sign)) {
                        LogHelper.logMessage("已存在,请勿重复输入");
                        return;
                    }
                    ((EditUserInfoPresenterImpl) mPresenter).editUserInfo2(UserEdtActivity.this.nickname, sign);
                }
            });
        }
    }


    class NickEditor {
        public void show() {
            edt.setVisibility(View.VISIBLE);
            edt2.setVisibility(View.GONE);

            tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All spaces are removed before the checks, so a nickname made only of spaces
                    // counts as empty.
                    String nickname = stripFrom(edt.getText(), " ");
                    if (TextUtils.isEmpty(nickname)) {
                        LogHelper.logMessage("输入为空");
                        return;
                    }
                    if (nickname.equals(UserEdtActivity.this.nickname)) {
                        LogHelper.logMessage("已存在，请勿重复输入");
                        return;
                    }
                    // only CJK characters, letters, digits and underscores are allowed
                    if (!TextUtils.isEmpty(nickname) && !RegexUtils.isMatch("^[\\u4E00-\\u9FA5A-Za-z0-9_]+$", nickname)) {
                        LogHelper.logMessage("请勿输入特殊字符");
                        return;
                    }
                    ((EditUserInfoPresenterImpl) mPresenter).editUserInfo2(nickname, UserEdtActivity.this.sign);

                }
            });
        }
    }


    /**
     * Opens the editor for a result under requestCode, with editType choosing the field as
     * initView reads it. The profile screen passes 1 for the nickname and 2 for the signature as
     * both values.
     */
    public static void start(String title, Activity context, int requestCode, int editType, String nick, String sign) {
        Intent intent = new Intent(context, UserEdtActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", editType);
        intent.putExtra("nickname", nick);
        intent.putExtra("sign", sign);
        context.startActivityForResult(intent, requestCode);
    }


    /**
     * Code 200 is the only success. The empty result intent only tells the caller the edit went
     * through.
     */
    @Override
    public void onEditResult(int code, String msg, UserInfoBean userInfoBean) {
        if (code == 200) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else {
            LogHelper.logMessage(msg);
        }
    }


    /**
     * Replaces each occurrence of by; for example, stripFrom(" a b ", " ") gives "ab".
     */
    private String stripFrom(CharSequence str, String by) {
        return str.toString().replace(by, "");
    }
}
