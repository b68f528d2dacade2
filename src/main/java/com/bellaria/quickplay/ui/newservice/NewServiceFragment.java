/*
 * Hosts a two-page ViewPager whose tabs are the newServer and newGame labels. initView builds the
 * two child fragments, connects the pager adapter, and animates the labels as the user swipes.
 * While scrolling, onPageScrolled blends each label's color and text size between a selected look
 * and an unselected look, so the label for the page in view is the larger one. Tapping a label, or
 * calling selectPage, moves the pager to that index. The fragment registers with the default
 * EventBus in initView and unregisters in onDestroy.
 */
package com.bellaria.quickplay.ui.newservice;

import android.animation.ArgbEvaluator;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.event.DownloadEvent;
import com.bellaria.quickplay.ui.newservice.newgame.NewGameFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewServiceFragment extends BaseFragment implements SearchViewContract {
    @BindView(R.id.tvPiont)
    TextView tvDownloadNum;
    @BindView(R.id.new_server)
    TextView newServer;
    @BindView(R.id.new_game)
    TextView newGame;
    String[] titles = {"新服", "新游"};
    ViewPager viewPager;
    List<Fragment> fragments;
    NewServicePagerAdapter pagerAdapter;
    /**
     * The generated binding attaches this through a debouncing click listener, so rapid repeat
     * taps on the more icon are dropped.
     */
    @OnClick(R.id.iv_home_more)
    public void toSearch(View view) {
        SearchActivity.start(getActivity());
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.frag_main_newservice;
    }

    @Override
    protected void initView(View mRootView, Bundle savedInstanceState) {
        // EventBus throws if the same object registers twice, so registration is guarded; the same
        // guard at the end of this method makes that second call a no-op.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // List order fixes the page index: 0 is OpenServiceFragment and 1 is NewGameFragment,
        // matching the setCurrentItem calls on the two labels.
        fragments=new ArrayList<>();
        fragments.add(OpenServiceFragment.newInstance());
        fragments.add(NewGameFragment.newInstance());
        viewPager = mRootView.findViewById(R.id.vp_content);
        pagerAdapter = new NewServicePagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                ArgbEvaluator evaluator = new ArgbEvaluator();
                // i is the index of the left page in view and v is how far it has slid toward the
                // next page, from 0 to 1. From page 0 to page 1, newServer moves from the first
                // color and size 24 to the second color and size 16, and newGame does the reverse;
                // at v = 0.5 both labels are size 20. On page 1, v stays 0, so newGame keeps size
                // 24 and the first color.
                if (i == 0) {
                    // evaluate blends the two ARGB colors channel by channel and returns an
                    // Object, hence the int cast.
                    int evaluate = (int) evaluator.evaluate(v, 0xff333333, 0xffb1b1b1);
                    int evaluate1 = (int) evaluator.evaluate(v, 0xffb1b1b1, 0xff333333);
                    newServer.setTextColor(evaluate);
                    newServer.setTextSize(interpolate(24, 16, v));
                    newGame.setTextColor(evaluate1);
                    newGame.setTextSize(interpolate(16, 24, v));
                } else if (i == 1) {
                    int evaluate = (int) evaluator.evaluate(v, 0xff333333, 0xffb1b1b1);
                    int evaluate1 = (int) evaluator.evaluate(v, 0xffb1b1b1, 0xff333333);
                    newGame.setTextColor(evaluate);
                    newGame.setTextSize(interpolate(24, 16, v));
                    newServer.setTextColor(evaluate1);
                    newServer.setTextSize(interpolate(16, 24, v));
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        newServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 0 is the open-service page and index 1, below, is the new-game page.
                viewPager.setCurrentItem(0);
            }
        });
        newGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }
        });
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * initView must have run first; before that, viewPager is null.
     */
    public void selectPage(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; the check skips unregistering an object that
        // EventBus does not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(DownloadEvent messageEvent) {
    }

    // linear interpolation from a towards b by the given proportion
    private float interpolate(int a, int b, float proportion) {
        // Both branches compute a + (b - a) * proportion; for a = 24, b = 16 and proportion 0.25
        // that gives 24 - 8 * 0.25 = 22.
        float result;
        if (a > b) {
            result = a - (a - b) * proportion;
        } else {
            result = a + (b - a) * proportion;
        }
        return result;
    }

    /**
     * Serves the fragments built in initView by position, so the page count is the list size, two
     * here; it must not be queried before initView fills the list.
     */
    class NewServicePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public NewServicePagerAdapter(FragmentManager fm) {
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
    }
}
