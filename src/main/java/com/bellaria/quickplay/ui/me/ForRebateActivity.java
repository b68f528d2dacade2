/*
 * Shows rebate application and history as two ForRebateFragment tabs on top of BaseTabActivity,
 * with a BaseSdkPresenter. initView starts an SDK login check for FOR_REBATE, and sdkLoginSuccess
 * receives its data. If navToDetail is 1, it opens the detail screen for that game. If not, it
 * reloads both tabs. After a detail visit, onResume clears the flag and reloads the tabs once.
 * start checks login and passes the tab to open first.
 */
package com.bellaria.quickplay.ui.me;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseSdkPresenter;
import com.bellaria.quickplay.bean.SdkJumpBean;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.BaseTabActivity;
import com.bellaria.quickplay.net.bean.RebateInstallBean;
import com.bellaria.quickplay.ui.WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 返利
 */
public class ForRebateActivity extends BaseTabActivity {


    /**
     * Stays null until sdkLoginSuccess runs, so onResume skips its reload before then.
     */
    private SdkJumpBean.ForRebateBean rebateData;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_base_tab_left;
    }

    @Override
    protected void initView() {
        sdkLoginCheck(SdkJumpBean.SdkType.FOR_REBATE);
        super.initView();
        // Hides the right-hand download area, shows the back button and makes the right subtitle a
        // link to the rebate help page.
        rightRootForDown.setVisibility(View.GONE);
        findViewById(R.id.ivBack).setVisibility(View.VISIBLE);
        tvSubTitleRight.setText("帮助");
        tvSubTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(ForRebateActivity.this, ApiService.REBATE_HELP_URL, false);
            }
        });

        // The "position" extra chooses the first tab; 0, the default, is the application tab and 1
        // is history, matching the order in getFragments and getTitles.
        setFragmentPage(getIntent().getExtras().getInt("position", 0));
    }

    @Override
    protected List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // The list order must match getTitles: index 0 "rebate" sits under the first title and
        // index 1 "rebate_history" under the second.
        fragments.add(ForRebateFragment.newInstance("rebate"));
        fragments.add(ForRebateFragment.newInstance("rebate_history"));
        return fragments;
    }

    protected BaseSdkPresenter createPresenter() {
        return new BaseSdkPresenter();
    }


    public static void start(BaseActivity context, int position) {
        if (UserPrefs.isLoggedIn()) {
            Intent intent = new Intent(context, ForRebateActivity.class);
            intent.putExtra("position", position);
            context.startActivity(intent);
        } else {
            context.toBaseLogin(null);
        }
    }

    @Override
    protected String[] getTitles() {
        return new String[]{"返利申请", "申请记录"};
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resetting the flag to 0 makes the reload happen only on the first resume after the
        // detail screen, not on later resumes.
        if (null != rebateData && rebateData.getNavToDetail() == 1) {
            rebateData.setNavToDetail(0);
            refreshFragments();
        }
    }

    @Override
    protected void sdkLoginSuccess(Object data) {
        rebateData = (SdkJumpBean.ForRebateBean) data;
        // With navToDetail 1, it builds a RebateInstallBean from the game id and name and opens
        // the detail screen; the tabs are reloaded later by onResume.
        if (rebateData.getNavToDetail() == 1) {
            RebateInstallBean rebate = new RebateInstallBean();
            rebate.setId(rebateData.getGame_id());
            rebate.setRelation_game_name(rebateData.getGameName());
            ForRebateDetailActivity.startFromInstall(this, rebate);
        } else {
            refreshFragments();
        }
    }

    private void refreshFragments() {
        // The cast holds because getFragments adds only ForRebateFragment instances.
        for (Object fragment : fragments) {
            ((ForRebateFragment) fragment).reloadData();
        }
    }
}
