/*
 * The home screen fragment holds a two-page catalog ViewPager with sliding tabs, entries for
 * search, downloads and messages, a download-count badge, a message dot and a floating
 * customer-service button. initView builds the pager and tabs, asks the HomeCustomerPresenter for
 * the customer-service settings and the new-message flag, and registers with EventBus. The
 * presenter's results come back through onCustomerServerLoaded and onMessageCountLoaded. EventBus
 * events refresh the badge, the search hint and the dot, and can start the customer-service guide.
 * customerServer is filled on load and read by onShare. Its switch and URL are also saved in
 * UserPrefs, which showCustomerGuide reads.
 */
package com.bellaria.quickplay.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.bean.CustomerServerEntity;
import com.bellaria.quickplay.event.DownloadEvent;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.event.HomeHotSearchEvent;
import com.bellaria.quickplay.event.InitShowEvent;
import com.bellaria.quickplay.event.ShowGuideFinishEvent;
import com.bellaria.quickplay.net.bean.HasNewMessageBean;
import com.bellaria.quickplay.ui.CustomerServerActivity;
import com.bellaria.quickplay.ui.home.download.DownloadActivity;
import com.bellaria.quickplay.ui.home.search.GameSearchActivity;
import com.bellaria.quickplay.ui.message.MessageActivity;
import com.bellaria.quickplay.ui.widget.FloatingView;
import com.bellaria.quickplay.ui.widget.dialog2.GuideBuilder;
import com.bellaria.quickplay.ui.widget.dialog2.GuideConfig;
import com.bellaria.quickplay.util.DisplayUtils;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewHomeFragment extends BaseFragment implements HomeContract.View2 {


  @BindView(R.id.download_ing_num)
  TextView tvDownloadNum;
  @BindView(R.id.tv_main_search)
  TextView tvSearch;
  @BindView(R.id.iv_home_download)
  ImageView ivDownload;
  @BindView(R.id.home_tab)
  SlidingTabLayout homeTab;
  @BindView(R.id.home_viewpager)
  ViewPager homeViewpager;
  @BindView(R.id.tvMsgCount)
  TextView tvMsgCount;
  @BindView(R.id.float_home)
  FloatingView floatingView;

  /**
   * Both catalog pages in tab order; CatalogPagerAdapter reads its count and items from this list.
   */
  private List<NewCatalogFragment> catalogFragments;
  private String[] catalogTitles;
  private NewCatalogFragment firstCatalog;
  private NewCatalogFragment secondCatalog;

  /**
   * Stays null until the first successful customer-service load; on a later failed load it is
   * kept, with its switch and URL cleared.
   */
  private CustomerServerEntity customerServer;

  @Override
  protected BaseContract.BasePresenter initPresenter() {
    // Hands creation to createPresenter, which can be overridden; every cast of mPresenter in this
    // class expects a HomeCustomerPresenter.
    return createPresenter();
  }

  @Override
  protected int getFragmentLayoutID() {
    return R.layout.frag_new_home;
  }

  protected HomeCustomerPresenter createPresenter() {
    return new HomeCustomerPresenter();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void messageEventBus(DownloadEvent event) {
    // Views are null before ButterKnife binds them and after unbind clears them, so the event is
    // ignored then.
    if (tvDownloadNum == null) {
      return;
    }
    // Counts the downloads restored from DownloadManager's in-progress list: 0 hides the badge,
    // and 3 shows it with the text "3".
    int num = OkDownload.restore(DownloadManager.getInstance().getDownloading()).size();
    if (num == 0) {
      tvDownloadNum.setVisibility(View.GONE);
    } else {
      tvDownloadNum.setVisibility(View.VISIBLE);
      tvDownloadNum.setText("" + num);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onHotSearch(HomeHotSearchEvent event) {
    tvSearch.setText(event.hotSearch);
  }

  /**
   * Asks for the new-message flag again; the answer arrives in onMessageCountLoaded.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMsgEvent(Event.MsgRedPiont event) {
    ((HomeCustomerPresenter) mPresenter).loadHasNewMessage();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGuideEvent(ShowGuideFinishEvent event) {
    if (event.type == 1) {  //当前该展示的是悬浮窗
      showCustomerGuide();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    ((HomeCustomerPresenter) mPresenter).loadHasNewMessage();

    if (tvDownloadNum == null) {
      return;
    }
    int num = OkDownload.restore(DownloadManager.getInstance().getDownloading()).size();
    if (num == 0) {
      tvDownloadNum.setVisibility(View.GONE);
    } else {
      tvDownloadNum.setVisibility(View.VISIBLE);
      tvDownloadNum.setText("" + num);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Registration happens only in initView; the check skips unregistering when that never ran.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }


  @Override
  protected void initView(View rootView, Bundle savedInstanceState) {

    // initViewPager must run before initTabs, because the tab layout is attached to a pager that
    // already has its adapter.
    initViewPager();
    initTabs();

    //客服入口
    ((HomeCustomerPresenter) mPresenter).loadCustomerServer();
    //加载是否有新消息
    ((HomeCustomerPresenter) mPresenter).loadHasNewMessage();
    EventBus.getDefault().register(this);

    // Once the customer-guide flag is set, the floating view starts in display mode 1.
    // showCustomerGuide does the same and skips the guide.
    if (UserPrefs.isCustomerGuideShown()) {
      floatingView.setDisplayMode(1);
    }
  }


  private void initViewPager() {
    catalogFragments = new ArrayList<>();
    firstCatalog = new NewCatalogFragment();
    Bundle firstArgument = new Bundle();
    firstArgument.putInt("game_key", 1);
    firstCatalog.setArguments(firstArgument);
    secondCatalog = new NewCatalogFragment();
    Bundle secondArgument = new Bundle();
    secondArgument.putInt("game_key", 2);
    secondCatalog.setArguments(secondArgument);

    catalogFragments.add(firstCatalog);
    catalogFragments.add(secondCatalog);

    CatalogPagerAdapter adapter = new CatalogPagerAdapter(getChildFragmentManager());
    homeViewpager.setAdapter(adapter);
    // A limit of 3 is above the two pages, so neither catalog page is destroyed when the user
    // swaps pages.
    homeViewpager.setOffscreenPageLimit(3);
    homeViewpager.setCurrentItem(0);
    //切换页面事件
    homeViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Maps the selected position to the event value: 0 gives 1, 1 gives 2, and 2 gives 4.
        if (position == 2) {
          EventBus.getDefault().post(new InitShowEvent(position + 2));
        } else {
          EventBus.getDefault().post(new InitShowEvent(position + 1));
        }
      }
    });
  }


  private void initTabs() {
    // Tab titles come from a string array; they are shown in page order next to catalogFragments.
    catalogTitles = getActivity().getResources().getStringArray(R.array.home_game_catalog);
    homeTab.setViewPager(homeViewpager, catalogTitles);
    homeTab.setIndicatorWidth(80);
  }


  /**
   * 显示新手引导
   */
  private void showCustomerGuide() {
    // The guide shows at most once. Clicking the highlight sets the customer-guide flag, and after that
    // this method returns here.
    if (UserPrefs.isCustomerGuideShown()) {
      floatingView.setDisplayMode(1);
      return;
    }
    // The saved customer-service switch holds is_show_customer_service_btn, written by
    // onCustomerServerLoaded. So the guide only appears when the button is meant to be shown.
    if (floatingView != null && UserPrefs.getCustomerServiceSwitch() == 1) {
      // Highlights the floating button with 4 dp padding on both axes and shows the
      // layout_guide_customer tip, whose customer_know view is passed in as well.
      GuideBuilder builder = new GuideBuilder(mContext);
      builder.addHighlight(floatingView,
          new int[]{DisplayUtils.dpToPx(mContext, 4.0F), DisplayUtils.dpToPx(mContext, 4.0F)},
          33,
          new GuideConfig.TipInfo(R.layout.layout_guide_customer, 6, 3, null, R.id.customer_know))
          .setDismissOnTouch(false)
          .setHighlightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              UserPrefs.setCustomerGuideShown(true);
            }
          })
          .show();
    }
  }


  @OnClick({
      R.id.tv_main_search
  })
  protected void onSearch(View v) {
    GameSearchActivity.start(mActivity);
  }


  @OnClick({
      R.id.iv_home_download
  })
  protected void onDownload(View view) {
    DownloadActivity.start(getContext());
  }


  @OnClick({
      R.id.float_home
  })
  protected void onShare(View view) {
    if (UserPrefs.isLoggedIn()) {
      // Logged-in users open the customer-service URL from the last loaded customerServer; anyone
      // else is sent to login instead.
      CustomerServerActivity.launch(mActivity, customerServer.customer_service_url, "-404");
    } else {
      toBaseLogin(null);
    }
  }

  @Override
  public void onCustomerServerLoaded(BaseResult<CustomerServerEntity> baseResult) {

    // Any code-200 result replaces customerServer with the returned data, whether or not the
    // button is to be shown.
    if (baseResult != null && baseResult.getCode() == 200) {    //请求数据正常
      if (baseResult.getData().is_show_customer_service_btn == 1) {   //需要显示客服按钮
        customerServer = baseResult.getData();
      } else {    //不需要显示 客服
        customerServer = baseResult.getData();
      }
    } else {
      // A failure before any successful load hides the button and saves switch 0 with an empty
      // URL. A failure after one keeps the object but sets its switch to 0 and its URL to "", then
      // continues below.
      if (customerServer == null) {
        floatingView.setVisibility(View.GONE);
        UserPrefs.saveCustomerServiceSwitch(0);
        UserPrefs.saveCustomerServiceUrl("");
        return;
      }
      customerServer.is_show_customer_service_btn = 0;
      customerServer.customer_service_url = "";
    }
    //根据 当前请求的结果来确定客服是否展示
    if (customerServer.is_show_customer_service_btn == 1) {  //需要显示客服按钮
      floatingView.setVisibility(View.VISIBLE);
    } else {
      floatingView.setVisibility(View.GONE);
    }
    //保存客服状态
    UserPrefs.saveCustomerServiceSwitch(customerServer.is_show_customer_service_btn);
    //保存客服链接
    UserPrefs.saveCustomerServiceUrl(customerServer.customer_service_url);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Shown again after a hide transaction, so the new-message flag is requested again.
    if (!hidden) {
      ((HomeCustomerPresenter) mPresenter).loadHasNewMessage();
    }
  }

  @Override
  public void onMessageCountLoaded(BaseResult<HasNewMessageBean> result) {
    // The dot shows when show is above 0; a null result, a code other than 200 or null data leave
    // it as it is.
    if (result != null && result.getCode() == 200) {
      HasNewMessageBean bean = result.getData();
      if (bean != null) {
        tvMsgCount.setVisibility(bean.getShow() > 0 ? View.VISIBLE : View.GONE);
      }
    }
  }

  @OnClick(R.id.ivMessage)
  protected void clickMsg(View view) {
    MessageActivity.start(mActivity);
  }


  /**
   * Serves pages straight from catalogFragments, so adding a page there also adds it to the pager.
   */
  class CatalogPagerAdapter extends FragmentPagerAdapter {

    public CatalogPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return catalogFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
      return catalogFragments.get(position);
    }
  }

}
