/*
 * Tab screen built on BaseTabActivity, where getTitles and getFragments supply two tabs matched by
 * position, and the screen itself has no presenter.
 */
package com.bellaria.quickplay.ui.me.myappointment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.BaseTabActivity;
import com.bellaria.quickplay.ui.newservice.OpenServiceFragment1;

import java.util.Arrays;
import java.util.List;

/**
 * "My reservations" from the Me tab: reserved new games, and the server-opening reminders the user
 * has set (OpenServiceFragment1). Each tab brings its own presenter.
 */
public class OpenServiceTipActivity extends BaseTabActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, OpenServiceTipActivity.class));
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        // Hides the inherited rightRootForDown view once super.initView has run.
        rightRootForDown.setVisibility(View.GONE);
    }

    /**
     * No SDK entry opens this screen, so no SDK login arrives here.
     */
    @Override
    protected void sdkLoginSuccess(Object data) {
    }

    @Override
    protected String[] getTitles() {
        return new String[]{"新游预约", "开服提醒"};
    }

    @Override
    protected List<Fragment> getFragments() {
        // New fragment instances are built on each call, and their order must match the titles,
        // with 新游预约 first.
        return Arrays.asList(new NewGameAppointmentFragment(), new OpenServiceFragment1());
    }
}
