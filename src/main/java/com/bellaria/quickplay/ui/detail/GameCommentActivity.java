/*
 * Screen for writing a game comment with a star score. initView sets a default score, reads the
 * game id from the intent, and wires the stars, a length counter and two submit paths: a tap on
 * the subtitle and the keyboard's done or enter key. Both paths share canSubmit, which is cleared
 * before submitComment and set back when the request fails, so repeated taps send only one
 * request. On a 200 response the activity posts GameDetailCommentRefresh, which DetailFragment2
 * handles by refreshing its comments, and then closes.
 */
package com.bellaria.quickplay.ui.detail;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.util.ViewUtils;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.net.ApiService;

import java.util.Map;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class GameCommentActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.llStars)
    LinearLayout llStar;
    @BindView(R.id.star1)
    ImageView star1;
    @BindView(R.id.star2)
    ImageView star2;
    @BindView(R.id.star3)
    ImageView star3;
    @BindView(R.id.star4)
    ImageView star4;
    @BindView(R.id.star5)
    ImageView star5;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.tvCount)
    TextView tvCount;

    private String gameId;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_game_comment;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // score starts as the label getLevelLabel returns for level 10.0, the same value star5
        // sets, so submitting without tapping a star sends that score.
        score = ViewUtils.getLevelLabel(llStar,10.0F);
        gameId = getIntent().getStringExtra("gameId");
        tvSubTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("CheckResult")
            public void onClick(View view) {
                // Cleared before the request so a second tap does nothing; submitComment's failure
                // callbacks set it back.
                if (canSubmit){
                    canSubmit = false;
                    submitComment();
                }
            }
        });
        edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // keyEvent is null for IME actions, so the check is needed. This path also
                // checks and clears canSubmit.
                if (i == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Hides the keyboard before submitting.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (canSubmit){
                        canSubmit = false;
                        submitComment();
                    }
                    return true;
                }
                return false;
            }
        });
        // Replaces the back button icon with a close icon.
        ivBack.setImageDrawable(getResources().getDrawable(R.drawable.guanbi));
        tvTitle.setText("添加评论");
        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the trimmed length, so leading and trailing spaces don't
                // count; "  hi " shows 2.
                String strcont = editable.toString().trim();
                tvCount.setText(""+strcont.length());
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * canSubmit blocks a second submit while one is pending; score is the label for the chosen
     * star level.
     */
    boolean canSubmit = true;
    String score;
    /**
     * Sends the trimmed text even when it is empty; the success event carries whether it was
     * non-empty.
     */
    private void submitComment(){
        String content = edt.getText().toString().trim();
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        // Map.put overrides any default parameter with the same key.
        defaultParam.put("game_id", gameId);
        defaultParam.put("comment", content);
        defaultParam.put("score", score);
        defaultParam.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class)
                .submitGameComment(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(GameCommentActivity.this.bindToLife())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        handleResponse((BaseResult) o);
                    }

                    public void handleResponse(BaseResult result){
                        // 200 is success. Any other code re-enables submit, 1032 also sends the
                        // user to login, and every failing code passes the server message to
                        // LogHelper.
                        if (result.getCode() == 200) {
                            EventBus.getDefault().post(new Event.GameDetailCommentRefresh(!TextUtils.isEmpty(content)));
                            finish();
                        } else {
                            canSubmit = true;
                            if (result.getCode()==1032){
                                toBaseLogin(null);
                            }
                            LogHelper.logMessage(result.getMsg().toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable){
                        // A request error also re-enables submit, so the user can retry.
                        canSubmit = true;
                        LogHelper.logMessage("提交失败");
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Each star sets an even level, star1 2.0 up to star5 10.0, so the level is twice the star
        // count; getLevelLabel turns it into the score string for llStar.
        switch (view.getId()){
            case R.id.star1:
                score = ViewUtils.getLevelLabel(llStar,2.0F);
                break;
            case R.id.star2:
                score = ViewUtils.getLevelLabel(llStar,4.0F);
                break;
            case R.id.star3:
                score = ViewUtils.getLevelLabel(llStar,6.0F);
                break;
            case R.id.star4:
                score = ViewUtils.getLevelLabel(llStar,8.0F);
                break;
            case R.id.star5:
                score = ViewUtils.getLevelLabel(llStar,10.0F);
                break;
        }
    }
}
