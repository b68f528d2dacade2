/*
 * Shows a user's profile: a collapsing header with avatar, background, nickname and signature
 * above three tabbed PersonalFragment lists. initView works out whose profile it is from the
 * account extra, hands that account to the header presenter, and receives the data back in
 * showHeader. The toolbar fades from transparent to opaque white as the app bar collapses.
 * EventBus events close the page on logout and refresh the avatar or name after edits.
 */
package com.bellaria.quickplay.ui.me.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.net.bean.PersonalHeader;
import com.bellaria.quickplay.ui.detail.ImageDetailActivity;
import com.bellaria.quickplay.ui.me.userinfo.UserInfoActivity;
import com.bellaria.quickplay.ui.widget.AppBarOffsetListener;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.UserPrefs;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalActivity extends BaseActivity implements ProfileContract.HeaderView {
    @BindView(R.id.tv_edit)
    TextView tvEditInfo;
    @BindView(R.id.ivAva)
    ImageView ivAva;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSubName)
    TextView tvSubName;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Filled once in initView and served by PersonalPagerAdapter. Its order must match tabTitles,
     * because getPageTitle indexes tabTitles by the same position.
     */
    List<Fragment> fragments = new ArrayList<>();
    String tabTitles[] = new String[]{"动态", "帖子", "评论"};
    @BindView(R.id.app_bar_topic)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * True when the shown account is the signed-in user's; it sets the edit button's visibility
     * and is passed to each fragment.
     */
    private boolean isSelf;
    private String account,displayName;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    private String avatarUrl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // mPresenter is later cast to PersonalHeaderPresenter, so an override of createPresenter
        // must return that type.
        return createPresenter();
    }

    @Override
    protected void initView() {
        account = getIntent().getStringExtra("account");
        // A missing extra or the signed-in user's own name both mean the user's own profile. The
        // other branch uses INVISIBLE, which hides the edit button but keeps its layout space.
        if (account != null&&!account.equals(UserPrefs.getUserName())) {
            isSelf = false;
            tvEditInfo.setVisibility(View.INVISIBLE);
        } else {
            isSelf = true;
            tvEditInfo.setVisibility(View.VISIBLE);
            // Replaces a null extra so the presenter and fragments get the stored user name.
            account = UserPrefs.getUserName();
        }
        // The collapsed title starts as the account and changes to the nickname in showHeader. The
        // presenter is given the account before loadHeader so the request targets it.
        displayName=account;
        ((PersonalHeaderPresenter) mPresenter).setAccount(this.account);
        ((PersonalHeaderPresenter) mPresenter).loadHeader();
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int inx) {
                // Idle sets the back_login icon and an empty title, expanded sets the white back
                // icon, and collapsed shows displayName as the title.
                if(state == State.IDLE ){
                    ivBack.setImageDrawable(getResources().getDrawable(R.drawable.back_login));
                    tvTitle.setText("");
                }else if (state == State.EXPANDED) {
                    ivBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_white));
                } else if (state == State.COLLAPSED) {

                        tvTitle.setText(displayName);

                }
            }

            @Override
            public void onOffsetUpdated(AppBarLayout appBarLayout, int verticalOffset) {
                // Both values are scaled down by 10 and truncated, the ratio is rounded half-up to
                // two decimals, and it is mapped to a 0–255 alpha. For example, a 600 px scroll
                // range gives total 60; an offset of -300 gives aInt 30, ratio 0.5 and alpha 127,
                // and -600 gives 1.0 and 255.
                int total = (int) (appBarLayout.getTotalScrollRange()/10f);
                int aInt = Math.abs(verticalOffset /10);
                BigDecimal b = new BigDecimal(((float) aInt)/total);
                double v = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // toolbar background becomes opaque as the header collapses

                int alpha =  (int) (v*255);
                toolbar.setBackgroundColor(Color.argb(alpha,255,255,255));

            }
        });
        // Fragment types 1, 2 and 3 line up in order with the three tab titles.
        fragments.add(PersonalFragment.newInstance(1, account, isSelf));
        fragments.add(PersonalFragment.newInstance(2, account, isSelf));
        fragments.add(PersonalFragment.newInstance(3, account, isSelf));
        PersonalPagerAdapter adapter = new PersonalPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager, tabTitles);
        // A limit of 3 keeps all three pages alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        EventBus.getDefault().register(this);
    }


    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_persional;
    }

    protected PersonalHeaderPresenter createPresenter() {
        return new PersonalHeaderPresenter();
    }


    @OnClick(R.id.tv_edit)
    protected void onEdit(View v) {
        UserInfoActivity.launch(mContext);
    }

    @OnClick(R.id.ivAva)
    protected void onAva(View v) {
        ArrayList<String> imgUrls = new ArrayList<>();
        // avatarUrl is set by showHeader. The viewer opens this one-image list at index 0, with
        // ivAva as the source view.
        imgUrls.add(avatarUrl);
        ImageDetailActivity.start(mContext, ivAva, imgUrls, 0);
    }

    @Override
    public void showHeader(PersonalHeader data) {
        avatarUrl = data.getHead_img();
        GlideImageHelper.loadImage(this, data.getHead_img(), ivAva);
        tvName.setText(data.getNickname());
        displayName = data.getNickname();
        tvSubName.setText(data.getAutograph());
       GlideImageHelper.loadImage(this,data.getBg(),ivBg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(Event.LoginOut logout) {
        finish();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.ChangeInfo info) {
        // Type 0 reloads the avatar from UserPrefs. Type 1 updates the name, falling back to the
        // user name when the stored nickname is empty. Other types are ignored.
        if(info.type==0){
           GlideImageHelper.loadImage(this,UserPrefs.getAvatarUrl(),ivAva);
        }else if(info.type==1){
            if(!TextUtils.isEmpty(UserPrefs.getNickname())){
                tvName.setText(UserPrefs.getNickname());
            }else{
                tvName.setText(UserPrefs.getUserName());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * initView reads the account extra; passing null opens the signed-in user's own profile.
     */
    public static void start(Activity activity, String account) {
        Intent intent = new Intent(activity, PersonalActivity.class);
        intent.putExtra("account", account);
        activity.startActivity(intent);
    }

    /**
     * Serves the pre-built fragments list instead of creating pages on demand.
     */
    class PersonalPagerAdapter extends FragmentStatePagerAdapter {
        public PersonalPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

    }
}
