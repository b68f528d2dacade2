/*
 * Bottom-docked dialog for writing a comment on a post or a reply to a comment. The constructor
 * only stores the post id, parent comment id, reply target name and callback; onCreate builds the
 * views, hooks the text counter and submit button, then sizes the window. Submitting posts the
 * text through ApiService with the default params plus the user token, and a 200 response calls
 * the listener and closes the dialog, while other responses and errors only log a message.
 */
package com.bellaria.quickplay.ui.discover.gamecircle.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.ScreenUtils;
import com.bellaria.quickplay.util.UserPrefs;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class AddCommentDialog extends AppCompatDialog {
    private Activity activity;
    /**
     * parentCommentId "0" marks a top-level comment; any other id makes this a reply and shows
     * replyToName.
     */
    private String parentCommentId, postId, replyToName;
    private OnCommentSentListener listener;

    private LinearLayout userLayout;
    private TextView userNameText;
    private EditText commentEdit;
    private TextView wordCountText;
    private TextView submitButton;



    /**
     * Nothing is inflated here; the views exist only after onCreate, so clearInput needs the
     * dialog to have been created first.
     */
    public AddCommentDialog(Activity activity, String postId, String parentCommentId, String replyToName, OnCommentSentListener listener) {
        super(activity, R.style.add_comment_dialog);
        this.activity = activity;
        this.postId = postId;
        this.parentCommentId = parentCommentId;
        this.replyToName = replyToName;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_invitation_comment);
        initViews();
        bindListeners();
        initWindow();
    }

    /**
     * 初始化视图，设置文本和可见性
     */
    private void initViews() {
        userLayout = findViewById(R.id.user_layout);
        userNameText = findViewById(R.id.comment_user_name);
        commentEdit = findViewById(R.id.et_comment);
        wordCountText = findViewById(R.id.comment_count);
        submitButton = findViewById(R.id.commit_btn);
        // The submit button starts in the selected state and nothing here unselects it.
        submitButton.setSelected(true);
        // equals is called on parentCommentId, so it must not be null.
        if (parentCommentId.equals("0")) {
            // 如果是顶级评论，隐藏用户昵称行
            userLayout.setVisibility(View.GONE);
            commentEdit.setHint("添加你的评论...");
        } else {
            // 如果是回复，显示要回复的用户昵称
            userLayout.setVisibility(View.VISIBLE);
            commentEdit.setHint("添加你的回复...");
            userNameText.setText(replyToName);
        }
    }

    /**
     * 初始化对话框窗口参数（宽、高、位置等）
     */
    private void initWindow() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Full screen width and one third of the screen height, e.g. a 1920 px tall screen gives
        // 640 px, docked at the bottom over a transparent background.
        layoutParams.width = ScreenUtils.getScreenWidth(activity);
        layoutParams.height = ScreenUtils.getScreenHeight(activity) / 3;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * 绑定事件监听器
     */
    private void bindListeners() {
        // 监听输入框文本变化，更新字数显示，达到最大字数时提示
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the characters in the whole field, e.g. 12 typed gives "12/1000". The
                // message fires only when the length is exactly 1000; this watcher does not cut
                // longer text.
                int length = commentEdit.getText().toString().length();
                wordCountText.setText(length + "/1000");
                if (length == 1000) {
                    LogHelper.logMessage("输入评论已到达最大字数限制");
                }
            }
        });

        // 点击提交按钮时提交评论
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        });
    }

    /**
     * 清空输入框内容
     */
    public void clearInput() {
        // Setting null empties the field, which also runs the watcher and resets the count to
        // 0/1000.
        commentEdit.setText(null);
    }

    /**
     * 提交评论到服务器
     */
    @SuppressLint("CheckResult")
    private void submitComment() {
        String commentContent = commentEdit.getText().toString();
        // Empty text is rejected before any request; whitespace-only text passes this check.
        if (TextUtils.isEmpty(commentContent)) {
            LogHelper.logMessage("请输入评论内容");
            return;
        }

        // 准备请求参数
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        // The default params are extended with the token, post id, parent comment id ("0" for top
        // level) and the text.
        params.put("token", UserPrefs.getUserToken());
        params.put("post_id", postId);
        params.put("comment_pid", parentCommentId);
        params.put("comment", commentContent);

        // 发送请求
        ((RetrofitManager.create(ApiService.class))).addInvitationComments(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult user) {
                        handleResult(user);
                    }

                    public void handleResult(BaseResult result) {
                        // The listener is optional; on success it is called before dismiss, and
                        // the typed text is not cleared here.
                        if (result.getCode() == 200) {
                            if (listener != null) {
                                listener.onCommentPosted(result.getCode());
                            }
                            AddCommentDialog.this.dismiss();
                        } else {
                            LogHelper.logMessage(result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable error) {
                        // Every failure, network errors included, only logs a generic message; the
                        // dialog stays open with its text.
                        LogHelper.logMessage("发布失败");
                    }
                });
    }

    /**
     * 评论发送成功的回调接口
     */
    public interface OnCommentSentListener {
        /**
         * The code passed in is always 200, since this dialog calls the listener only on that
         * code.
         */
        void onCommentPosted(int code);
    }
}
