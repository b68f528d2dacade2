/*
 * Shows a bottom dialog whose content depends on an integer type chosen by the caller: 1 shows
 * welfare text, 2 and 4 show recharge rebate text, and 3 lists new servers with a reminder toggle
 * on each row. The constructor only stores its arguments. onCreate sizes the window, then
 * initViews finds the views, setupContent fills them for the type, and setupButton wires the
 * confirm button. For type 3 the inner adapter runs a chain per row: a login check, then a
 * bound-phone request, then either a reminder toggle request or a bind-phone prompt. A successful
 * toggle flips the row's stored status and redraws the list.
 */
package com.bellaria.quickplay.ui.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.util.ScreenUtils;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.BindPhoneBean;
import com.bellaria.quickplay.net.bean.CheckIsBindPhoneBean;
import com.bellaria.quickplay.net.bean.GameDetailBean;
import com.bellaria.quickplay.net.bean.RebateFromGameDetail;
import com.bellaria.quickplay.ui.login.BindPhoneActivity;
import com.bellaria.quickplay.ui.login.SmsType;
import com.bellaria.quickplay.ui.me.ForRebateDetailActivity;
import com.bellaria.quickplay.ui.widget.BindPhoneDialog;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * 功能简述：福利/返利/新服的弹窗
 */
public class BenefitDetailDialog extends AppCompatDialog {
    /**
     * Body text, shown only for types 1, 2 and 4; type 3 hides the text view and never reads it.
     */
    private String content;
    /**
     * Selects both the layout branch in setupContent and the click branch in setupButton. A value
     * outside 1 to 4 leaves the views at their layout defaults and gives the button no action.
     */
    private int type;
    /**
     * Host activity, used as the dialog context and as the list's layout manager context. It also
     * launches login, the bind screen and the rebate screen, and supplies the fragment manager for
     * the bind-phone prompt.
     */
    private BaseActivity activity;
    /**
     * Read only for type 2, where it and gameName are copied into the rebate request handed to
     * ForRebateDetailActivity.
     */
    private String gameId;
    private String gameName;
    /**
     * Rows for the type 3 list. A successful reminder toggle writes notice_status back into these
     * same objects, via the adapter's data.
     */
    private List<GameDetailBean.OtherBean.NewServerBean.ListBean> serverList;
    private TextView contentView;
    private TextView titleView;
    private RecyclerView recyclerView;
    private TextView confirmButton;

