/*
 * Binds each row of a multi-type home feed. It picks a layout from the row's item type and fills
 * it from the matching field of a HomeBeanV3. The constructor registers the type-to-layout pairs,
 * the base adapter calls convert for each row it binds, and bindItem switches on the type to set
 * text, images, nested horizontal lists, tag flows, download buttons and click handlers. Most
 * clicks open detail, web or ranking screens through the Activity given at construction. Some post
 * EventBus events instead, and a few child clicks and the appointment callback go to whoever owns
 * this adapter. Most row types rebuild their nested adapters and listeners on every bind, so a
 * recycled row is filled from its current item.
 */
package com.bellaria.quickplay.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.AnalyticsUtils;
import com.bellaria.quickplay.util.CenterSnapHelper;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.ScreenUtils;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.util.WindowUtils;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.bean.DownloadGameInfo;
import com.bellaria.quickplay.bean.GameFloatBean;
import com.bellaria.quickplay.bean.HomeBeanV3;
import com.bellaria.quickplay.event.MoreServiceEvent;
import com.bellaria.quickplay.event.ToDiscoveryFregmentEvent;
import com.bellaria.quickplay.ui.H5Activity;
import com.bellaria.quickplay.ui.InnerWebViewActivity;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;
import com.bellaria.quickplay.ui.h5game.H5GameWebActivity;
import com.bellaria.quickplay.ui.home.download.GameDownloadController;
import com.bellaria.quickplay.ui.home.gamegifts.GiftDetailActivity;
import com.bellaria.quickplay.ui.home.rank.GameRankActivity;
import com.bellaria.quickplay.ui.home.special.SpecialDetailActivity;
import com.bellaria.quickplay.ui.widget.ListVideoView;
import com.bellaria.quickplay.ui.widget.MyRecyclerView;
import com.bellaria.quickplay.ui.widget.ProgressButton;
import com.bellaria.quickplay.ui.widget.RecommendItemView;
import com.bellaria.quickplay.ui.widget.banner.BannerImageAdapter;
import com.bellaria.quickplay.ui.widget.indicator.MyIndicatorView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.ScaleInTransformer;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type adapter over HomeBeanV3 rows. The layout a row gets is decided by the value its
 * getItemType returns, matched against the pairs registered in the constructor.
 */
public class NewHomeListAdapter extends BaseMultiItemQuickAdapter<HomeBeanV3, BaseViewHolder> {

    /**
     * Used to start every screen opened from a row and to build the banner and several nested
     * adapters. setupBanner casts it to LifecycleOwner, and the type 102 login path casts it to
     * BaseActivity, so it must be an instance of both for those rows.
     */
    private Activity activity;
    /**
     * Passed unchanged as the first argument to GameRankActivity.start when a rank label in a type
     * 105 row is tapped.
     */
    private int rankFrom;

    /**
     * Callback for the appointment button inside a type 11 row. It gives the owner enough context
     * to update the tapped entry in place.
     */
    public interface OnAppointmentListener {
        /**
         * mainPosition is the outer row's position in this adapter. adapter and position identify
         * the tapped entry inside the nested Type11Adapter. status is that entry's notice_status
         * at the moment of the tap.
         */
        void onAppointment(String gameId, int mainPosition, Type11Adapter adapter, int position, int status);
    }

    /**
     * Null until setOnAppointmentListener is called. While it is null, the type 11 child clicks
     * are ignored.
     */
    private OnAppointmentListener appointmentListener;

    /**
     * The listener can be set or replaced at any time, because the type 11 handler reads this
     * field when the click happens, not when the row is bound.
     */
    public void setOnAppointmentListener(OnAppointmentListener listener) {
        this.appointmentListener = listener;
    }

    /**
     * The third argument is stored as rankFrom. After super(list) the adapter works on the given
     * list, and each entry's getItemType must be one of the types registered below for its row to
     * get a layout.
     */
    public NewHomeListAdapter(List<HomeBeanV3> list, Activity activity, int i) {
        super(list);
        this.activity = activity;
        this.rankFrom = i;
        // Each addItemType call maps a type number to a layout resource. Several types share
        // item_new_home_4 (4, 6, 9 to 13 and 21), which is why each of those cases looks up the
        // same R.id.list recycler view and only the nested adapter differs.
        this.addItemType(1, R.layout.item_new_home_1);
        this.addItemType(2, R.layout.item_home_model);
        this.addItemType(3, R.layout.item_home_type_3);
        this.addItemType(4, R.layout.item_new_home_4);
        // Type 5 is bound to item_new_home_7 even though the number differs. What ties a case
        // below to its views is this pairing, not the number in the layout name.
        this.addItemType(5, R.layout.item_new_home_7);
        this.addItemType(6, R.layout.item_new_home_4);
        this.addItemType(7, R.layout.item_home_game);
        this.addItemType(9, R.layout.item_new_home_4);
        this.addItemType(10, R.layout.item_new_home_4);
        this.addItemType(11, R.layout.item_new_home_4);
        this.addItemType(12, R.layout.item_new_home_4);
        this.addItemType(13, R.layout.item_new_home_4);
        this.addItemType(14, R.layout.item_home_type_14);
        this.addItemType(15, R.layout.item_home_type_15);
        this.addItemType(16, R.layout.item_type_16);
        this.addItemType(17, R.layout.item_home_type_17);
        this.addItemType(18, R.layout.item_home_type_18);
        this.addItemType(19, R.layout.item_home_type_19);
        this.addItemType(20, R.layout.item_new_home_3);
        this.addItemType(21, R.layout.item_new_home_4);

        // The second group of types (101 to 115) uses its own layouts. Their cases in bindItem
        // mostly read other fields of HomeBeanV3, such as xbtj, h5_data, zt2_data, xftj, hdtj,
        // mbds, wf_data and hottc.
        this.addItemType(115, R.layout.item_home_bottom);
        this.addItemType(114, R.layout.item_home_menu_22);
        this.addItemType(110, R.layout.item_home_renqi_23);
        this.addItemType(101, R.layout.item_home_jptj);
        this.addItemType(102, R.layout.item_home_h5tj);
        this.addItemType(103, R.layout.item_home_special_new);
        this.addItemType(111, R.layout.item_home_new_server);
        this.addItemType(112, R.layout.item_home_hdtj);
        this.addItemType(104, R.layout.item_home_mbds);
        this.addItemType(105, R.layout.item_home_category);
        this.addItemType(113, R.layout.item_home_hot_category);
    }

    /**
     * The base adapter calls this each time a row is bound, including when a recycled holder is
     * reused for another item. It hands off to bindItem so that a subclass can override the
     * binding without touching convert.
     */
    @Override
    protected void convert(BaseViewHolder holder, HomeBeanV3 item) {
        bindItem(holder, item);
    }

