/*
 * Binds a horizontal strip of curated game cards. Each adapter item is a list of games, rendered
 * as one fixed-width card that holds a vertical stack of game rows. The left and right spacer
 * views are toggled by adapter position. Each game row is inflated by hand, filled with icon,
 * name, label, stats and features, styled by its label, and opens GameDetailActivity when clicked.
 */
package com.bellaria.quickplay.ui.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.ScreenUtils;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.bean.HomeBeanV3;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;

import java.util.List;

/**
 * 精品推荐
 */
public class HomeType101Adapter extends BaseQuickAdapter<List<HomeBeanV3.Type101XBTJ>, BaseViewHolder> {

    /**
     * Used for screen-width measurement, image loading, inflation and starting the detail screen.
     */
    private Activity activity;

    public HomeType101Adapter(List<List<HomeBeanV3.Type101XBTJ>> data, Activity activity) {
        super(R.layout.item_home_jptj_container, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, List<HomeBeanV3.Type101XBTJ> item) {
        bindXbtjRow(helper,item);
    }

    /**
     * Rebuilds the whole card on each bind, because the holder may still carry game rows from a
     * different item.
     */
    protected void bindXbtjRow(BaseViewHolder helper, List<HomeBeanV3.Type101XBTJ> item) {
        LinearLayout container = helper.getView(R.id.ll_container);
        View rightView = helper.getView(R.id.right_view);
        //设置宽度
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // The card width is 310/375 of the screen width. Multiplying before dividing keeps integer
        // precision: a 1080 px screen gives 1080 * 310 / 375 = 892.
        layoutParams.width = ScreenUtils.getScreenWidth(activity) * 310 / 375;
        container.setLayoutParams(layoutParams);

        // The right spacer shows only when the adapter position equals the data size. For example,
        // with 3 items it shows at position 3.
        if (helper.getAdapterPosition() == getData().size()) {
            rightView.setVisibility(View.VISIBLE);
        } else {
            rightView.setVisibility(View.GONE);
        }

        // setGone(id, true) makes the view visible, so the left spacer appears only at position 0.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.leftView, true);
        } else {
            helper.setGone(R.id.leftView, false);
        }

        // Cleared first so a recycled card does not accumulate game rows from earlier binds.
        container.removeAllViews();
        for (HomeBeanV3.Type101XBTJ game : item) {
            View gameView = LayoutInflater.from(activity).inflate(R.layout.item_home_jptj_item, null);
            ImageView icon = gameView.findViewById(R.id.game_icon);
            TextView name = gameView.findViewById(R.id.game_name);

            TextView type = gameView.findViewById(R.id.game_type);
            TextView gameStyle = gameView.findViewById(R.id.game_more);

            TextView infos = gameView.findViewById(R.id.game_des);

            GlideImageHelper.loadImageWithRadius(activity, game.icon, 4, icon);
            name.setText(game.game_name);
            type.setText(game.lable);
            // Stats line of type name, score, and play count followed by "在玩".
            gameStyle.setText(game.game_type_name + " | " + game.game_score + "  " + game.dow_num + "在玩");
            infos.setText(game.features);

            // Only the labels "精品", "BT" and "H5" get a specific badge background. Any other label
            // keeps the layout's default.
            if (game.lable.equals("精品")) {
                type.setBackgroundResource(R.drawable.bg_game_type_jp);
            } else if (game.lable.equals("BT")) {
                type.setBackgroundResource(R.drawable.bg_game_type_bt);
            } else if (game.lable.equals("H5")) {
                type.setBackgroundResource(R.drawable.bg_game_type_h5);
            }
            gameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameDetailActivity.start(activity,game.game_id);
                }
            });
            container.addView(gameView);
        }


    }
}
