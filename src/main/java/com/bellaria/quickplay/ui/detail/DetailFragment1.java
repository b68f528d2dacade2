/*
 * Shows a game's detail page as a RecyclerView whose only visible content is one header view,
 * built in initView and filled later by the presenter through showGameDetail and showVipPrices.
 * initView reads the game id stored by newInstance and hands it to the presenter. It then binds
 * every header widget into a field and only after that requests the detail and the VIP prices.
 * showGameDetail rebuilds the screenshot, activity and notice strips, the categories, tags,
 * related games and the collapsible introduction. EventBus page events scroll the related-games
 * strip, and extras kept by saveIntentExtras pick which screenshot takes part in the
 * shared-element exit transition.
 */
package com.bellaria.quickplay.ui.detail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.ScreenUtils;
import com.bellaria.quickplay.util.TextViewUtils;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.net.bean.GameDetailBean;
import com.bellaria.quickplay.net.bean.GameDetailItemBean;
import com.bellaria.quickplay.net.bean.GameDetailsVipPriceBean;
import com.bellaria.quickplay.ui.detail.gameactive.GameActiveActivity;
import com.bellaria.quickplay.ui.discover.gamecircle.invitationdetail.InvitationDetailActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailFragment1 extends BaseFragment implements DetailContract.GameInfoView{

    /**
     * Assigned by DetailFragment1_ViewBinding from R.id.rootRv.
     */
    @BindView(R.id.rootRv)
    RecyclerView rootRv;
    /**
     * Read from the "gameId" argument in initView; used by the presenter, the "more" links and
     * nothing else in this class.
     */
    private String gameId;

    /**
     * Header inflated in initView and added to the adapter; every widget field below is looked up
     * inside it.
     */
    private View headerView;

    /**
     * Strip holding the four related-game slots; pageEvent scrolls it.
     */
    private HorizontalScrollView headScroll;
    /**
     * Slots 1 to 4 are filled from recommend_games indices 0 to 3 in showGameDetail; a slot with
     * no matching entry keeps whatever it had before.
     */
    private LinearLayout relatedLayout1;
    private ImageView relatedIcon1;
    private TextView relatedName1;
    private TextView relatedPlayers1;
    private LinearLayout relatedLayout2;
    private ImageView relatedIcon2;
    private TextView relatedName2;
    private TextView relatedPlayers2;
    private LinearLayout relatedLayout3;
    private ImageView relatedIcon3;
    private TextView relatedName3;
    private TextView relatedPlayers3;
    private LinearLayout relatedLayout4;
    private ImageView relatedIcon4;
    private TextView relatedName4;
    private TextView relatedPlayers4;

    /**
     * Activity section: title row and strip are hidden together when there are no activity
     * articles.
     */
    private LinearLayout activeTitleLayout;
    private TextView activeMoreView;
    private HorizontalScrollView activeScroll;
    private LinearLayout activeContainer;

    /**
     * Notice section, built the same way as the activity section but from notice_articles.
     */
    private LinearLayout noticeTitleLayout;
    private TextView noticeMoreView;
    private HorizontalScrollView noticeScroll;
    private LinearLayout noticeContainer;

    /**
     * First and second category names; the second is made INVISIBLE when only one name exists.
     */
    private TextView catalogOneView;
    private TextView catalogTwoView;

    private TagFlowLayout tagLayout;

    /**
     * Each child is the root of an inflated item_detail_item, and its first child is taken as the
     * screenshot ImageView by the shared-element mapping and getScreenshotView.
     */
    private LinearLayout screenshotContainer;

    private TextView introView;
    private ImageView expandButton;
    /**
     * Starts true while the text shows at most three lines, so the first toggle reveals every
     * measured line; toggleDescription flips it on each click.
     */
    private boolean expanded = true;
    /**
     * Not a fixed limit: showGameDetail overwrites it with the measured line count of the
     * introduction, and toggleDescription uses it as the full height. Before that it is 3.
     */
    private int collapsedLines = 3;

    private LinearLayout vipLayout;
    private TextView vipIntroView;
    private LinearLayout vipContainer;

    /**
     * Delegates to createPresenter, which is protected, so a subclass overriding it changes the
     * presenter used here.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    protected DetailContract.GameInfoPresenterContract createPresenter() {
        return new GameInfoPresenter();
    }

    /**
     * Stores the id under "gameId", the same key initView reads back.
     */
    public static DetailFragment1 newInstance(String gameId) {
        Bundle args = new Bundle();
        DetailFragment1 fragment = new DetailFragment1();
        args.putString("gameId", gameId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The isRegistered guard matters because onStart can run many times while unregistering only
     * happens in onDestroy; EventBus throws when an object is registered twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * After this, pageEvent no longer receives page events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * No loading indicator is shown; both loading callbacks do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.frag_detail_1;
    }

    /**
     * Order matters: the presenter gets the game id before any load, and all header fields are
     * looked up before loadGameDetail and loadVipPrices, because their results are written into
     * those fields by showGameDetail and showVipPrices.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        assert getArguments() != null;
        gameId = getArguments().getString("gameId");
        ((DetailContract.GameInfoPresenterContract) mPresenter).setGameId(gameId);
        // The data list stays empty, so the header is the only content of rootRv.
        GameDetailAdapter detailAdapter = new GameDetailAdapter(R.layout.item_game_detail_item_1,
                new ArrayList<>());
        rootRv.setAdapter(detailAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rootRv.setLayoutManager(layoutManager);

        // Inflated without a parent; addHeaderView below attaches it to the adapter.
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_head_rv1, null);
        headScroll = headerView.findViewById(R.id.horizontalScrollView);
        relatedLayout1 = headerView.findViewById(R.id.ll1);
        relatedIcon1 = headerView.findViewById(R.id.iv1);
        relatedName1 = headerView.findViewById(R.id.tv1);
        relatedPlayers1 = headerView.findViewById(R.id.tvSubName1);

        relatedLayout2 = headerView.findViewById(R.id.ll2);
        relatedIcon2 = headerView.findViewById(R.id.iv2);
        relatedName2 = headerView.findViewById(R.id.tv2);
        relatedPlayers2 = headerView.findViewById(R.id.tvSubName2);

        relatedLayout3 = headerView.findViewById(R.id.ll3);
        relatedIcon3 = headerView.findViewById(R.id.iv3);
        relatedName3 = headerView.findViewById(R.id.tv3);
        relatedPlayers3 = headerView.findViewById(R.id.tvSubName3);

        relatedLayout4 = headerView.findViewById(R.id.ll4);
        relatedIcon4 = headerView.findViewById(R.id.iv4);
        relatedName4 = headerView.findViewById(R.id.tv4);
        relatedPlayers4 = headerView.findViewById(R.id.tvSubName4);

        activeTitleLayout = headerView.findViewById(R.id.title_active);
        activeMoreView = headerView.findViewById(R.id.title_active_more);
        activeScroll = headerView.findViewById(R.id.horizontalScrollView_active);
        activeContainer = headerView.findViewById(R.id.llRoot_active);

        noticeTitleLayout = headerView.findViewById(R.id.title_notice);
        noticeMoreView = headerView.findViewById(R.id.title_notice_more);
        noticeScroll = headerView.findViewById(R.id.horizontalScrollView_notice);
        noticeContainer = headerView.findViewById(R.id.llRoot_notice);

        catalogOneView = headerView.findViewById(R.id.catalog_one);
        catalogTwoView = headerView.findViewById(R.id.catalog_two);
        tagLayout = headerView.findViewById(R.id.tabs);

        screenshotContainer = headerView.findViewById(R.id.llRoot);

        introView = headerView.findViewById(R.id.tvContent);
        expandButton = headerView.findViewById(R.id.ivMore);

        vipLayout = headerView.findViewById(R.id.llVipLayout);
        vipIntroView = headerView.findViewById(R.id.tvVipIntroduce);
        vipContainer = headerView.findViewById(R.id.llVipContent);

        // Added only once, after all lookups, so the header fields already point at views inside
        // the attached header.
        detailAdapter.addHeaderView(headerView);

        ((DetailContract.GameInfoPresenterContract) mPresenter).loadGameDetail();
        ((DetailContract.GameInfoPresenterContract) mPresenter).loadVipPrices(gameId);

        // Both "more" links open GameActiveActivity with the current game id; only the integer
        // argument differs, 3 here and 2 for notices.
        activeMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameActiveActivity.start(mActivity, 3, gameId);
            }
        });

        noticeMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameActiveActivity.start(mActivity, 2, gameId);
            }
        });


        // Each click runs toggleDescription, which rotates this arrow and changes the intro
        // height.
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDescription();
            }
        });

    }

    /**
     * May run more than once; each strip is emptied before rebuilding, so a repeated call replaces
     * items instead of appending them.
     */
    @Override
    public void showGameDetail(final GameDetailItemBean gameDetailBean) {
        final List<String> screenshots = gameDetailBean.getScreenshot();
        // Emptied first so the child index of each item matches its index in screenshots, which
        // the preview and the shared-element lookup both rely on.
        screenshotContainer.removeAllViews();
        for (int i = 0; i < screenshots.size(); i++) {
            // Copied into a final local so the click listener opens ImagePreview at this item's
            // index over the full screenshot list.
            final int position = i;
            View item = LayoutInflater.from(mActivity).inflate(R.layout.item_detail_item, null);
            ImageView imageView = item.findViewById(R.id.ivItem);
            GlideImageHelper.loadImageWithPlaceholderRes(mActivity, screenshots.get(i), imageView);
            final String url = screenshots.get(position);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImagePreview.getInstance()
                            .setContext(mActivity)
                            .setIndex(position)
                            .setImageList(screenshots)
                            .start();
                }
            });
            screenshotContainer.addView(item);
        }

        // The exit callback is installed only on API 22 and above; below that the default
        // shared-element mapping stays in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setExitSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onSharedElementStart(List<String> names, List<View> sharedElements, List<View> sharedElementSnapshots) {
                    super.onSharedElementStart(names, sharedElements, sharedElementSnapshots);
                }

                // Only when saveIntentExtras has stored extras: the default mapping is cleared and
                // replaced by one entry, the screenshot URL at "index" mapped to that item's
                // ImageView. For example, index 2 maps screenshots.get(2) to the first child of
                // the third item. If that item or its first child is missing, the map stays empty.
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    if (extras != null) {
                        // Defaults to 0 when the extras carry no "index".
                        int index = extras.getInt("index", 0);
                        sharedElements.clear();
                        ViewGroup root = (ViewGroup) screenshotContainer.getChildAt(index);
                        if (root == null) {
                            return;
                        }
                        ImageView targetView = (ImageView) root.getChildAt(0);
                        if (targetView == null) {
                            return;
                        }
                        sharedElements.put(screenshots.get(index), targetView);
                    }
                }
            });
        }

        introView.setText(gameDetailBean.getIntroduction());
        // The count is measured at the intro view's current width. With 3 or fewer lines the view
        // is sized to exactly that count and the arrow is hidden. With more, say 7, the view is
        // capped at 3 lines, the arrow is shown, and collapsedLines keeps 7 for toggleDescription.
        collapsedLines = TextViewUtils.getDisplayedLineCount(introView, introView.getWidth());
        if (collapsedLines <= 3) {
            introView.setLines(collapsedLines);
            expandButton.setVisibility(View.GONE);
        } else {
            introView.setLines(3);
            expandButton.setVisibility(View.VISIBLE);
        }

        // A null or empty list hides both the title row and the strip, leaving any old items in
        // activeContainer untouched but invisible.
        if (gameDetailBean.activity_articles == null || gameDetailBean.activity_articles.size() == 0) {
            activeTitleLayout.setVisibility(View.GONE);
            activeScroll.setVisibility(View.GONE);
        } else {
            activeTitleLayout.setVisibility(View.VISIBLE);
            activeScroll.setVisibility(View.VISIBLE);
            activeContainer.removeAllViews();
            for (final GameDetailItemBean.ArticleBean article : gameDetailBean.activity_articles) {
                View item = LayoutInflater.from(mActivity).inflate(R.layout.item_game_detail_active, null);
                ImageView cover = item.findViewById(R.id.active_cover);
                TextView title = item.findViewById(R.id.active_title);
                TextView time = item.findViewById(R.id.active_time);
                ViewGroup.LayoutParams coverLayoutParams = cover.getLayoutParams();
                // Sizes scale with screen width, multiplied before dividing to limit integer
                // truncation. On a 1080 px screen the cover becomes 1080*140/375 = 403 px wide and
                // 201 px high, and the title 1080*13/27 = 520 px wide.
                coverLayoutParams.width = ScreenUtils.getScreenWidth(mActivity) * 140 / 375;
                coverLayoutParams.height = coverLayoutParams.width / 2;
                cover.setLayoutParams(coverLayoutParams);
                ViewGroup.LayoutParams titleLayoutParams = title.getLayoutParams();
                titleLayoutParams.width = ScreenUtils.getScreenWidth(mActivity) * 13 / 27;
                titleLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                title.setLayoutParams(titleLayoutParams);


                GlideImageHelper.loadImageWithTransform(mActivity, article.cover, 4, cover, false, false, false, false);
                title.setText(article.title);
                // The time line is a fixed prefix followed by the article's create_time.
                time.setText("示例平台·" + article.create_time);

                // The loop variable is final, so each listener opens InvitationDetailActivity with
                // its own article's id.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InvitationDetailActivity.start(mActivity, article.id);
                    }
                });

                activeContainer.addView(item);
            }
        }

        // Same rules and sizes as the activity section: null or empty hides it, otherwise it is
        // rebuilt from scratch.
        if (gameDetailBean.notice_articles == null || gameDetailBean.notice_articles.size() == 0) {
            noticeTitleLayout.setVisibility(View.GONE);
            noticeScroll.setVisibility(View.GONE);
        } else {
            noticeTitleLayout.setVisibility(View.VISIBLE);
            noticeScroll.setVisibility(View.VISIBLE);
            noticeContainer.removeAllViews();
            for (final GameDetailItemBean.ArticleBean article : gameDetailBean.notice_articles) {
                View item = LayoutInflater.from(mActivity).inflate(R.layout.item_game_detail_active, null);
                ImageView cover = item.findViewById(R.id.active_cover);
                TextView title = item.findViewById(R.id.active_title);
                TextView time = item.findViewById(R.id.active_time);
                ViewGroup.LayoutParams coverLayoutParams = cover.getLayoutParams();
                coverLayoutParams.width = ScreenUtils.getScreenWidth(mActivity) * 140 / 375;
                coverLayoutParams.height = coverLayoutParams.width / 2;
                cover.setLayoutParams(coverLayoutParams);
                ViewGroup.LayoutParams titleLayoutParams = title.getLayoutParams();
                titleLayoutParams.width = ScreenUtils.getScreenWidth(mActivity) * 13 / 27;
                titleLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                title.setLayoutParams(titleLayoutParams);

                GlideImageHelper.loadImageWithTransform(mActivity, article.cover, 4, cover, false, false, false, false);
                title.setText(article.title);
                time.setText("示例平台·" + article.create_time);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InvitationDetailActivity.start(mActivity, article.id);
                    }
                });
                noticeContainer.addView(item);
            }
        }

        // Only lengths 1 and 2 are handled: one name makes the second view INVISIBLE, keeping its
        // space; two names fill and show both. Any other length leaves both views as they were.
        if (gameDetailBean.game_type_name.length == 1) {
            catalogOneView.setText(gameDetailBean.game_type_name[0]);
            catalogTwoView.setVisibility(View.INVISIBLE);
        } else if (gameDetailBean.game_type_name.length == 2) {
            catalogOneView.setText(gameDetailBean.game_type_name[0]);
            catalogTwoView.setText(gameDetailBean.game_type_name[1]);
            catalogTwoView.setVisibility(View.VISIBLE);
        }
        // An adapter is set only when there is at least one tag; otherwise the layout keeps any
        // adapter set earlier.
        if (gameDetailBean.tags != null && gameDetailBean.tags.size() > 0) {
            tagLayout.setAdapter(new TagAdapter<GameDetailItemBean.TagBean>(gameDetailBean.tags) {

                @Override
                public View getView(FlowLayout parent, int position, GameDetailItemBean.TagBean tagBean) {
                    final TextView tv = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.item_home_list_tag, parent, false);
                    if (tagBean == null) {
                        tv.setText("");
                    } else {
                        tv.setText(tagBean.name);
                        if (!TextUtils.isEmpty(tagBean.color)) {
                            GradientDrawable gradientDrawable = (GradientDrawable) tv.getBackground();
                            gradientDrawable.setStroke(com.blankj.utilcode.util.ConvertUtils.dp2px(0.5f), Color.parseColor(tagBean.color));
                            gradientDrawable.setColor(Color.WHITE);
                            tv.setTextColor(Color.parseColor(tagBean.color));
                        }
                    }
                    return tv;
                }
            });
        }

        // Only indices 0 to 3 have a slot; further recommendations are read but shown nowhere, and
        // with fewer than four entries the remaining slots are not touched.
        for (int i = 0; i < gameDetailBean.getRecommend_games().size(); i++) {
            GameDetailItemBean.RecommendGamesBean recommendGamesBean = gameDetailBean.getRecommend_games().get(i);
            final String icon = recommendGamesBean.getIcon();
            final String dowNum = recommendGamesBean.getDow_num();
            final String recommendId = recommendGamesBean.getId();
            final String relationGameName = recommendGamesBean.getRelation_game_name();
            switch (i) {
                case 0:
                    relatedLayout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameDetailActivity.start(mActivity, recommendId);
                        }
                    });
                    relatedName1.setText(relationGameName);
                    GlideImageHelper.loadImageWithPlaceholderRes(mActivity, icon, relatedIcon1);
                    // The player line is the download count followed by a fixed suffix.
                    relatedPlayers1.setText(dowNum + "人在玩");
                    break;
                case 1:
                    relatedLayout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameDetailActivity.start(mActivity, recommendId);
                        }
                    });
                    relatedName2.setText(relationGameName);
                    GlideImageHelper.loadImageWithPlaceholderRes(mActivity, icon, relatedIcon2);
                    relatedPlayers2.setText(dowNum + "人在玩");
                    break;
                case 2:
                    relatedLayout3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameDetailActivity.start(mActivity, recommendId);
                        }
                    });
                    relatedName3.setText(relationGameName);
                    GlideImageHelper.loadImageWithPlaceholderRes(mActivity, icon, relatedIcon3);
                    relatedPlayers3.setText(dowNum + "人在玩");
                    break;
                case 3:
                    relatedLayout4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameDetailActivity.start(mActivity, recommendId);
                        }
                    });
                    relatedName4.setText(relationGameName);
                    GlideImageHelper.loadImageWithPlaceholderRes(mActivity, icon, relatedIcon4);
                    relatedPlayers4.setText(dowNum + "人在玩");
                    break;
            }
        }

    }

    /**
     * The section shows whenever the bean and its list are non-null, even if the list is empty, in
     * which case only the description appears. Otherwise it is hidden and old rows are removed.
     */
    @Override
    public void showVipPrices(GameDetailsVipPriceBean priceBean) {
        if (priceBean != null && priceBean.getList() != null) {
            vipLayout.setVisibility(View.VISIBLE);
            vipIntroView.setText(priceBean.getVip_price_dec());
            // Cleared first so repeated calls replace the price rows instead of adding to them.
            vipContainer.removeAllViews();
            List<GameDetailsVipPriceBean.VipPriceItemBean> list = priceBean.getList();
            for (GameDetailsVipPriceBean.VipPriceItemBean itemBean : list) {
                View item = LayoutInflater.from(mActivity).inflate(R.layout.item_game_detail_vip, null);
                TextView title = item.findViewById(R.id.tvVipPriceTitle);
                TextView price = item.findViewById(R.id.tvVipPrice);
                title.setText(itemBean.getLevel_name());
                price.setText(itemBean.getPrice_text());
                vipContainer.addView(item);
            }

        } else {
            vipLayout.setVisibility(View.GONE);
            vipContainer.removeAllViews();
        }
    }

    /**
     * Delivered on the main thread because it scrolls a view. Pages above index 2 scroll the
     * related strip to x = 1000, which HorizontalScrollView limits to its scroll range; any other
     * page scrolls back to the start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(Event.PageEvent event) {
        if (event.pageIndex > 2) {
            headScroll.scrollTo(1000, 0);
        } else {
            headScroll.scrollTo(0, 0);
        }
    }


    /**
     * convert binds nothing and the list starts empty, so this adapter exists only to carry the
     * header view.
     */
    class GameDetailAdapter extends BaseQuickAdapter<GameDetailBean, BaseViewHolder> {

        public GameDetailAdapter(int layoutResId, List<GameDetailBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, GameDetailBean item) {

        }

    }

    /**
     * Null until saveIntentExtras runs; read by onMapSharedElements to choose the screenshot
     * index.
     */
    Bundle extras;

    /**
     * Copies the intent extras into a new Bundle held by this fragment, so the shared-element
     * mapping can read "index" later.
     */
    public void saveIntentExtras(Intent data) {
        extras = new Bundle(data.getExtras());
    }

    /**
     * Same lookup as the shared-element mapping: the first child of the item at index, or null
     * when no item exists there.
     */
    public ImageView getScreenshotView(int index){
        ViewGroup root = (ViewGroup) screenshotContainer.getChildAt(index);
        if (root != null) {
            return (ImageView) root.getChildAt(0);
        }
        return null;
    }

    /**
     * Rotates the arrow 0 to 180 degrees or back over 300 ms, with fillAfter keeping the final
     * angle, and switches the intro height. With collapsedLines 7 the first click shows 7 lines
     * and the next shows 3. Values of 3 or below never reach here in practice, because the arrow
     * is hidden then.
     */
    private void toggleDescription(){
        if (expanded){
            Animation animation = new RotateAnimation(0f, 180f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setFillAfter(true);
            animation.setDuration(300);
            animation.setInterpolator(new AccelerateInterpolator());
            expandButton.startAnimation(animation);
            introView.setLines(collapsedLines);
            expanded = !expanded;
        }else {
            Animation animation = new RotateAnimation(180f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setFillAfter(true);
            animation.setDuration(300);
            animation.setInterpolator(new AccelerateInterpolator());
            expandButton.startAnimation(animation);
            // Caps the height at 3 lines, or at fewer when the text has fewer lines.
            introView.setLines(collapsedLines >= 3 ? 3 :collapsedLines);
            expanded = !expanded;
        }
    }

}