    public BenefitDetailDialog(BaseActivity context, int type, String content, String gameId, String gameName, List<GameDetailBean.OtherBean.NewServerBean.ListBean> serverList) {
        // Applies the dialog style; the size and position overrides come later in onCreate.
        super(context, R.style.dialog);
        this.activity = context;
        this.type = type;
        this.content = content;
        this.gameId = gameId;
        this.gameName = gameName;
        this.serverList = serverList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_benifit_detail);
        // Window params are changed after setContentView so they override the style. The result is
        // full screen width and 60 percent of screen height, anchored to the bottom; a 2000 px
        // tall screen gives a 1200 px dialog.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(getContext());   //宽度
        lp.height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.6);  //高度
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        initViews();

    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.dialog_title);
        contentView = (TextView) findViewById(R.id.dialog_text);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        confirmButton = (TextView) findViewById(R.id.dialog_btn);
        // The selected state is set once, so the button draws with its selected look for every
        // type.
        confirmButton.setSelected(true);
        setupContent();
    }

    /**
     * Each branch sets the visibility of both the text view and the list, because only one of them
     * is shown per type. Types 2 and 4 share the same title and text and differ only in the button
     * label and its action.
     */
    private void setupContent() {
        if (type == 1) {
            recyclerView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            titleView.setText("福利");
            contentView.setText(content);
            confirmButton.setText("确定");
        } else if (type == 2) {
            recyclerView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            titleView.setText("充值返利");
            contentView.setText(content);
            confirmButton.setText("申请返利");
        } else if (type == 3) {
            recyclerView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            titleView.setText("新服");
            confirmButton.setText("确定");
            // The adapter and layout manager are created only for type 3, so for other types the
            // list stays hidden and empty.
            NewServerAdapter adapter = new NewServerAdapter(serverList);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        } else if (type == 4) {
            recyclerView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            titleView.setText("充值返利");
            contentView.setText(content);
            confirmButton.setText("确定");
        }
        // Runs last, so the listener branches on the same type that was just used to fill the
        // views.
        setupButton();
    }

    private void setupButton() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 1, 3 and 4 only close the dialog. Type 2 opens the rebate application
                // screen for this game and leaves the dialog open behind it.
                if (type == 1) {
                    dismiss();
                } else if (type == 2) {
                    RebateFromGameDetail data = new RebateFromGameDetail();
                    data.gameId = gameId;
                    data.gameName = gameName;
                    ForRebateDetailActivity.startFromGameDetail(activity, data);

                } else if (type == 3) {
                    dismiss();
                } else if (type == 4) {
                    dismiss();
                }
            }
        });
    }

    /*******************
     * 新服
     *************************************************/

    class NewServerAdapter extends BaseQuickAdapter {

        /**
         * The raw BaseQuickAdapter hands each item over as Object. Every entry in the list is cast
         * to a server row here, so the list must hold only that type.
         */
        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            convertItem(holder, (GameDetailBean.OtherBean.NewServerBean.ListBean) item);
        }

        /**
         * Each row uses item_new_server_dialog. The given list becomes the adapter data that
         * toggleNotice later reads back through getData.
         */
        public NewServerAdapter(List<GameDetailBean.OtherBean.NewServerBean.ListBean> data) {
            super(R.layout.item_new_server_dialog, data);
        }

        /**
         * holder and bean are final because the click listener captures them. Both the button look
         * and its listener are set again on every bind, since holders are recycled between rows.
         */
        protected void convertItem(final BaseViewHolder holder, final GameDetailBean.OtherBean.NewServerBean.ListBean bean) {
            holder.setText(R.id.dialog_server_time, bean.getStart_time());
            holder.setText(R.id.dialog_server_name, bean.getServer_name());
            TextView noticeMe = holder.getView(R.id.notice_me);
            // notice_status 1 means a reminder is set, so the button offers to cancel in gray; any
            // other value offers a reminder in white.
            if (bean.notice_status == 1) {
                noticeMe.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_small_2));
                noticeMe.setText("取消提醒");
                noticeMe.setTextColor(mContext.getResources().getColor(R.color.color_light_gray));
            } else {
                noticeMe.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                noticeMe.setText("提醒我");
                noticeMe.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_small_1));
            }
            noticeMe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-out user is sent to login and no request is made.
                    if (!UserPrefs.isLoggedIn()) {
                        LogHelper.logMessage("请先登录");
                        activity.toBaseLogin(null);
                        return;
                    }
                    // The position is read from the holder at click time, and the success callback
                    // later updates the data entry at that index.
                    checkBindPhoneThenNotice("" + bean.server_id, bean.notice_status, holder.getPosition());

                }
            });
        }

        @SuppressLint("CheckResult")
        public void checkBindPhoneThenNotice(final String server_id, final int status, final int position) {
            Map<String, String> param = NetDefaultParam.getDefaultParam();
            param.put("token", UserPrefs.getUserToken());
            RetrofitManager.create(ApiService.class)
                    .checkBindPhone(param)
                    .compose(RxSchedulers.<BaseResult<CheckIsBindPhoneBean>>applySchedulers())
                    .subscribe(new Consumer<BaseResult<CheckIsBindPhoneBean>>() {
                        @Override
                        public void accept(BaseResult<CheckIsBindPhoneBean> checkIsBindPhoneBeanBaseResult) {
                            onCheckResult(checkIsBindPhoneBeanBaseResult);
                        }

                        public void onCheckResult(BaseResult<CheckIsBindPhoneBean> result) {
                            // A code other than 200 is dropped with no feedback. On 200,
                            // is_band_phone equal to 1 goes on to the toggle, and any other value
                            // shows the bind-phone prompt.
                            if (result.getCode() == 200) {
                                if (result.getData().getIs_band_phone() == 1) {
                                    toggleNotice(server_id, status, position);
                                } else {
                                    showBindPhoneDialog();
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            onError(throwable);
                        }

                        // A failed request only logs a fixed message, and the reminder stays as it
                        // was.
                        public void onError(Throwable e) {
                            e.getMessage();
                            LogHelper.logErrorMessage("网络异常");
                        }
                    });
        }

        @SuppressLint("CheckResult")
        public void toggleNotice(String server_id, final int status, final int position) {
            Map<String, String> param = NetDefaultParam.getDefaultParam();
            param.put("status", (status == 1 ? 0 : 1) + "");
            param.put("server_id", server_id);
            param.put("token", UserPrefs.getUserToken());
            param.put("type", "2");
            RetrofitManager.create(ApiService.class)
                    .notice(param)
                    .compose(RxSchedulers.<BaseResult>applySchedulers())
                    .subscribe(new Consumer<BaseResult>() {
                        @Override
                        public void accept(BaseResult baseResult) {
                            onNoticeResult(baseResult);
                        }

                        public void onNoticeResult(BaseResult result) {
                            // On 200 the same inverse is stored in the row at position, and the
                            // whole list is redrawn, which reruns convertItem to swap the button
                            // text and colors. Any other code logs the server message and changes
                            // nothing.
                            if (result.getCode() == 200) {
                                ((GameDetailBean.OtherBean.NewServerBean.ListBean) getData().get(position)).notice_status = status == 1 ? 0 : 1;
                                notifyDataSetChanged();
                            } else {
                                LogHelper.logMessage(result.getMsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            onError(throwable);
                        }

                        public void onError(Throwable e) {
                            // A failed request only logs; the row keeps its old status.
                            LogHelper.logMessage("访问异常");

                        }
                    });
        }
        //绑定手机的弹窗

        private void showBindPhoneDialog() {
            // The prompt is shown through the host activity's fragment manager with an empty tag;
            // cancelling just closes it.
            final BindPhoneDialog dialog = new BindPhoneDialog();
            dialog.setContent("需要绑定手机号才能开启提醒功能哦").setCancel("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                }
            }).setEnter("去绑定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bind screen gets the stored user name and token and opens with
                    // TYPE_REGISTER, then the prompt closes. The reminder is not toggled on this
                    // path.
                    BindPhoneBean user = new BindPhoneBean();
                    user.account = UserPrefs.getUserName();
                    user.token = UserPrefs.getUserToken();
                    BindPhoneActivity.start(activity, user,
                            SmsType.TYPE_REGISTER);
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                }
            }).show(activity.getSupportFragmentManager(), "");
        }

    }
}
