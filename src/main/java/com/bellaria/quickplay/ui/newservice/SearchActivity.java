/*
 * Screen with one search box over two swipeable tabs: a server search and a new-game search.
 * initView builds the fragment list, attaches it to the ViewPager through SearchPagerAdapter, and
 * links the tab strip. The search button and the keyboard search action both send the same text to
 * both fragments. The back icon closes the screen.
 */
package com.bellaria.quickplay.ui.newservice;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.ui.newservice.newgame.NewGameSearchFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements ActivityViewContract {


    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;


    /**
     * Tab titles are matched to fragments by index, so this order must follow the fragments list.
     */
    String[] tabTitles = new String[]{"搜新服", "搜新游"};
    /**
     * Filled in initView before the adapter is set. SearchPagerAdapter reads it on every call.
     */
    List<Fragment> fragments;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    private NewGameSearchFragment newGameFragment;
    private OpenServiceSearchFragment openServiceFragment;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // Returns an ActivityPresenter, which carries no search logic of its own.
        return createPresenter();
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fragments = new ArrayList<>();
        newGameFragment = NewGameSearchFragment.newInstance(); //搜新游
        openServiceFragment = OpenServiceSearchFragment.newInstance();  //搜新服
        // Index 0 is the server search and index 1 is the game search, matching tabTitles.
        fragments.add(openServiceFragment);  //第一个排在前面
        fragments.add(newGameFragment); // 第二个排在后面
        // The fragments list must already hold both entries here, because the adapter sizes itself
        // from it.
        vp.setAdapter(new SearchPagerAdapter(getSupportFragmentManager()));
        tabLayout.setViewPager(vp, tabTitles);

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty box only logs a message and returns, so neither fragment searches.
                if (TextUtils.isEmpty(et_search.getText().toString())) {
                    LogHelper.logMessage("搜索内容不能为空");
                    return;
                }


                //搜索游戏
                newGameFragment.search(et_search.getText().toString());
                //搜索服务
                openServiceFragment.search(et_search.getText().toString());

            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty box is logged but not stopped here, so the search action still runs
                // both searches with empty text.
                if (TextUtils.isEmpty(v.getText().toString())) {
                    LogHelper.logMessage("搜索内容不能为空");
                }
                // Only the keyboard's search action triggers the search, and other editor actions
                // are ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索游戏
                    newGameFragment.search(et_search.getText().toString());

                    //搜索服务
                    openServiceFragment.search(et_search.getText().toString());
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

    }

    /**
     * On Lollipop and later, the screen opens with a scene transition. Older versions use a plain
     * start.
     */
    public static void start(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            context.startActivity(new Intent(context, SearchActivity.class),
                    ActivityOptions.makeSceneTransitionAnimation(context).toBundle());

        } else {
            context.startActivity(new Intent(context, SearchActivity.class));
        }

    }

    protected ActivityPresenter createPresenter() {
        return new ActivityPresenter();
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_search;
    }

    /**
     * Serves fragments and titles by position from the activity's list and array. The counts must
     * match, or getPageTitle goes out of range.
     */
    class SearchPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public SearchPagerAdapter(FragmentManager fm) {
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
