/*
 * Binds the home feed's mixed rows (gift banner, section titles, download rank list, news, and a
 * big-picture game card) by switching on each holder's view type. The multi-item base class picks
 * the layout for each type, and bindItemByType fills it from the matching fields of HomeEntity.
 * The rank case builds child views by hand: up to five RankItemViews go into a top container and
 * any later entries go into a second list. Every click opens GameDetailActivity, and the
 * big-picture card attaches a GameDownloadController when its download status is non-zero.
 */
package com.bellaria.quickplay.ui.home;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.bean.DownloadGameInfo;
import com.bellaria.quickplay.bean.HomeEntity;
import com.bellaria.quickplay.bean.HomeRankEntity;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;
import com.bellaria.quickplay.ui.home.download.GameDownloadController;
import com.bellaria.quickplay.ui.widget.ProgressButton;
import com.bellaria.quickplay.ui.widget.RankItemView;

import java.util.ArrayList;
import java.util.List;

public class HomeGameAdapter extends BaseMultiItemQuickAdapter<HomeEntity, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, HomeEntity item) {
        bindItemByType(helper, item);
    }

    /**
     * 根据不同的类型，绑定GameItem
     */
    protected void bindItemByType(BaseViewHolder helper, HomeEntity item) {
        // The view type comes from the holder, so each case reads only the HomeEntity fields that
        // belong to that layout, for example gift_img for type 1 and article_list for type 6.
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 1: // gift banner
                ImageView view = helper.getView(R.id.home_gift_iv);
                GlideImageHelper.loadImageHighPriority(mContext, item.gift_img, 10, view);

                break;
            case 2: // bottom title
                helper.setText(R.id.home_model_text, item.title);
                // Registers the "more" view with the adapter's child-click mechanism, so the click
                // is handled by whoever set the adapter's item child click listener, not here.
                helper.addOnClickListener(R.id.rank_recommend_more);
                break;
            case 3: // rank list
                // With no rank list the method returns before either container is touched.
                if (item.down_rank_list == null) {
                    return;
                }
                LinearLayout rankContainer = helper.getView(R.id.home_rank_container);
                // Holders are recycled, so the hand-built children are cleared first. Without
                // this, every rebind would append another copy of the rank items.
                rankContainer.removeAllViews();

                // Five or fewer entries all go to the top container, and the lower list is
                // emptied. For example, 3 entries become ranks 0 to 2 on top and nothing below.
                if (item.down_rank_list.size() <= 5) {
                    for (int i = 0; i < item.down_rank_list.size(); i++) {
                        RankItemView rankItemView = new RankItemView(
                                mContext,
                                item.down_rank_list.get(i),
                                i, new RankItemView.RankItemClickListener() {
                            @Override
                            public void onItemClick(HomeRankEntity homeRankEntity) {
                                GameDetailActivity.start(((Activity) mContext), homeRankEntity.id);
                            }
                        });
                        rankContainer.addView(rankItemView.createView());

                    }

                    // Cleared even though nothing is added, so a recycled holder that once showed
                    // a longer list does not keep its old lower entries.
                    LinearLayout rank_list = helper.getView(R.id.home_rank_ll);
                    rank_list.removeAllViews();
                } else {
                    // first five entries go to the top container, the rest to the list below
                    List<HomeRankEntity> subList = new ArrayList<>();
                    subList.add(item.down_rank_list.get(0));
                    subList.add(item.down_rank_list.get(1));
                    subList.add(item.down_rank_list.get(2));
                    subList.add(item.down_rank_list.get(3));
                    subList.add(item.down_rank_list.get(4));
                    for (int i = 0; i < subList.size(); i++) {
                        RankItemView rankItemView = new RankItemView(
                                mContext,
                                subList.get(i),
                                i, new RankItemView.RankItemClickListener() {
                            @Override
                            public void onItemClick(HomeRankEntity homeRankEntity) {
                                GameDetailActivity.start(((Activity) mContext), homeRankEntity.id);
                            }
                        });
                        rankContainer.addView(rankItemView.createView());

                    }

                    LinearLayout rank_list = helper.getView(R.id.home_rank_ll);
                    rank_list.removeAllViews();
                    // Walks the whole list but inflates rows only for index 5 and above. A list of
                    // 8 entries gives three lower rows, labelled 6, 7 and 8.
                    for (int i = 0; i < item.down_rank_list.size(); i++) {
                        if (i > 4) {
                            View inflate = View.inflate(mContext, R.layout.item_rank_more, null);
                            TextView rank_more_rank = inflate.findViewById(R.id.rank_more_rank);
                            // The displayed rank is 1-based (i + 1), while RankItemView at the top
                            // receives the 0-based i.
                            rank_more_rank.setText("" + (i + 1));
                            ImageView rank_more_img = inflate.findViewById(R.id.rank_more_img);
                            GlideImageHelper.loadImage(mContext, item.down_rank_list.get(i).icon, rank_more_img);
                            TextView rank_more_game_des = inflate.findViewById(R.id.rank_more_game_des);
                            rank_more_game_des.setText(item.down_rank_list.get(i).features);
                            TextView rank_more_game_name = inflate.findViewById(R.id.rank_more_game_name);
                            rank_more_game_name.setText(item.down_rank_list.get(i).game_name);
                            TextView rank_more_game_about = inflate.findViewById(R.id.rank_more_game_about);
                            // Builds a single summary line of type, score with "分", size, and
                            // download count with "下载", joined by " | " and " · ".
                            rank_more_game_about.setText(item.down_rank_list.get(i).game_type_name + " | " + item.down_rank_list.get(i).game_score + "分 · " + item.down_rank_list.get(i).game_size + " · " + item.down_rank_list.get(i).dow_num + "下载");
                            TextView rank_more_game_discount = inflate.findViewById(R.id.rank_more_game_discount);
                            // The discount badge shows only for a non-empty value that does not
                            // parse to 10. For example, "8.5" shows "8.5折", while "10" or an empty
                            // value hides the badge.
                            if (!TextUtils.isEmpty(item.down_rank_list.get(i).discount) && Double.parseDouble(item.down_rank_list.get(i).discount) != 10) {
                                rank_more_game_discount.setVisibility(View.VISIBLE);
                                rank_more_game_discount.setText(item.down_rank_list.get(i).discount + "折");
                            } else {
                                rank_more_game_discount.setVisibility(View.GONE);
                            }
                            // The id is copied into a local variable so the anonymous click
                            // listener captures this row's id rather than reading the loop index
                            // later.
                            String id = item.down_rank_list.get(i).id;
                            inflate.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    GameDetailActivity.start(((Activity) mContext), id);
                                }
                            });
                            rank_list.addView(inflate);
                        }

                    }
                }


                break;
            case 4: // recommend title
                helper.setText(R.id.home_model_two_text, item.title);
                break;
            case 6: // news
                ImageView news_iv = helper.getView(R.id.home_news_iv);
                GlideImageHelper.loadImageWithRadius(mContext, item.article_list.cover, 10, news_iv);
                helper.setText(R.id.home_news_title, item.article_list.title);
                helper.setText(R.id.home_news_content, item.article_list.description);
                break;

            case 7: // big picture game
                ImageView topViewHolder = helper.getView(R.id.game_big_img);

                GlideImageHelper.loadImageWithRadius(mContext, item.list.recommend_img, 20, topViewHolder);
                helper.setText(R.id.item_game_des, item.list.features);
                helper.setText(R.id.item_game_name, item.list.game_name);
                helper.setText(R.id.item_game_m, item.list.game_size + " | " + item.list.game_score + "分");
                ImageView game_logo = helper.getView(R.id.game_logo);
                GlideImageHelper.loadImageWithRadius(mContext, item.list.icon, 30, game_logo);
                // BaseViewHolder.setGone(id, visible) treats the boolean as "visible". A status of
                // 0 therefore hides the progress button, and any other value shows it.
                if (item.list.xia_status == 0) {
                    helper.setGone(R.id.game_progress, false);
                } else {
                    helper.setGone(R.id.game_progress, true);
                    ProgressButton game_progress = helper.getView(R.id.game_progress);
                    // Builds the download description from the card's game. The numeric id is
                    // turned into a string by concatenating it with "".
                    DownloadGameInfo downloadGameInfo = new DownloadGameInfo();
                    downloadGameInfo.game_id = item.list.id + "";
                    downloadGameInfo.game_name = item.list.game_name;
                    downloadGameInfo.iconUrl = item.list.icon;
                    downloadGameInfo.game_url = item.list.down_url;
                    downloadGameInfo.packageName = item.list.pack_name;
                    // A new controller is built with the button and game info on every bind; the
                    // adapter keeps no reference to it.
                    new GameDownloadController(mContext, game_progress, downloadGameInfo);
                }
                break;
            default:
        }
    }


    protected HomeGameAdapter() {
        // Passes no initial data list to the multi-item base class.
        super(null);
    }
}
