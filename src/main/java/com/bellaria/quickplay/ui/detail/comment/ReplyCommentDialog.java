/*
 * Dialog for replying to an existing game comment that shows the replied-to user name and posts
 * through the same submitGameComment call as GameCommentDialog. The request uses score "0" and the
 * parent id as comment_pid. A text watcher keeps a character counter and toggles the commit button
 * with the input's emptiness; a click sends the untrimmed text. On code 200 it posts
 * GameDetailCommentRefresh(false) and dismisses; other codes are logged, and 1032 also calls the
 * host's toBaseLogin.
 */
package com.bellaria.quickplay.ui.detail.comment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.ScreenUtils;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.net.ApiService;

import io.reactivex.functions.Consumer;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReplyCommentDialog extends AppCompatDialog {
    private BaseActivity activity;
    private TextView userNameView;
    private EditText replyInput;
    private TextView commentCount;
    private TextView commitButton;

    private String gameId;
    /**
     * gameId and parentId are only passed through to the request; userName is only shown in
     * userNameView.
     */
    private String parentId;
    private String userName;

    public ReplyCommentDialog(@NonNull BaseActivity context, String userName, String gameId, String parentId) {
        super(context, R.style.add_comment_dialog);
        this.activity = context;
        this.userName = userName;
        this.gameId = gameId;
        this.parentId = parentId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_return_comment);
        initViews();
        initWindow();
    }

    private void initViews() {
        userNameView = findViewById(R.id.comment_user_name);
        replyInput = findViewById(R.id.et_return_content);
        commentCount = findViewById(R.id.comment_count);
        commitButton = findViewById(R.id.commit_btn);

        userNameView.setText(userName);

        replyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int textCount = replyInput.getText().toString().length();
                commentCount.setText(textCount + "/1000");
                if (textCount == 1000) {
                    LogHelper.logMessage("输入评论已到达最大字数限制");
                }

                // Empty input deselects the button and makes it unclickable; any text re-enables
                // it, with the isSelected check skipping the calls when it is already on.
                if (textCount == 0) {
                    commitButton.setSelected(false);
                    commitButton.setClickable(false);
                } else {
                    if (!commitButton.isSelected()) {
                        commitButton.setSelected(true);
                        commitButton.setClickable(true);
                    }
                }
            }
        });

        // setOnClickListener itself makes the button clickable, so before the first edit it can be
        // tapped with empty input; the isEmpty check below covers that case.
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the game comment dialog, the reply is not trimmed, so input of only
                // spaces passes the check and is sent as is.
                String replyContent = replyInput.getText().toString();
                if (TextUtils.isEmpty(replyContent)) {
                    LogHelper.logMessage("请输入回复内容");
                    return;
                } else {
                    submitReply(replyContent);
                }
            }
        });
    }

    private void initWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(activity);
        // Same sizing as the game comment dialog: full width and a third of screen height, so a
        // screen 1920 px tall gives 640, placed at the bottom.
        lp.height = ScreenUtils.getScreenHeight(activity) / 3;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * 提交回复
     * comment_pid 　上一级评论id
     */
    @SuppressLint("CheckResult")
    private void submitReply(String replyContent) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("game_id", gameId);
        params.put("comment", replyContent);
        // Score is fixed at "0", and comment_pid carries the parentId given to the constructor.
        params.put("score", "0");
        params.put("comment_pid", parentId);
        params.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class)
                .submitGameComment(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleResponse((BaseResult) o);
                    }

                    public void handleResponse(BaseResult response) {
                        if (response.getCode() == 200) {
                            // The refresh event always carries false here, whereas the game
                            // comment dialog passes true when its trimmed comment is non-empty.
                            EventBus.getDefault().post(new Event.GameDetailCommentRefresh(false));
                            dismiss();
                        } else {
                            // 1032 triggers toBaseLogin and the message is still logged; the
                            // dialog stays open for every code but 200.
                            if (response.getCode() == 1032) {
                                activity.toBaseLogin(null);
                            }
                            LogHelper.logMessage(response.getMsg().toString());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        LogHelper.logMessage("提交失败");
                    }
                });
    }
}