    /**
     * Fills one row according to its item type. Every case must set every view it touches, because
     * a holder recycled from an earlier row of the same type still shows that row's state. The
     * early returns in types 18 and 20 leave the holder as it was.
     */
    protected void bindItem(BaseViewHolder holder, HomeBeanV3 item) {

        // A type with no matching case, for example 8, does nothing here, and type 115 is listed
        // only to bind nothing on purpose.
        switch (item.getItemType()) {
            case 1:
                // Type 1 reads only item.banner. The banner is set up again on every bind, with
                // its adapter, indicator, transformer and click listener all replaced.
                setupBanner (holder.getView(R.id.home_item_banner), item.banner);
                break;
            case 2:
                holder.setText(R.id.home_model_text, item.title);
                holder.setText(R.id.rank_recommend_more, item.desc);
                // addOnClickListener only registers the view. The actual handling happens in the
                // item-child-click listener that the owner of this adapter sets, which tells rows
                // apart by the view id it receives.
                holder.addOnClickListener(R.id.rank_recommend_more);
                break;
            case 3:
                holder.setText(R.id.type_3_title, item.title);
                break;

            case 4:
                // Type 4 shows gifts in a horizontal list. A new layout manager and NewGiftAdapter
                // are created on each bind, so the nested list always matches the current
                // item.gift_list.
                MyRecyclerView recyclerView = holder.getView(R.id.list);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                NewGiftAdapter newGiftAdapter = new NewGiftAdapter(item.gift_list);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(newGiftAdapter);
                // The tapped gift is taken from the captured item.gift_list by position. The list
                // must still hold the entry at that index when the tap arrives.
                newGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HomeBeanV3.GiftData giftData = item.gift_list.get(position);
                        GiftDetailActivity.start(mContext, giftData.giftbag_id);
                    }
                });
                break;

            case 5:
                ImageView gameImage2 = holder.getView(R.id.rank_more_img);
                // Type 5 fills a single ranked game from item.down_rank_list. The description
                // joins game_type_name, game_score with a score suffix, and dow_num with a playing
                // suffix, for example "RPG | 8.5分 · 1200在玩".
                GlideImageHelper.loadImageWithTransform(mContext, item.down_rank_list.icon, 16, gameImage2, false, false, false, false);
                holder.setText(R.id.rank_more_game_des, item.down_rank_list.game_type_name + " | " + item.down_rank_list.game_score + "分 · " + item.down_rank_list.dow_num + "在玩");
                holder.setText(R.id.rank_more_game_name, item.down_rank_list.game_name);
                holder.setText(R.id.rank_more_game_about, item.down_rank_list.features);
                TextView tvDiscount = holder.getView(R.id.rank_more_game_discount);
                // In this layout the discount label is always hidden for type 5, whatever the data
                // holds.
                tvDiscount.setVisibility(View.GONE);

                ProgressButton downloadButton1 = holder.getView(R.id.game_progress);
                // DownloadGameInfo carries the fields the download controller needs. game_id is
                // turned into a String by concatenating it with an empty string.
                DownloadGameInfo model2 = new DownloadGameInfo();
                model2.game_id = item.down_rank_list.game_id + "";
                model2.game_name = item.down_rank_list.game_name;
                model2.iconUrl = item.down_rank_list.icon;
                model2.game_url = item.down_rank_list.down_url;
                model2.packageName = item.down_rank_list.pack_name;
                // The controller is created only for its effect on the button. No reference to it
                // is kept, so a new controller is tied to the same ProgressButton each time the
                // row is rebound.
                new GameDownloadController(mContext, downloadButton1, model2);
                break;

            case 6:

                MyRecyclerView recyclerView6 = holder.getView(R.id.list);
                LinearLayoutManager layoutManager6 = new LinearLayoutManager(mContext);
                layoutManager6.setOrientation(LinearLayoutManager.HORIZONTAL);
                // Type 6 lists articles. A tap opens the article url in H5Activity together with
                // the current user token, read at the moment of the tap.
                HotActiveAdapter hotActiveAdapter = new HotActiveAdapter(item.article_list);
                recyclerView6.setLayoutManager(layoutManager6);
                recyclerView6.setAdapter(hotActiveAdapter);

                hotActiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HomeBeanV3.ArticleBean bean = (HomeBeanV3.ArticleBean) adapter.getData().get(position);
                        // UserPrefs.getUserToken is read inside the click, so a login that happens
                        // after binding is still picked up.
                        H5Activity.start(activity, bean.url, UserPrefs.getUserToken());
                    }
                });
                break;
            case 7:

                ImageView gameImage = holder.getView(R.id.game_big_img);

                // Type 7 shows one featured game from item.tj_list with a large picture (radius
                // 20) and a smaller logo (radius 10).
                GlideImageHelper.loadImageWithRadius(mContext, item.tj_list.recommend_img, 20, gameImage);
                holder.setText(R.id.item_game_des, item.tj_list.features);
                holder.setText(R.id.item_game_name, item.tj_list.game_name);
                holder.setText(R.id.item_game_m, item.tj_list.game_score + "分 | " + item.tj_list.dow_num + "人在玩");

                ImageView gameLogo = holder.getView(R.id.game_logo);
                GlideImageHelper.loadImageWithTransform(mContext, item.tj_list.icon, 10, gameLogo, false, false, false, false);
                // xia_status 0 removes the download button from the layout with setGone false. Any
                // other value shows it and attaches a new GameDownloadController built from
                // tj_list.
                if (item.tj_list.xia_status == 0) {
                    holder.setGone(R.id.game_progress, false);

                } else {
                    holder.setGone(R.id.game_progress, true);
                    ProgressButton downloadButton2 = holder.getView(R.id.game_progress);
                    DownloadGameInfo model = new DownloadGameInfo();
                    model.game_id = item.tj_list.game_id + "";
                    model.game_name = item.tj_list.game_name;
                    model.iconUrl = item.tj_list.icon;
                    model.game_url = item.tj_list.down_url;
                    model.packageName = item.tj_list.pack_name;
                    new GameDownloadController(mContext, downloadButton2, model);
                }
                break;
            case 9:

                MyRecyclerView recyclerView9 = holder.getView(R.id.list);
                LinearLayoutManager layoutManager9 = new LinearLayoutManager(mContext);
                layoutManager9.setOrientation(LinearLayoutManager.HORIZONTAL);
                // Type 9 lists new servers. The tapped entry is read back from the nested
                // adapter's own data and its game_id is used to open GameDetailActivity.
                NewServerAdapter newServerAdapter = new NewServerAdapter(item.new_server_list);
                recyclerView9.setLayoutManager(layoutManager9);
                recyclerView9.setAdapter(newServerAdapter);

                newServerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HomeBeanV3.NewServerBean bean = (HomeBeanV3.NewServerBean) adapter.getData().get(position);
                        GameDetailActivity.start(activity, bean.game_id);
                    }
                });
                break;
            case 10:

                MyRecyclerView recyclerView10 = holder.getView(R.id.list);
                LinearLayoutManager layoutManager10 = new LinearLayoutManager(mContext);
                layoutManager10.setOrientation(LinearLayoutManager.HORIZONTAL);
                // Type 10 lists subjects. A tap opens GameDetailActivity with the subject's id,
                // not with a game_id field.
                HomeType10Adapter homeType10Adapter = new HomeType10Adapter(item.subject_list);
                recyclerView10.setLayoutManager(layoutManager10);
                recyclerView10.setAdapter(homeType10Adapter);

                homeType10Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HomeBeanV3.SubjectBean bean = (HomeBeanV3.SubjectBean) adapter.getData().get(position);
                        GameDetailActivity.start(activity, bean.id);
                    }
                });

                // The spacer below the row is shown only when this row is the adapter's last item
                // and is removed everywhere else. Types 14, 17 and 19 use the same rule, so both
                // branches are needed to undo a state left over from recycling.
                if (holder.getPosition() == getItemCount() - 1) {
                    holder.setGone(R.id.second_null_view, true);
                } else {
                    holder.setGone(R.id.second_null_view, false);
                }
                break;
            case 11:
                MyRecyclerView recyclerView11 = holder.getView(R.id.list);
                LinearLayoutManager layoutManager11 = new LinearLayoutManager(mContext);
                layoutManager11.setOrientation(LinearLayoutManager.HORIZONTAL);

                // Type 11 lists new games. The adapter variable is captured by the child-click
                // handler below so that it can be passed to the appointment listener.
                Type11Adapter type11Adapter = new Type11Adapter(item.new_game_list);
                recyclerView11.setLayoutManager(layoutManager11);
                // A new CenterSnapHelper is created on every bind, but it is attached only under
                // the condition below. Otherwise it is dropped.
                CenterSnapHelper helper = new CenterSnapHelper();
                // attach only once, a recycled view may already have a snap helper
                if (recyclerView11.getOnFlingListener() == null) {
                    helper.attachToRecyclerView(recyclerView11);
                }
                // Tapping the whole entry opens the game's detail page. Tapping a registered child
                // view, handled below, goes to the appointment listener instead.
                recyclerView11.setAdapter(type11Adapter);

                type11Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HomeBeanV3.NewGameBean bean = (HomeBeanV3.NewGameBean) adapter.getData().get(position);
                        GameDetailActivity.start(activity, bean.game_id);
                    }
                });
                // The nested Type11Adapter decides which child views raise this. Whatever the
                // child view is, the handler forwards the tap to the appointment listener, if one
                // is set.
                type11Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        HomeBeanV3.NewGameBean bean = (HomeBeanV3.NewGameBean) adapter.getData().get(position);
                        if (appointmentListener != null) {
                            // holder.getPosition is read at click time, not at bind time. The
                            // outer position passed on therefore follows moves made after binding.
                            appointmentListener.onAppointment(bean.game_id, holder.getPosition(), type11Adapter, position, bean.notice_status);

                        }
                    }
                });

                break;

            case 12:

                MyRecyclerView recyclerView12 = holder.getView(R.id.list);
                LinearLayoutManager layoutManager12 = new LinearLayoutManager(mContext);
                layoutManager12.setOrientation(LinearLayoutManager.HORIZONTAL);
                // Type 12 lists hot games and opens GameDetailActivity with each entry's id field.
                HomeType12Adapter homeType12Adapter = new HomeType12Adapter(item.hot_game_list);
                recyclerView12.setLayoutManager(layoutManager12);
                recyclerView12.setAdapter(homeType12Adapter);

                homeType12Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HomeBeanV3.HotGameBean bean = (HomeBeanV3.HotGameBean) adapter.getData().get(position);
                        GameDetailActivity.start(activity, bean.id);
                    }
                });
                break;
            case 13:

                MyRecyclerView recyclerView13 = holder.getView(R.id.list);
                LinearLayoutManager layoutManager13 = new LinearLayoutManager(mContext);
                layoutManager13.setOrientation(LinearLayoutManager.HORIZONTAL);
                // Type 13 lists recommended games and opens GameDetailActivity with each entry's
                // game_id.
                HomeType13Adapter homeType13Adapter = new HomeType13Adapter(item.bt_recommend_list);
                recyclerView13.setLayoutManager(layoutManager13);
                recyclerView13.setAdapter(homeType13Adapter);

                homeType13Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HomeBeanV3.BtRecommentBean bean = (HomeBeanV3.BtRecommentBean) adapter.getData().get(position);
                        GameDetailActivity.start(activity, bean.game_id);
                    }
                });
                break;
            case 14:
                // Type 14 shows one game from item.bt_list. The spacer rule here matches type 10:
                // the spacer is visible only on the adapter's last row.
                if (holder.getPosition() == getItemCount() - 1) {
                    holder.setGone(R.id.second_null_view, true);
                } else {
                    holder.setGone(R.id.second_null_view, false);
                }

                ImageView ivType_14 = holder.getView(R.id.type_14_iv);
                GlideImageHelper.loadImageWithTransform(mContext, item.bt_list.icon, 16, ivType_14, false, false, false, false);
                holder.setText(R.id.type_14_name, item.bt_list.game_name);
                holder.setText(R.id.type_14_desc, item.bt_list.features);
                // is_rebate 0 hides the apply button with setVisible false, which keeps its space
                // in the layout. 1 shows it. Any other value leaves its visibility unchanged.
                if (item.bt_list.is_rebate == 0) {
                    holder.setVisible(R.id.apply_return, false);
                } else if (item.bt_list.is_rebate == 1) {
                    holder.setVisible(R.id.apply_return, true);

                }
                // The apply button's clicks are registered on every bind, even while it is hidden.
                // The owner's child-click listener receives R.id.apply_return.
                holder.addOnClickListener(R.id.apply_return);
                if (item.bt_list.tags != null && item.bt_list.tags.size() > 0) {
                    // only as many tags as fit in 20 characters of names
                    List<HomeBeanV3.TagData> datas = new ArrayList<>();
                    // Names are joined into one string, and the loop stops at the first tag that
                    // brings the total to 20 characters or more, without adding that tag. For
                    // example, names "Action" (6), "RPG" (3) and "Multiplayer" (11) add up to 6, 9
                    // and then 20, so only the first two tags are shown.
                    String nameStr = "";
                    for (HomeBeanV3.TagData data : item.bt_list.tags) {
                        nameStr += data.name;
                        // The check runs before datas.add. A single first tag whose name is 20
                        // characters or longer therefore leaves datas empty, and the flow layout
                        // stays visible with no tags.
                        if (nameStr.length() >= 20) {
                            break;
                        }
                        datas.add(data);
                    }
                    TagFlowLayout flowLayout = holder.getView(R.id.type_14_tab);
                    flowLayout.setVisibility(View.VISIBLE);
                    // The tag adapter is replaced on each bind. Each tag inflates
                    // item_home_list_tag into the flow layout without attaching it, and the flow
                    // layout adds the returned view itself.
                    flowLayout.setAdapter(new TagAdapter<HomeBeanV3.TagData>(datas) {
                        @Override
                        public View getView(FlowLayout flowLayout, int i, HomeBeanV3.TagData data) {
                            TextView tv = (TextView) mLayoutInflater.inflate(R.layout.item_home_list_tag, flowLayout, false);
                            // A null entry in the tag list shows as an empty tag instead of being
                            // skipped, so the number of tags shown does not change.
                            if (data == null) {
                                tv.setText("");
                            } else {
                                tv.setText(data.name);
                                // Without a color the tag keeps the background and text color from
                                // its layout. With one, the same parsed color is used for a 0.5dp
                                // outline and for the text, and the fill is set to white.
                                if (!TextUtils.isEmpty(data.color)) {
                                    GradientDrawable gradientDrawable = (GradientDrawable) tv.getBackground();
                                    // The background is cast to GradientDrawable, so the tag
                                    // layout's background must be a shape drawable.
                                    // Color.parseColor needs a form it accepts, such as "#RRGGBB"
                                    // or "#AARRGGBB".
                                    gradientDrawable.setStroke(com.blankj.utilcode.util.ConvertUtils.dp2px(0.5f), Color.parseColor(data.color));
                                    gradientDrawable.setColor(Color.WHITE);
                                    tv.setTextColor(Color.parseColor(data.color));
                                }
                            }
                            return tv;
                        }
                    });
                } else {
                    TagFlowLayout flowLayout = holder.getView(R.id.type_14_tab);
                    flowLayout.setVisibility(View.GONE);
                }

                break;
            case 15:
                ImageView ivType15 = holder.getView(R.id.item_type_15_iv);
                ViewGroup.LayoutParams layoutParamsIv = ivType15.getLayoutParams();
                // The picture is sized from the screen width as if the design were 375 wide with a
                // 345-wide image. On a 1080-pixel screen, 1080 * 345 / 375 = 993.
                int iv15Width = WindowUtils.getScreenWidth(mContext) * 345 / 375;
                // The height keeps a 345:173 ratio of the computed width. Continuing the example,
                // 993 * 173 / 345 = 497 after integer division.
                int iv15Height = iv15Width * 173 / 345;
                layoutParamsIv.width = iv15Width;
                layoutParamsIv.height = iv15Height;
                ivType15.setLayoutParams(layoutParamsIv);
                GlideImageHelper.loadImageWithTransform(mContext, item.bt_list.list_img, 4, ivType15, false, false, false, false);

                ImageView ivType15Icon = holder.getView(R.id.item_type_15_icon);
                GlideImageHelper.loadImageWithTransform(mContext, item.bt_list.icon, 16, ivType15Icon, false, false, false, false);
                holder.setText(R.id.item_type_15_name, item.bt_list.game_name);
                // game_score is set as text directly here, with no suffix added.
                holder.setText(R.id.item_type_15_point, item.bt_list.game_score);

                // The tags are trimmed to 20 characters by the same rule as in type 14. This
                // branch does not set the flow layout's visibility.
                if (item.bt_list.tags != null && item.bt_list.tags.size() > 0) {
                    List<HomeBeanV3.TagData> datas = new ArrayList<>();
                    String nameStr = "";
                    for (HomeBeanV3.TagData data : item.bt_list.tags) {
                        nameStr += data.name;
                        if (nameStr.length() >= 20) {
                            break;
                        }
                        datas.add(data);
                    }
                    // The flow layout is looked up by the type 15 id. Its tags are built exactly
                    // as in type 14, with the same null and color handling.
                    TagFlowLayout tagFlowLayout = (TagFlowLayout) holder.getView(R.id.item_type_15_tag);
                    tagFlowLayout.setAdapter(new TagAdapter<HomeBeanV3.TagData>(datas) {
                        @Override
                        public View getView(FlowLayout flowLayout, int i, HomeBeanV3.TagData data) {
                            TextView tv = (TextView) mLayoutInflater.inflate(R.layout.item_home_list_tag, flowLayout, false);
                            if (data == null) {
                                tv.setText("");
                            } else {
                                tv.setText(data.name);
                                if (!TextUtils.isEmpty(data.color)) {
                                    GradientDrawable gradientDrawable = (GradientDrawable) tv.getBackground();
                                    gradientDrawable.setStroke(com.blankj.utilcode.util.ConvertUtils.dp2px(0.5f), Color.parseColor(data.color));
                                    gradientDrawable.setColor(Color.WHITE);
                                    tv.setTextColor(Color.parseColor(data.color));
                                }
                            }
                            return tv;
                        }
                    });
                }

                break;
            case 16:
                ImageView ivType16 = holder.getView(R.id.type_16_iv);
                GlideImageHelper.loadImageWithTransform(mContext, item.fl_recommend_list.icon, 16, ivType16, false, false, false, false);
                // Type 16 shows one game from item.fl_recommend_list, and its description is
                // joined in the same way as in type 5.
                holder.setText(R.id.type_16_desc, item.fl_recommend_list.game_type_name + " | " + item.fl_recommend_list.game_score + "分 ·" + item.fl_recommend_list.dow_num + "在玩");
                holder.setText(R.id.type_16_name, item.fl_recommend_list.game_name);
                holder.setText(R.id.type_16_about, item.fl_recommend_list.features);
                // Only xia_status 1 shows the download button and attaches a controller. Any other
                // value hides it with setVisible false, which keeps its space.
                if (item.fl_recommend_list.xia_status == 1) {
                    holder.setVisible(R.id.game_progress, true);
                    ProgressButton progressButton = holder.getView(R.id.game_progress);
                    DownloadGameInfo model = new DownloadGameInfo();
                    model.game_id = item.fl_recommend_list.game_id + "";
                    model.game_name = item.fl_recommend_list.game_name;
                    model.iconUrl = item.fl_recommend_list.icon;
                    model.game_url = item.fl_recommend_list.down_url;
                    model.packageName = item.fl_recommend_list.pack_name;
                    new GameDownloadController(mContext, progressButton, model);
                } else {
                    holder.setVisible(R.id.game_progress, false);
                }

                // a discount of 10 means no discount
                if (!TextUtils.isEmpty(item.fl_recommend_list.discount)) {
                    // The discount must parse as a number, because Double.parseDouble throws on
                    // any other non-empty text. For example, "8.5" shows "8.5折", while "10" or
                    // "10.0" hides the label.
                    if (Double.parseDouble(item.fl_recommend_list.discount) != 10) {
                        holder.setGone(R.id.type_16_discount, true);
                        holder.setText(R.id.type_16_discount, item.fl_recommend_list.discount + "折");
                    } else {
                        holder.setGone(R.id.type_16_discount, false);
                    }
                } else {
                    holder.setGone(R.id.type_16_discount, false);
                }
                break;
            case 17:
                if (holder.getPosition() == getItemCount() - 1) {
                    holder.setGone(R.id.second_null_view, true);
                } else {
                    holder.setGone(R.id.second_null_view, false);
                }
                ImageView ivType17 = holder.getView(R.id.item_type_17_iv);
                ViewGroup.LayoutParams layoutParams17 = ivType17.getLayoutParams();
                // Type 17 subtracts a fixed 60 pixels from the screen width instead of scaling. On
                // a 1080-pixel screen the width is 1020, and 1020 * 173 / 345 = 511 after integer
                // division.
                int iv17width = WindowUtils.getScreenWidth(mContext) - 60;
                int iv17height = iv17width * 173 / 345;
                layoutParams17.width = iv17width;
                layoutParams17.height = iv17height;
                ivType17.setLayoutParams(layoutParams17);
                GlideImageHelper.loadImageWithTransform(mContext, item.fl_list.list_img, 4, ivType17, false, false, false, false);
                ImageView ivType17Icon = holder.getView(R.id.item_type_17_icon);
                GlideImageHelper.loadImageWithTransform(mContext, item.fl_list.icon, 16, ivType17Icon, false, false, false, false);
                holder.setText(R.id.item_type_17_name, item.fl_list.game_name);
                holder.setText(R.id.item_type_17_desc, item.fl_list.features);

                // The download button and discount label follow the same rules as in type 16, but
                // they use the _17 view ids and read item.fl_list.
                if (item.fl_list.xia_status == 1) {
                    holder.setVisible(R.id.game_progress_17, true);
                    ProgressButton progressButton = holder.getView(R.id.game_progress_17);
                    DownloadGameInfo model = new DownloadGameInfo();
                    model.game_id = item.fl_list.game_id + "";
                    model.game_name = item.fl_list.game_name;
                    model.iconUrl = item.fl_list.icon;
                    model.game_url = item.fl_list.down_url;
                    model.packageName = item.fl_list.pack_name;
                    new GameDownloadController(mContext, progressButton, model);
                } else {
                    holder.setVisible(R.id.game_progress_17, false);
                }

                if (!TextUtils.isEmpty(item.fl_list.discount)) {
                    if (Double.parseDouble(item.fl_list.discount) != 10) {
                        holder.setGone(R.id.type_17_discount, true);
                        holder.setText(R.id.type_17_discount, item.fl_list.discount + "折");
                    } else {
                        holder.setGone(R.id.type_17_discount, false);
                    }
                } else {
                    holder.setGone(R.id.type_17_discount, false);
                }
                break;
            case 18:
                // A null or empty list returns from bindItem at once. The row then keeps whatever
                // views and click listeners its holder already had.
                if (item.h5_recommend_list == null || item.h5_recommend_list.size() == 0) {
                    return;
                }
                int size = item.h5_recommend_list.size();
                // Only lists of one to four entries are laid out. Each size sets the visibility of
                // the second cell (type_18_ll_2), the second row (type_18_2) and, for three or
                // more, the fourth cell before filling the cells in order.
                switch (size) {
                    case 1:
                        // With one entry, the second row is removed from the layout, and the
                        // second cell is made invisible but keeps its space, so the first cell
                        // stays at its half-width position.
                        holder.setGone(R.id.type_18_2, false);
                        holder.setVisible(R.id.type_18_ll_2, false);
                        HomeBeanV3.H5RecommendBean h5RecommendBean1 = item.h5_recommend_list.get(0);

                        ImageView ivOne = holder.getView(R.id.ll_one_iv);
                        ViewGroup.LayoutParams layoutParamsOne = ivOne.getLayoutParams();
                        // Each cover is a square whose side is 165/375 of the screen width. On a
                        // 1080-pixel screen that is 1080 * 165 / 375 = 475.
                        layoutParamsOne.width = layoutParamsOne.height = ScreenUtils.getScreenWidth(mContext) * 165 / 375;
                        ivOne.setLayoutParams(layoutParamsOne);
                        GlideImageHelper.loadImageWithTransform(mContext, h5RecommendBean1.cover, 4, ivOne, false, false, false, false);
                        holder.setText(R.id.ll_one_name, h5RecommendBean1.game_name);
                        holder.setText(R.id.ll_one_desc, h5RecommendBean1.features);
                        // Each cell's click listener captures its own bean. Rebinding the holder
                        // replaces the listener, so a tap always opens the game bound last into
                        // that cell.
                        holder.getView(R.id.type_18_ll_one).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GameDetailActivity.start(activity, h5RecommendBean1.game_id);
                            }
                        });
                        break;
                    case 2:
                        // Two entries fill the first row and keep the second row removed.
                        holder.setGone(R.id.type_18_2, false);
                        holder.setVisible(R.id.type_18_ll_2, true);

                        HomeBeanV3.H5RecommendBean h5RecommendBean21 = item.h5_recommend_list.get(0);
                        ImageView ivOne2 = holder.getView(R.id.ll_one_iv);
                        ViewGroup.LayoutParams layoutParamsOne2 = ivOne2.getLayoutParams();
                        layoutParamsOne2.width = layoutParamsOne2.height = ScreenUtils.getScreenWidth(mContext) * 165 / 375;
                        ivOne2.setLayoutParams(layoutParamsOne2);
                        GlideImageHelper.loadImageWithTransform(mContext, h5RecommendBean21.cover, 4, ivOne2, false, false, false, false);
                        holder.setText(R.id.ll_one_name, h5RecommendBean21.game_name);
                        holder.setText(R.id.ll_one_desc, h5RecommendBean21.features);

                        HomeBeanV3.H5RecommendBean h5RecommendBean22 = item.h5_recommend_list.get(1);
                        ImageView ivTwo2 = holder.getView(R.id.ll_two_iv);
                        ViewGroup.LayoutParams layoutParamsTwo2 = ivTwo2.getLayoutParams();
                        layoutParamsTwo2.width = layoutParamsTwo2.height = ScreenUtils.getScreenWidth(mContext) * 165 / 375;
                        ivTwo2.setLayoutParams(layoutParamsTwo2);
                        GlideImageHelper.loadImageWithTransform(mContext, h5RecommendBean22.cover, 4, ivTwo2, false, false, false, false);
                        holder.setText(R.id.ll_two_name, h5RecommendBean22.game_name);
                        holder.setText(R.id.ll_two_desc, h5RecommendBean22.features);

                        holder.getView(R.id.type_18_ll_one).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GameDetailActivity.start(activity, h5RecommendBean21.game_id);
                            }
                        });
                        holder.getView(R.id.type_18_ll_2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GameDetailActivity.start(activity, h5RecommendBean22.game_id);
                            }
                        });
                        break;
                    case 3:
                        // Three entries show the second row. Its fourth cell is made invisible
                        // rather than removed, so the third cell keeps the same width it has with
                        // four entries.
                        holder.setGone(R.id.type_18_2, true);
                        holder.setVisible(R.id.type_18_ll_2, true);
                        // No click listener is set on type_18_ll_4 in this case. It is invisible,
                        // so it cannot be tapped.
                        holder.setVisible(R.id.type_18_ll_4, false);

                        HomeBeanV3.H5RecommendBean h5RecommendBean31 = item.h5_recommend_list.get(0);
                        ImageView ivOne3 = holder.getView(R.id.ll_one_iv);
                        ViewGroup.LayoutParams layoutParamsOne3 = ivOne3.getLayoutParams();
                        layoutParamsOne3.width = layoutParamsOne3.height = ScreenUtils.getScreenWidth(mContext) * 165 / 375;
                        ivOne3.setLayoutParams(layoutParamsOne3);
                        GlideImageHelper.loadImageWithTransform(mContext, h5RecommendBean31.cover, 4, ivOne3, false, false, false, false);
                        holder.setText(R.id.ll_one_name, h5RecommendBean31.game_name);
                        holder.setText(R.id.ll_one_desc, h5RecommendBean31.features);

                        HomeBeanV3.H5RecommendBean h5RecommendBean32 = item.h5_recommend_list.get(1);
                        ImageView ivTwo3 = holder.getView(R.id.ll_two_iv);
                        ViewGroup.LayoutParams layoutParamsTwo3 = ivTwo3.getLayoutParams();
                        layoutParamsTwo3.width = layoutParamsTwo3.height = ScreenUtils.getScreenWidth(mContext) * 165 / 375;
                        ivTwo3.setLayoutParams(layoutParamsTwo3);
                        GlideImageHelper.loadImageWithTransform(mContext, h5RecommendBean32.cover, 4, ivTwo3, false, false, false, false);
                        holder.setText(R.id.ll_two_name, h5RecommendBean32.game_name);
                        holder.setText(R.id.ll_two_desc, h5RecommendBean32.features);

                        HomeBeanV3.H5RecommendBean h5RecommendBean33 = item.h5_recommend_list.get(2);
                        ImageView ivThree3 = holder.getView(R.id.ll_3_iv);
                        ViewGroup.LayoutParams layoutParamsThree3 = ivThree3.getLayoutParams();
                        layoutParamsThree3.width = layoutParamsThree3.height = ScreenUtils.getScreenWidth(mContext) * 165 / 375;
                        ivThree3.setLayoutParams(layoutParamsThree3);
                        GlideImageHelper.loadImageWithTransform(mContext, h5RecommendBean33.cover, 4, ivThree3, false, false, false, false);
                        holder.setText(R.id.ll_3_name, h5RecommendBean33.game_name);
                        holder.setText(R.id.ll_3_desc, h5RecommendBean33.features);

                        holder.getView(R.id.type_18_ll_one).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GameDetailActivity.start(activity, h5RecommendBean31.game_id);
                            }
                        });
                        holder.getView(R.id.type_18_ll_2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GameDetailActivity.start(activity, h5RecommendBean32.game_id);
                            }
                        });
                        holder.getView(R.id.type_18_ll_3).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GameDetailActivity.start(activity, h5RecommendBean33.game_id);
                            }
                        });
                        break;
                    case 4:
                        // Four entries show every cell. The fourth cell's view ids (ll_4_*) are
                        // touched only in this case.
                        holder.setGone(R.id.type_18_2, true);
                        holder.setVisible(R.id.type_18_ll_2, true);
                        holder.setVisible(R.id.type_18_ll_4, true);
                        HomeBeanV3.H5RecommendBean h5RecommendBean41 = item.h5_recommend_list.get(0);
                        ImageView ivOne4 = holder.getView(R.id.ll_one_iv);
                        ViewGroup.LayoutParams layoutParamsOne4 = ivOne4.getLayoutParams();
                        layoutParamsOne4.width = layoutParamsOne4.height = ScreenUtils.getScreenWidth(mContext) * 165 / 375;
                        ivOne4.setLayoutParams(layoutParamsOne4);
                        GlideImageHelper.loadImageWithTransform(mContext, h5RecommendBean41.cover, 4, ivOne4, false, false, false, false);
                        holder.setText(R.id.ll_one_name, h5RecommendBean41.game_name);
                        holder.setText(R.id.ll_one_desc, h5RecommendBean41.features);

                        HomeBeanV3.H5RecommendBean h5RecommendBean42 = item.h5_recommend_list.get(1);
                        ImageView ivTwo4 = holder.getView(R.id.ll_two_iv);
                        ViewGroup.LayoutParams layoutParamsTwo4 = ivTwo4.getLayoutParams();
                        layoutParamsTwo4.width = layoutParamsTwo4.height = ScreenUtils.getScreenWidth(mContext) * 165 / 375;
                        ivTwo4.setLayoutParams(layoutParamsTwo4);
                        GlideImageHelper.loadImageWithTransform(mContext, h5RecommendBean42.cover, 4, ivTwo4, false, false, false, false);
                        holder.setText(R.id.ll_two_name, h5RecommendBean42.game_name);
                        holder.setText(R.id.ll_two_desc, h5RecommendBean42.features);

                        HomeBeanV3.H5RecommendBean h5RecommendBean43 = item.h5_recommend_list.get(2);
                        ImageView ivThree4 = holder.getView(R.id.ll_3_iv);
                        ViewGroup.LayoutParams layoutParamsThree4 = ivThree4.getLayoutParams();
                        layoutParamsThree4.width = layoutParamsThree4.height = ScreenUtils.getScreenWidth(mContext) * 165 / 375;
                        ivThree4.setLayoutParams(layoutParamsThree4);
                        GlideImageHelper.loadImageWithTransform(mContext, h5RecommendBean43.cover, 4, ivThree4, false, false, false, false);
                        holder.setText(R.id.ll_3_name, h5RecommendBean43.game_name);
                        holder.setText(R.id.ll_3_desc, h5RecommendBean43.features);

                        HomeBeanV3.H5RecommendBean h5RecommendBean44 = item.h5_recommend_list.get(3);
                        ImageView ivFour4 = holder.getView(R.id.ll_4_iv);
                        ViewGroup.LayoutParams layoutParamsFour4 = ivFour4.getLayoutParams();
                        layoutParamsFour4.width = layoutParamsFour4.height = ScreenUtils.getScreenWidth(mContext) * 165 / 375;
                        ivFour4.setLayoutParams(layoutParamsFour4);
                        GlideImageHelper.loadImageWithTransform(mContext, h5RecommendBean44.cover, 4, ivFour4, false, false, false, false);
                        holder.setText(R.id.ll_4_name, h5RecommendBean44.game_name);
                        holder.setText(R.id.ll_4_desc, h5RecommendBean44.features);

                        holder.getView(R.id.type_18_ll_one).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GameDetailActivity.start(activity, h5RecommendBean41.game_id);
                            }
                        });
                        holder.getView(R.id.type_18_ll_2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GameDetailActivity.start(activity, h5RecommendBean42.game_id);
                            }
                        });
                        holder.getView(R.id.type_18_ll_3).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GameDetailActivity.start(activity, h5RecommendBean43.game_id);
                            }
                        });
                        holder.getView(R.id.type_18_ll_4).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GameDetailActivity.start(activity, h5RecommendBean44.game_id);
                            }
                        });

                        break;
                }
                break;
            case 19:
                // Type 19 shows one web game from item.h5_list, with the same last-row spacer rule
                // as type 10.
                if (holder.getPosition() == getItemCount() - 1) {
                    holder.setGone(R.id.second_null_view, true);
                } else {
                    holder.setGone(R.id.second_null_view, false);
                }

                ImageView ivType19 = holder.getView(R.id.type_19_iv);
                GlideImageHelper.loadImageWithTransform(mContext, item.h5_list.icon, 16, ivType19, false, false, false, false);
                // The description is joined in the same form as in types 5 and 16: type, score
                // with a score suffix, then play count with a playing suffix.
                holder.setText(R.id.type_19_desc, item.h5_list.game_type_name + " | " + item.h5_list.game_score + "分 · " + item.h5_list.dow_num + "在玩");
                holder.setText(R.id.type_19_name, item.h5_list.game_name);
                holder.setText(R.id.type_19_about, item.h5_list.features);
                // The play button's click goes to the owner's child-click listener as
                // R.id.type_19_play. This case starts nothing itself.
                holder.addOnClickListener(R.id.type_19_play);

                break;
            case 20:
                // A null list returns from bindItem at once, leaving any rows added at an earlier
                // bind in the container. An empty list clears the container and adds nothing.
                if (item.recommend_list == null) {
                    return;
                }
                LinearLayout linearLayout = holder.getView(R.id.home_rank_container);
                // The container is emptied first because a recycled holder still holds the views
                // added at its earlier bind. Without this, the rows would pile up on each rebind.
                linearLayout.removeAllViews();
                for (int i = 0; i < item.recommend_list.size(); i++) {
                    // Each RecommendItemView gets its index i, and its click opens the detail page
                    // by casting mContext to Activity. That context must therefore be an Activity.
                    RecommendItemView itemView = new RecommendItemView(mContext, item.recommend_list.get(i), i, new RecommendItemView.OnRecommendClickListener() {
                        @Override
                        public void onRecommendClick(HomeBeanV3.RecommendData bean) {
                            GameDetailActivity.start((Activity) mContext, bean.id);
                        }
                    });

                    // Only the last recommendation hides its divider, so no line is drawn under
                    // the final entry.
                    if (i == item.recommend_list.size() - 1) {
                        itemView.hideDivider();
                    }

                    linearLayout.addView(itemView.getView());
                }
                break;

            case 21:

                MyRecyclerView recyclerView21 = holder.getView(R.id.list);
                LinearLayoutManager layoutManager21 = new LinearLayoutManager(mContext);
                layoutManager21.setOrientation(LinearLayoutManager.HORIZONTAL);
                HomeType21Adapter homeType21Adapter = new HomeType21Adapter(item.fl_recommend_list_1);
                recyclerView21.setLayoutManager(layoutManager21);
                recyclerView21.setAdapter(homeType21Adapter);

                homeType21Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HomeBeanV3.Type21Bean bean = (HomeBeanV3.Type21Bean) adapter.getData().get(position);
                        GameDetailActivity.start(activity, bean.game_id);
                    }
                });
                break;

            case 115:
                break;
            case 114:
                // Type 114 binds no data. It only registers five menu entries, whose taps reach
                // the owner's child-click listener under their own view ids.
                holder.addOnClickListener(R.id.homeMenuRank);
                holder.addOnClickListener(R.id.homeMenuMyGame);
                holder.addOnClickListener(R.id.homeMenuNew);
                holder.addOnClickListener(R.id.homeMenuCoupon);
                holder.addOnClickListener(R.id.homeMenuGiftCenter);
                break;
            case 110:
                // The game section is bound only when there are at least four games. Only the
                // first four are used, and with fewer the views and listeners from an earlier bind
                // stay as they were.
                if (item.rqtj != null && item.rqtj.game != null && item.rqtj.game.size() >= 4) {
                    HomeBeanV3.Type110Game hotGame1 = item.rqtj.game.get(0);
                    GlideImageHelper.loadImageWithRadius(mContext, hotGame1.icon, 4, (ImageView) holder.getView(R.id.first_game_icon));
                    holder.setText(R.id.first_game_name, hotGame1.game_name);
                    holder.setText(R.id.first_game_des, hotGame1.features);
                    // Only the first game gets the type, score and play count line. The other
                    // three show just their play count in their description field.
                    holder.setText(R.id.first_game_more, hotGame1.game_type_name + " | " + hotGame1.game_score + "  " + hotGame1.dow_num + "人在玩");

                    HomeBeanV3.Type110Game hotGame2 = item.rqtj.game.get(1);
                    GlideImageHelper.loadImageWithRadius(mContext, hotGame2.icon, 4, (ImageView) holder.getView(R.id.second_game_icon));
                    holder.setText(R.id.second_game_name, hotGame2.game_name);
                    // The play count is followed by a fixed suffix here and in the next two games.
                    holder.setText(R.id.second_game_des, hotGame2.dow_num + "人在玩");

                    HomeBeanV3.Type110Game hotGame3 = item.rqtj.game.get(2);
                    GlideImageHelper.loadImageWithRadius(mContext, hotGame3.icon, 4, (ImageView) holder.getView(R.id.third_game_icon));
                    holder.setText(R.id.third_game_name, hotGame3.game_name);
                    holder.setText(R.id.third_game_des, hotGame3.dow_num + "人在玩");

                    HomeBeanV3.Type110Game hotGame4 = item.rqtj.game.get(3);
                    GlideImageHelper.loadImageWithRadius(mContext, hotGame4.icon, 4, (ImageView) holder.getView(R.id.fourth_game_icon));
                    holder.setText(R.id.fourth_game_name, hotGame4.game_name);
                    holder.setText(R.id.fourth_game_des, hotGame4.dow_num + "人在玩");

                    // Each of the four game cells reports its own analytics event before opening
                    // the game's detail page. The event is sent first, so it is recorded even if
                    // starting the screen fails.
                    holder.getView(R.id.clFirstGame).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsUtils.reportEvent("0_2_13_1");
                            GameDetailActivity.start(activity, hotGame1.game_id);
                        }
                    });
                    holder.getView(R.id.clSecondGame).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsUtils.reportEvent("0_2_13_2");
                            GameDetailActivity.start(activity, hotGame2.game_id);
                        }
                    });
                    holder.getView(R.id.clThirdGame).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsUtils.reportEvent("0_2_13_3");
                            GameDetailActivity.start(activity, hotGame3.game_id);
                        }
                    });
                    holder.getView(R.id.clFourthGame).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsUtils.reportEvent("0_2_13_4");
                            GameDetailActivity.start(activity, hotGame4.game_id);
                        }
                    });
                }
                // Categories need at least three entries. The names of the first three are shown,
                // and anything after that is ignored.
                if (item.rqtj != null && item.rqtj.wanfa != null && item.rqtj.wanfa.size() >= 3) {
                    holder.setText(R.id.first_category, item.rqtj.wanfa.get(0).type_name);
                    holder.setText(R.id.second_category, item.rqtj.wanfa.get(1).type_name);
                    holder.setText(R.id.third_category, item.rqtj.wanfa.get(2).type_name);
                    holder.getView(R.id.clCatagery).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsUtils.reportEvent("0_2_13_5");
                            // Every category tap posts the same event with argument 0, no matter
                            // which name was tapped. The category ids are not passed on.
                            EventBus.getDefault().post(new ToDiscoveryFregmentEvent(0));
                        }
                    });
                }
                break;
            case 101:
                // Type 101 sets a nested list only when item.xbtj has entries. With an empty list
                // the recycler view keeps whatever adapter an earlier bind gave it. No click
                // listener is set here.
                holder.setText(R.id.block_title, item.title);
                if (item.xbtj != null && item.xbtj.size() > 0) {
                    LinearLayoutManager layoutManagerXbtj = new LinearLayoutManager(mContext);
                    layoutManagerXbtj.setOrientation(LinearLayoutManager.HORIZONTAL);
                    HomeType101Adapter xbtjAdapter = new HomeType101Adapter(item.xbtj, activity);
                    MyRecyclerView mXbtjRecyclerView = holder.getView(R.id.recyclerView);
                    mXbtjRecyclerView.setLayoutManager(layoutManagerXbtj);
                    mXbtjRecyclerView.setAdapter(xbtjAdapter);
                }
                break;
            case 102:
                holder.setText(R.id.block_title, item.title);
                // The more button posts a ToDiscoveryFregmentEvent carrying 0 and this row's
                // cate_id, which the EventBus subscriber handles.
                TextView blockMore = holder.getView(R.id.block_more);
                blockMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new ToDiscoveryFregmentEvent(0, item.cate_id));
                    }
                });
                MyRecyclerView mH5RecyclerView = holder.getView(R.id.recyclerView);
                LinearLayoutManager layoutManagerH5 = new LinearLayoutManager(activity);
                layoutManagerH5.setOrientation(LinearLayoutManager.HORIZONTAL);

                // The web game adapter gets the activity as well as item.h5_data, and a tap is
                // resolved by position against that same list.
                HomeType102Adapter homeH5Adapter = new HomeType102Adapter(item.h5_data, activity);
                mH5RecyclerView.setLayoutManager(layoutManagerH5);
                mH5RecyclerView.setAdapter(homeH5Adapter);
                homeH5Adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HomeBeanV3.Type102H5 bean1 = item.h5_data.get(position);
                        // A non-empty user token counts as logged in. Otherwise the tap opens the
                        // login flow through BaseActivity.toBaseLogin instead of the game.
                        if (!TextUtils.isEmpty(UserPrefs.getUserToken())) {
                            GameFloatBean gameFloatBean = new GameFloatBean();
                            gameFloatBean.setGameId(bean1.game_id);
                            gameFloatBean.setGameUrl(bean1.h5_game_url);
                            gameFloatBean.setGameName(bean1.game_name);
                            gameFloatBean.setGameIcon(bean1.h5img);
                            H5GameWebActivity.start(activity, gameFloatBean);
                        } else {
                            ((BaseActivity)activity).toBaseLogin(null);
                        }
                    }
                });
                break;
            case 103:
                ImageView specialPicture = holder.getView(R.id.special_game_picture);
                // The picture width is the screen width minus 60 pixels. On a 1080-pixel screen
                // that gives 1020.
                int width = ScreenUtils.getScreenWidth(mContext) - 60;
                ViewGroup.LayoutParams layoutParams = specialPicture.getLayoutParams();
                layoutParams.width = width;
                // Height is width * 172 / 345. Continuing the example, 172 * 1020 / 345 = 508
                // after integer division. Multiplying before dividing keeps the precision.
                layoutParams.height = 172 * width / 345;
                specialPicture.setLayoutParams(layoutParams);
                GlideImageHelper.loadImageWithRadius(activity, item.zt2_data.img_url, 20, specialPicture);
                holder.setText(R.id.special_title, item.zt2_data.title);
                specialPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the picture is clickable. It opens the special page with
                        // zt2_data.project_id, read when the tap happens.
                        SpecialDetailActivity.start(activity, item.zt2_data.project_id);
                    }
                });
                break;
            case 111:
                holder.setText(R.id.block_title, item.title);
                // Type 111 posts a MoreServiceEvent with 0 from its more button, instead of the
                // discovery event used by the other blocks.
                TextView moreService = holder.getView(R.id.block_more);
                moreService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new MoreServiceEvent(0));
                    }
                });
                MyRecyclerView serviceRecyclerView = holder.getView(R.id.recyclerView);
                LinearLayoutManager layoutManagerService = new LinearLayoutManager(activity);
                layoutManagerService.setOrientation(LinearLayoutManager.HORIZONTAL);

                // Taps are resolved by position against item.xftj, the same list handed to the
                // nested adapter.
                HomeType111Adapter newAdapter = new HomeType111Adapter(item.xftj, activity);
                serviceRecyclerView.setLayoutManager(layoutManagerService);
                serviceRecyclerView.setAdapter(newAdapter);
                newAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        GameDetailActivity.start(activity, item.xftj.get(position).game_id);
                    }
                });
                MyIndicatorView indicatorView = holder.getView(R.id.indicator);
                // The indicator is bound after the adapter and layout manager are set, so it is
                // attached to a fully set-up list.
                indicatorView.bindRecyclerView(serviceRecyclerView);
                break;
            case 112:
                // Type 112 posts a discovery event with argument 1, while types 102, 105, 110 and
                // 113 use 0.
                holder.setText(R.id.block_title, item.title);
                holder.getView(R.id.block_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new ToDiscoveryFregmentEvent(1));
                    }
                });
                LinearLayout linearLayout1 = holder.getView(R.id.item_container);
                // The container is emptied before the loop for the same reason as in type 20: a
                // recycled holder still holds its earlier child views.
                linearLayout1.removeAllViews();
                for (int j = 0; j < item.hdtj.size(); j++) {
                    HomeBeanV3.Type112HDTJ type112HDTJ = item.hdtj.get(j);
                    View view = LayoutInflater.from(activity).inflate(R.layout.item_home_hdtj_item, null);
                    ImageView ivContent = view.findViewById(R.id.ivContent);
                    TextView tvTitle = view.findViewById(R.id.tvTitle);
                    TextView tvBottomRight = view.findViewById(R.id.tvBottomRight);
                    View bottomLine = view.findViewById(R.id.bottom_line);
                    // The bottom line is hidden only on the last entry, and shown on every other
                    // one to undo a hidden state on a reused view.
                    if (j == item.hdtj.size() - 1) {
                        bottomLine.setVisibility(View.GONE);
                    } else {
                        bottomLine.setVisibility(View.VISIBLE);
                    }
                    GlideImageHelper.loadImageWithRadius(activity, type112HDTJ.cover, 10, ivContent);
                    tvTitle.setText(type112HDTJ.title);
                    // create_time is shown as it arrives, with no formatting.
                    tvBottomRight.setText(type112HDTJ.create_time);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each entry opens its own url in H5Activity with the token read at
                            // tap time, as the article list in type 6 does.
                            H5Activity.start(activity, type112HDTJ.url, UserPrefs.getUserToken());
                        }
                    });

                    linearLayout1.addView(view);
                }
                break;
            case 104:
                // Type 104 follows the same pattern as type 101. It builds a nested list only when
                // item.mbds has entries and sets no click listener here.
                holder.setText(R.id.block_title, item.title);
                if (item.mbds != null && item.mbds.size() > 0) {
                    MyRecyclerView t104RecyclerView = holder.getView(R.id.recyclerView);
                    LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(activity);
                    recyclerViewLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                    HomeType104Adapter homeType104Adapter = new HomeType104Adapter(item.mbds, activity);
                    t104RecyclerView.setLayoutManager(recyclerViewLayoutManager);
                    t104RecyclerView.setAdapter(homeType104Adapter);
                }
                break;
            case 105:
                holder.setText(R.id.category_title, item.title);
                // Type 105 shows up to three games from item.wf_data. The first gets a picture or
                // video, and the second and third are shown or hidden according to the list size.
                CardView cardView = (CardView) holder.getView(R.id.cardView);
                ListVideoView listVideoView = (ListVideoView) holder.getView(R.id.game_video);
                // The video's overlay is made invisible on every bind, whatever the publicity
                // type.
                listVideoView.overlayView.setVisibility(View.INVISIBLE);
                ImageView gamePicture = holder.getView(R.id.game_picture);
                // item.wf_data must not be null. When it is empty, the first-game views keep what
                // an earlier bind put there, while the second and third games are hidden below.
                if (item.wf_data.size() > 0) {
                    HomeBeanV3.Type105WF firstGame = item.wf_data.get(0);
                    // "1" shows a picture, "2" a video
                    if (firstGame.publicity_type.equals("1")) {
                        listVideoView.setVisibility(View.GONE);
                        gamePicture.setVisibility(View.VISIBLE);
                        GlideImageHelper.loadImageWithRadius(activity, firstGame.publicity_img, 10, gamePicture);
                    } else if (firstGame.publicity_type.equals("2")) {
                        listVideoView.setVisibility(View.VISIBLE);
                        gamePicture.setVisibility(View.GONE);
                        // The video is set with an empty second argument. The cover image is
                        // loaded only when list_img is non-empty, so otherwise the cover view
                        // keeps its earlier content.
                        listVideoView.setVideo(firstGame.publicity_video, "");
                        if (!TextUtils.isEmpty(firstGame.list_img)) {
                            // The cover goes straight into the view's coverImageView through
                            // Glide, without the rounded helper used for the other images.
                            Glide.with(listVideoView.getContext()).load(firstGame.list_img).into(listVideoView.coverImageView);
                        }
                    }
                    GlideImageHelper.loadImageWithRadius(activity, firstGame.icon, 10, (ImageView) holder.getView(R.id.game_one_icon));
                    holder.setText(R.id.game_one_name, firstGame.game_name);
                    TextView firstGameTab = (TextView) holder.getView(R.id.game_one_tab);
                    firstGameTab.setText(firstGame.lable);
                    // Only three label values pick a background. Any other label keeps whatever
                    // background the view already had, and a null label would throw on equals.
                    if (firstGame.lable.equals("精品")) {
                        firstGameTab.setBackgroundResource(R.drawable.bg_game_type_jp);
                    } else if (firstGame.lable.equals("BT")) {
                        firstGameTab.setBackgroundResource(R.drawable.bg_game_type_bt);
                    } else if (firstGame.lable.equals("H5")) {
                        firstGameTab.setBackgroundResource(R.drawable.bg_game_type_h5);
                    }
                    holder.setText(R.id.game_des, firstGame.features);
                    // sort_type 0 means there is no ranking. The label is then made invisible and
                    // cleared, while any other value shows sort_name.
                    if (firstGame.sort_type == 0) {
                        holder.setVisible(R.id.game_one_rank, false);
                        holder.setText(R.id.game_one_rank, "");
                    } else {
                        holder.setVisible(R.id.game_one_rank, true);
                        holder.setText(R.id.game_one_rank, firstGame.sort_name);
                    }
                    holder.getView(R.id.first_game).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameDetailActivity.start(activity, firstGame.game_id);
                        }
                    });
                    holder.getView(R.id.game_one_rank).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The rank screen gets rankFrom and sort_type - 1. For example,
                            // sort_type 2 opens index 1. The label is visible only when sort_type
                            // is not 0, so the index is not below 0 when the label is tapped.
                            GameRankActivity.start(activity, rankFrom, firstGame.sort_type - 1);
                        }
                    });
                }
                // The second game needs at least two entries. Its line joins type, score and play
                // count in the same form as type 110's first game.
                if (item.wf_data.size() > 1) {
                    holder.setVisible(R.id.second_game, true);
                    HomeBeanV3.Type105WF secondGame = item.wf_data.get(1);
                    GlideImageHelper.loadImageWithRadius(activity, secondGame.icon, 10, (ImageView) holder.getView(R.id.game_two_icon));
                    holder.setText(R.id.game_two_name, secondGame.game_name);
                    holder.setText(R.id.game_two_des, secondGame.features);
                    holder.setText(R.id.game_two_more, secondGame.game_type_name + " | " + secondGame.game_score + "  " + secondGame.dow_num + "在玩");
                    TextView tvSecondGameTab = (TextView) holder.getView(R.id.game_two_tab);
                    tvSecondGameTab.setText(secondGame.lable);
                    if (secondGame.lable.equals("精品")) {
                        tvSecondGameTab.setBackgroundResource(R.drawable.bg_game_type_jp);
                    } else if (secondGame.lable.equals("BT")) {
                        tvSecondGameTab.setBackgroundResource(R.drawable.bg_game_type_bt);
                    } else if (secondGame.lable.equals("H5")) {
                        tvSecondGameTab.setBackgroundResource(R.drawable.bg_game_type_h5);
                    }
                    if (secondGame.sort_type == 0) {
                        holder.setVisible(R.id.game_two_rank, false);
                        holder.setText(R.id.game_two_rank, "");
                    } else {
                        holder.setVisible(R.id.game_two_rank, true);
                        holder.setText(R.id.game_two_rank, secondGame.sort_name);
                    }
                    holder.getView(R.id.second_game).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameDetailActivity.start(activity, secondGame.game_id);
                        }
                    });
                    holder.getView(R.id.game_two_rank).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameRankActivity.start(activity, rankFrom, secondGame.sort_type - 1);
                        }
                    });
                } else {
                    holder.setVisible(R.id.second_game, false);
                }
                // The third game needs at least three entries. With fewer, the whole third block
                // is made invisible but keeps its space.
                if (item.wf_data.size() > 2) {
                    holder.setVisible(R.id.third_game, true);
                    HomeBeanV3.Type105WF thirdGame = item.wf_data.get(2);
                    GlideImageHelper.loadImageWithRadius(activity, thirdGame.icon, 10, (ImageView) holder.getView(R.id.game_third_icon));
                    holder.setText(R.id.game_third_name, thirdGame.game_name);
                    holder.setText(R.id.game_third_des, thirdGame.features);
                    holder.setText(R.id.game_third_more, thirdGame.game_type_name + " | " + thirdGame.game_score + "  " + thirdGame.dow_num + "在玩");
                    TextView tvThirdGameTab = (TextView) holder.getView(R.id.game_third_tab);
                    tvThirdGameTab.setText(thirdGame.lable);
                    if (thirdGame.lable.equals("精品")) {
                        tvThirdGameTab.setBackgroundResource(R.drawable.bg_game_type_jp);
                    } else if (thirdGame.lable.equals("BT")) {
                        tvThirdGameTab.setBackgroundResource(R.drawable.bg_game_type_bt);
                    } else if (thirdGame.lable.equals("H5")) {
                        tvThirdGameTab.setBackgroundResource(R.drawable.bg_game_type_h5);
                    }
                    if (thirdGame.sort_type == 0) {
                        holder.setVisible(R.id.game_third_rank, false);
                        holder.setText(R.id.game_third_rank, "");
                    } else {
                        holder.setVisible(R.id.game_third_rank, true);
                        holder.setText(R.id.game_third_rank, thirdGame.sort_name);
                    }
                    holder.getView(R.id.third_game).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameDetailActivity.start(activity, thirdGame.game_id);
                        }
                    });
                    holder.getView(R.id.game_third_rank).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameRankActivity.start(activity, rankFrom, thirdGame.sort_type - 1);
                        }
                    });
                } else {
                    holder.setVisible(R.id.third_game, false);
                }

                // Here cate_id is passed through String.valueOf, while type 102 passes
                // item.cate_id directly.
                holder.getView(R.id.more_category_game).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new ToDiscoveryFregmentEvent(0, String.valueOf(item.cate_id)));
                    }
                });
                break;
            case 113:
                holder.setText(R.id.title, item.title);
                RecyclerView recyclerViewHotCategory = holder.getView(R.id.recyclerView);
                // Nested scrolling is turned off so that the grid does not take over scroll
                // gestures inside the outer list.
                recyclerViewHotCategory.setNestedScrollingEnabled(false);

                // The grid has three columns and runs vertically, so the entries wrap into rows of
                // three.
                GridLayoutManager gridHotLayoutManager = new GridLayoutManager(activity, 3);
                gridHotLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                HomeType113Adapter homeType113Adapter = new HomeType113Adapter(item.hottc);
                recyclerViewHotCategory.setLayoutManager(gridHotLayoutManager);
                recyclerViewHotCategory.setAdapter(homeType113Adapter);
                homeType113Adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A tap posts the discovery event with 0 and the tapped category's id from
                        // item.hottc.
                        EventBus.getDefault().post(new ToDiscoveryFregmentEvent(0, item.hottc.get(position).id));
                    }
                });
                break;
        }
    }


    /**
     * Sets up one banner: lifecycle observer, image adapter, circle indicator, scale transformer
     * and click handling, then start. Because it runs on every type 1 bind, each call replaces
     * what the last one set.
     */
    private void setupBanner(Banner banner, List<HomeBeanV3.BannerData> datas) {
        // The cast needs the Activity passed to the constructor to implement LifecycleOwner, or
        // this throws ClassCastException.
        banner.addBannerLifecycleObserver((LifecycleOwner) activity)//添加生命周期观察者
                .setAdapter(new BannerImageAdapter(datas, activity))
                .setIndicator(new CircleIndicator(activity))
                .setPageTransformer(new ScaleInTransformer())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // The analytics event is reported before the null check, so a tap is
                        // counted even when its data is null.
                        AnalyticsUtils.reportEvent("0_2_11");
                        HomeBeanV3.BannerData adsBean = (HomeBeanV3.BannerData) data;
                        // The data is cast to BannerData, so the banner adapter must supply
                        // BannerData items.
                        if (adsBean == null) {
                            return;
                        }

                        // bind_type chooses the target. "game" opens the detail page by bind_id,
                        // "article" opens url in H5Activity with the token, "webview" opens url in
                        // the in-app web view, and "browser" hands url to an external app. Any
                        // other value does nothing, while null would throw on equals.
                        if (adsBean.bind_type.equals("game")) {
                            GameDetailActivity.start(activity, adsBean.bind_id);
                        } else if (adsBean.bind_type.equals("article")) {
                            H5Activity.start(activity, adsBean.url, UserPrefs.getUserToken());
                        } else if (adsBean.bind_type.equals("webview")) {
                            InnerWebViewActivity.start(activity, adsBean.url);
                        } else if (adsBean.bind_type.equals("browser")) {
                            // An ACTION_VIEW intent with the parsed url lets the system choose an
                            // app to open it. If no app can handle the url, startActivity throws
                            // ActivityNotFoundException.
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(adsBean.url);
                            intent.setData(content_url);
                            activity.startActivity(intent);
                        }
                    }
                })
                .start();
    }
}
