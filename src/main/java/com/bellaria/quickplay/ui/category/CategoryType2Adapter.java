/*
 * Binds category games into rows with an icon, a name and a score. Names shorter than five
 * characters are centred; longer ones are left-aligned, with spaces around each hyphen.
 */
package com.bellaria.quickplay.ui.category;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.net.bean.CategoryGameBean;
import com.bellaria.quickplay.util.GlideImageHelper;

import java.util.List;

public class CategoryType2Adapter extends BaseQuickAdapter<CategoryGameBean.CategoryGameListItemBean, BaseViewHolder> {
    public CategoryType2Adapter(List<CategoryGameBean.CategoryGameListItemBean> mList) {
        super(R.layout.item_category_type2, mList);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CategoryGameBean.CategoryGameListItemBean itemBean) {

        ImageView ivGame = baseViewHolder.getView(R.id.ivGame);
        GlideImageHelper.loadImageWithPlaceholder(mContext, itemBean.getIcon(),ivGame);

        // 游戏名称显示逻辑
        TextView tvGameName = baseViewHolder.getView(R.id.tvGameName);
        String gameName = itemBean.getRelation_game_name();
        // Length counts characters; for example, "Chess" (5) takes the left-aligned path and is
        // reformatted, while "Go" is centred.
        if (gameName.length() < 5) {
            tvGameName.setGravity(Gravity.CENTER_HORIZONTAL);
            tvGameName.setText(gameName);
        } else {
            tvGameName.setGravity(Gravity.LEFT);
            tvGameName.setText(formatGameName(gameName));

        }

        baseViewHolder.setText(R.id.tvScore, itemBean.getGame_score()+"分");
    }

    /**
     * 格式化游戏名称，在分隔符两侧添加空格
     *
     * @param gameName 原始游戏名称
     * @return 格式化后的名称
     */
    public static String formatGameName(String gameName) {
        String regex = "-";
        // The hyphen is literal in this regex, and every occurrence is replaced; for example,
        // "Space-War-II" becomes "Space - War - II".
        return gameName.replaceAll(regex, " - ");
    }
}
