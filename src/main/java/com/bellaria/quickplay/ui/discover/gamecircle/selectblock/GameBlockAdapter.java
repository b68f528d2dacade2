/*
 * Fills each item_game_block row from an InvitationCatalogBean, loading the bean's icon into
 * block_icon through GlideImageHelper and putting relation_game_name into block_name.
 */
package com.bellaria.quickplay.ui.discover.gamecircle.selectblock;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.bean.InvitationCatalogBean;

import java.util.List;

/**
 * @Description: 游戏版块adapter
 */

public class GameBlockAdapter extends BaseQuickAdapter<InvitationCatalogBean, BaseViewHolder> {

    public GameBlockAdapter(List<InvitationCatalogBean> data) {
        super(R.layout.item_game_block, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitationCatalogBean item) {
        bindBlock(helper, item);
    }

    /**
     * convert calls this method for every row, so a subclass can override it to change how a row
     * is filled without touching convert.
     */
    protected void bindBlock(BaseViewHolder helper, InvitationCatalogBean bean) {
        ImageView imageView = helper.getView(R.id.block_icon);
        GlideImageHelper.loadImageWithTransform(mContext, bean.icon,
                4, imageView, false, false, false, false);
        helper.setText(R.id.block_name, bean.relation_game_name);
    }
}
