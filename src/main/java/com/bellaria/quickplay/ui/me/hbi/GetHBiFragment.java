/*
 * Shows five earning tasks, each as a name, a bracketed description and a remark, and routes taps
 * on their rows. initView wires the row listeners and then asks the presenter for the guide, whose
 * answer arrives in showHBiList. The sign row instead requests the sign list, which comes back
 * through showSignDialog. Confirming in that dialog calls the presenter's sign. onSignSuccess then
 * marks the row and updates the dialog, and one second later closes it and posts UpdateHBiEvent
 * with the returned value, which MyHBiActivity uses to update its text.
 */
package com.bellaria.quickplay.ui.me.hbi;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.bean.GetHBiBean;
import com.bellaria.quickplay.bean.HBiDetailBean;
import com.bellaria.quickplay.bean.SignListBean;
import com.bellaria.quickplay.event.ToDiscoveryFregmentEvent;
import com.bellaria.quickplay.event.UpdateHBiEvent;
import com.bellaria.quickplay.ui.MainActivity;
import com.bellaria.quickplay.ui.widget.SignDialog;
import com.bellaria.quickplay.util.LogHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class GetHBiFragment extends BaseFragment implements HBiContract.HBiView {

    /**
     * Each of the five rows has a name, a per-time and a description TextView plus a tappable
     * ConstraintLayout. GetHBiFragment_ViewBinding fills these fields from the layout ids.
     */
    @BindView(R.id.fatie_name)
    TextView tvFatie;
    @BindView(R.id.fatie_per_time)
    TextView tvFatieTer;
    @BindView(R.id.fatie_des)
    TextView tvFatieDes;
    @BindView(R.id.go_fatie)
    ConstraintLayout goFatie;

    @BindView(R.id.huitie_name)
    TextView tvHuitie;
    @BindView(R.id.huitie_per_time)
    TextView tvHuitiePer;
    @BindView(R.id.huitie_des)
    TextView tvHuitieDes;
    @BindView(R.id.go_huitie)
    ConstraintLayout goHuitie;

    @BindView(R.id.jiajing_name)
    TextView tvJiaJing;
    @BindView(R.id.jiajing_per_time)
    TextView tvJiaJingPer;
    @BindView(R.id.jiajing_des)
    TextView tvJiaJingDes;
    @BindView(R.id.go_jiajing)
    ConstraintLayout goJiaJing;

    @BindView(R.id.sign_name)
    TextView tvSign;
    @BindView(R.id.sign_per_time)
    TextView tvSignPer;
    @BindView(R.id.sign_des)
    TextView tvSignDes;
    @BindView(R.id.go_sign)
    ConstraintLayout goSign;

    @BindView(R.id.zan_name)
    TextView tvZan;
    @BindView(R.id.zan_per_time)
    TextView tvZanPer;
    @BindView(R.id.zan_des)
    TextView tvZanDes;
    @BindView(R.id.go_zan)
    ConstraintLayout goZan;

    /**
     * Kept so onSignSuccess can update and later dismiss the dialog that showSignDialog opened.
     * Each showSignDialog call replaces it.
     */
    private SignDialog signDialog;

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_get_h_bi;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Kept separate from initPresenter so a subclass can supply its own presenter. The click
     * handlers cast mPresenter to HBiPresenter, so any replacement must still be one.
     */
    protected HBiPresenter createPresenter() {
        return new HBiPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Every row except goSign does the same thing: it opens MainActivity and posts
        // ToDiscoveryFregmentEvent(0) on the default EventBus for a subscriber there to act on.
        goFatie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.start(mActivity);
                EventBus.getDefault().post(new ToDiscoveryFregmentEvent(0));
            }
        });
        goHuitie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.start(mActivity);
                EventBus.getDefault().post(new ToDiscoveryFregmentEvent(0));
            }
        });
        goJiaJing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.start(mActivity);
                EventBus.getDefault().post(new ToDiscoveryFregmentEvent(0));
            }
        });
        // The sign row stays on this screen and only asks the presenter for the sign list. The
        // dialog opens when showSignDialog is called back.
        goSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HBiPresenter) mPresenter).loadSignList();
            }
        });
        goZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.start(mActivity);
                EventBus.getDefault().post(new ToDiscoveryFregmentEvent(0));
            }
        });

        ((HBiPresenter) mPresenter).loadGuide();
    }

    @Override
    public void showHBiList(int code, String data, List<GetHBiBean> getHBiBeans) {
        // The list is read by fixed index, with entries 0 to 4 filling the rows top to bottom. A
        // 200 response therefore needs at least five items, or get throws
        // IndexOutOfBoundsException. Other codes are only logged, and the rows keep their previous
        // text.
        if (code == 200) {
            GetHBiBean bean = getHBiBeans.get(0);
            tvFatie.setText(bean.name);
            // desc is wrapped in full-width brackets; for example, a desc of "+5" shows as "（+5）".
            tvFatieTer.setText("（"+bean.desc+"）");
            tvFatieDes.setText(bean.remark);

            bean = getHBiBeans.get(1);
            tvHuitie.setText(bean.name);
            tvHuitiePer.setText("（"+bean.desc+"）");
            tvHuitieDes.setText(bean.remark);

            bean = getHBiBeans.get(2);
            tvJiaJing.setText(bean.name);
            tvJiaJingPer.setText("（"+bean.desc+"）");
            tvJiaJingDes.setText(bean.remark);

            bean = getHBiBeans.get(3);
            tvSign.setText(bean.name);
            tvSignPer.setText("（"+bean.desc+"）");
            tvSignDes.setText(bean.remark);

            bean = getHBiBeans.get(4);
            tvZan.setText(bean.name);
            tvZanPer.setText("（"+bean.desc+"）");
            tvZanDes.setText(bean.remark);
        } else {
            LogHelper.logMessage(data);
        }
    }

    /**
     * Detail rows are handled by HBiDetailFragment, so this screen ignores them.
     */
    @Override
    public void showHBiDetails(int code, String data, List<HBiDetailBean> hBiDetailBeans, int i) {

    }

    @Override
    public void showSignDialog(SignListBean data) {
        // A new dialog is built on each call, and its listener sends the confirmation back to the
        // presenter's sign.
        signDialog = new SignDialog();
        signDialog.setSignData(data);
        signDialog.setOnSignListener(new SignDialog.OnSignListener() {
            @Override
            public void onSign() {
                ((HBiPresenter) mPresenter).sign();
            }
        });
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        signDialog.show(getChildFragmentManager(), "");
    }

    @Override
    public void onLoginRequired() {
        toBaseLogin(null);
    }

    @Override
    public void onSignSuccess(final String hBi) {
        // Marks the sign row as selected, and markSigned updates the open dialog immediately.
        tvSign.setSelected(true);
        if (signDialog != null) {
            signDialog.markSigned();
        }
        // The one-second delay keeps the signed dialog visible before it closes.
        // dismissAllowingStateLoss avoids an exception if the state has already been saved by
        // then. The event then carries hBi to subscribers such as MyHBiActivity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (signDialog != null) {
                    signDialog.dismissAllowingStateLoss();
                }
                EventBus.getDefault().post(new UpdateHBiEvent(hBi));
            }
        }, 1000);
    }
}
