/*
 * Binds a horizontal strip of editor-pick cards. Each adapter item is a list of games shown as one
 * card whose width is set from the screen width. For each game, the card gets a hand-inflated row
 * with icon, name, a stats line, at most two colored tags in a TagFlowLayout, and a click that
 * opens GameDetailActivity. Rows added by this adapter are marked with a view tag, so a rebind
 * removes only those and keeps the container's own static children.
 */
package com.bellaria.quickplay.ui.home;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.ScreenUtils;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.bean.HomeBeanV3;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 名编大神
 */
public class HomeType104Adapter extends BaseQuickAdapter<List<HomeBeanV3.Type104MBDS>, BaseViewHolder> {
    private Activity activity;

    public HomeType104Adapter(List<List<HomeBeanV3.Type104MBDS>> data, Activity activity) {
        super(R.layout.item_home_mbds_container, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, List<HomeBeanV3.Type104MBDS> item) {
        bindMbdsRow(helper,item);
    }

    /**
     * Sizes the card, toggles the edge spacers, clears previously added game rows, then inflates
     * one row per game in list order.
     */
    protected void bindMbdsRow(BaseViewHolder holder, List<HomeBeanV3.Type104MBDS> item) {
        LinearLayout container = holder.getView(R.id.ll_container);
        View rightView = holder.getView(R.id.right_view);
        //设置宽度
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // The width is 310/375 of the screen width, computed in integer math. For example, 1080 px
        // gives 892.
        layoutParams.width = ScreenUtils.getScreenWidth(activity) * 310 / 375;
        container.setLayoutParams(layoutParams);
        if (holder.getAdapterPosition() == 0) {
            holder.setGone(R.id.leftView, true);
        } else {
            holder.setGone(R.id.leftView, false);
        }
        // The right spacer shows only when the adapter position equals the number of games in this
        // card. For example, a card of 3 games shows it at position 3.
        if (holder.getAdapterPosition() == item.size()) {
            rightView.setVisibility(View.VISIBLE);
        } else {
            rightView.setVisibility(View.GONE);
        }

        // Iterates backwards so removing a child does not shift the indices still to be checked.
        // Only views tagged below are removed, so children from the container layout survive.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i).getTag(R.layout.item_home_mbds_item) != null) {
                container.removeViewAt(i);
            }
        }

        for (int i = 0; i < item.size(); i++) {
            HomeBeanV3.Type104MBDS game = item.get(i);
            View gameView = LayoutInflater.from(activity).inflate(R.layout.item_home_mbds_item, null);
            // The layout resource id is used as the tag key, which setTag(int, Object) requires to
            // be a resource id. Tagging marks the view as added by the adapter for removal on the
            // next bind.
            gameView.setTag(R.layout.item_home_mbds_item, game);

            ImageView icon = gameView.findViewById(R.id.game_icon);
            TextView name = gameView.findViewById(R.id.game_name);
            TextView infos = gameView.findViewById(R.id.game_des);
            TagFlowLayout labels = gameView.findViewById(R.id.game_tab);

            GlideImageHelper.loadImageWithRadius(activity, game.icon, 4, icon);
            name.setText(game.game_name);
            infos.setText(game.game_type_name + " | " + game.game_score + "  " + game.dow_num + "在玩");


            // Keeps at most the first two tags by replacing game.tags with a subList view. This
            // changes the bean itself, so later reads see only those two tags.
            if (game.tags != null && game.tags.size() > 2) {
                game.tags = game.tags.subList(0, 2);
            }

            labels.setAdapter(new TagAdapter<HomeBeanV3.TagData>(game.tags) {
                @Override
                public View getView(FlowLayout parent, int position, HomeBeanV3.TagData s) {
                    // Inflated with parent and attachToRoot false, so the flow layout's layout
                    // params apply and the layout adds the view itself.
                    TextView encourage = (TextView) mLayoutInflater.inflate(R.layout.item_home_list_tag, parent, false);
                    // A null tag entry still produces a view, with empty text.
                    if (s == null) {
                        encourage.setText("");
                    } else {
                        encourage.setText(s.name);
                        // A non-empty color is parsed with Color.parseColor. It gives the tag a
                        // 0.5 dp stroke and text in that color on a white fill. The cast assumes
                        // the tag layout's background is a GradientDrawable.
                        if (!TextUtils.isEmpty(s.color)) {
                            GradientDrawable background = (GradientDrawable) encourage.getBackground();
                            background.setStroke(SizeUtils.dp2px(0.5f), Color.parseColor(s.color));
                            background.setColor(Color.WHITE);
                            encourage.setTextColor(Color.parseColor(s.color));
                        }
                    }
                    return encourage;
                }
            });

            gameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameDetailActivity.start(activity, game.game_id);
                }
            });
            container.addView(gameView);
        }


    }
}
