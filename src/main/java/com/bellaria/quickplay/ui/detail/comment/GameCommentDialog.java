/*
 * Dialog pinned to the bottom third of the screen where the user picks a star score and may write
 * a comment, both posted through submitGameComment. Each star click overwrites the shared score
 * field with a label from ViewUtils.getLevelLabel, and the commit button submits only when that
 * score is non-empty and non-zero. On a 200 response it posts a GameDetailCommentRefresh event and
 * dismisses; other codes are logged, and code 1032 also sends the host activity to toBaseLogin.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.ScreenUtils;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.util.ViewUtils;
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

//游戏评论弹窗
public class GameCommentDialog extends AppCompatDialog {

    private EditText commentInput;//文本输入框
    private TextView commitButton;//提交按钮
    private ImageView star1, star2, star3, star4, star5;
    private LinearLayout starsLayout;
    private TextView commentCount;
    private BaseActivity activity;
    private String gameId;
    /**
     * Holds the text returned by ViewUtils.getLevelLabel; submitComment sends it unchanged, and
     * the commit check parses it as a double.
     */
    private String score;

    public GameCommentDialog(@NonNull BaseActivity context, String gameId) {
        super(context, R.style.add_comment_dialog);
        this.activity = context;
        this.gameId = gameId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_game_comment);
        initViews();
        initWindow();
    }

    private void initViews() {
        commentInput = findViewById(R.id.edt);
        star1 = findViewById(R.id.star1);
        star2 = findViewById(R.id.star2);
        star3 = findViewById(R.id.star3);
        star4 = findViewById(R.id.star4);
        star5 = findViewById(R.id.star5);
        commentCount = findViewById(R.id.comment_count);
        commitButton = findViewById(R.id.commit_btn);
        starsLayout = findViewById(R.id.llStars);
        // The button is marked selected once and never cleared in this dialog; the score check in
        // its click handler is what gates submission.
        commitButton.setSelected(true);

        //获取当前选择评分
        score = ViewUtils.getLevelLabel(starsLayout, 10.0F);
        initListeners();
    }

    private void initListeners() {
        star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stars map to arguments 2.0, 4.0, 6.0, 8.0 and 10.0; for example, tapping star3
                // replaces score with the label for 6.0, and the last tapped star wins.
                score = ViewUtils.getLevelLabel(starsLayout, 2.0F);
            }
        });
        star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                score = ViewUtils.getLevelLabel(starsLayout, 4.0F);
            }
        });
        star3.setOnClickListener(v -> score = ViewUtils.getLevelLabel(starsLayout, 6.0F));
        star4.setOnClickListener(v -> score = ViewUtils.getLevelLabel(starsLayout, 8.0F));
        star5.setOnClickListener(v -> score = ViewUtils.getLevelLabel(starsLayout, 10.0F));

        commitButton.setOnClickListener(v -> {
            // Both conditions must hold: an empty label skips the parse, and a label such as "0"
            // or "0.0" parses to zero and falls to the message branch instead of submitting.
            if (!TextUtils.isEmpty(score) && Double.parseDouble(score) != 0.0) {
                submitComment();
            } else {
                LogHelper.logMessage("请选择评分");
            }
        });

        commentInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current length over 1000, so 37 characters gives
                // "37/1000"; the message fires only when the length equals exactly 1000.
                int textCount = commentInput.getText().toString().length();
                commentCount.setText(textCount + "/1000");
                if (textCount == 1000) {
                    LogHelper.logMessage("输入评论已到达最大字数限制");
                }
            }
        });
    }

    private void initWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full screen width and one third of screen height, so a 1080 by 1920 screen gives a 1080
        // by 640 window, aligned to the bottom over a transparent background.
        lp.width = ScreenUtils.getScreenWidth(activity);
        lp.height = ScreenUtils.getScreenHeight(activity) / 3;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * 提交游戏评论/评分
     */
    @SuppressLint("CheckResult")
    private void submitComment() {
        // The trimmed text is both sent and used for the refresh flag, so a comment of only spaces
        // is sent as empty and the event is posted with false.
        final String comment = commentInput.getText().toString().trim();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("game_id", gameId);
        params.put("comment", comment);
        params.put("score", score);
        // This dialog always sends "0" as comment_pid, while ReplyCommentDialog sends the parent
        // comment's id and a score of "0".
        params.put("comment_pid", "0");
        params.put("token", UserPrefs.getUserToken());

        // Result and error arrive through two raw Consumer instances that cast their argument to
        // BaseResult and Throwable.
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
                            EventBus.getDefault().post(new Event.GameDetailCommentRefresh(!TextUtils.isEmpty(comment)));
                            dismiss();
                        } else {
                            // Code 1032 triggers toBaseLogin before the message is logged; the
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
