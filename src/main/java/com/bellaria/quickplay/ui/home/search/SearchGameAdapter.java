/*
 * Binds search results to item_search_game rows: the icon, the name, an optional discount badge,
 * the features text and a combined type, score, size and download line.
 */
package com.bellaria.quickplay.ui.home.search;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.bean.SearchGameResultEntity;

import java.util.List;

public class SearchGameAdapter extends BaseQuickAdapter<SearchGameResultEntity, BaseViewHolder> {

    public SearchGameAdapter(List<SearchGameResultEntity> data) {
        super(R.layout.item_search_game, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGameResultEntity item) {
        bindResult(helper, item);
    }

    protected void bindResult(BaseViewHolder helper, SearchGameResultEntity item) {
        ImageView imageView = (ImageView) helper.getView(R.id.img_search_game);
        GlideImageHelper.loadImage(mContext, item.icon, imageView);
        helper.setText(R.id.search_game_name, item.game_name);
        // The badge is hidden for a null or empty discount, and for a value that parses to 10. The
        // empty checks run first, so parseDouble only sees a non-empty string. A discount of "8.5"
        // shows "8.5折".
        if (item.discount == null || item.discount.equals("") || Double.parseDouble(item.discount) == 10) {
            helper.setVisible(R.id.search_game_discount, false);
        } else {
            helper.setVisible(R.id.search_game_discount, true);
            helper.setText(R.id.search_game_discount, item.discount + "折");
        }
        helper.setText(R.id.search_game_des, item.features);
        // Type "RPG", score "9.1", size "500M" and dow_num "3000" give "RPG | 9.1分  500M  3000下载".
        String ds = item.game_type_name + " | " + item.game_score + "分  " + item.game_size + "  " + item.dow_num + "下载";
        helper.setText(R.id.search_game_m, ds);
    }
}
