/*
 * Renders each Type21Bean into the item_type_10_item layout: convert passes every row to
 * bindType21Item, which toggles a spacer by the row's position, loads the item's icon with rounded
 * corners through GlideImageHelper and shows its game name.
 */
package com.bellaria.quickplay.ui.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.HomeBeanV3;
import com.bellaria.quickplay.util.GlideImageHelper;

import java.util.List;

public class HomeType21Adapter extends BaseQuickAdapter<HomeBeanV3.Type21Bean, BaseViewHolder> {
    public HomeType21Adapter(List<HomeBeanV3.Type21Bean> datas) {
        super(R.layout.item_type_10_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBeanV3.Type21Bean item) {

        bindType21Item(helper,item);
    }



    protected void bindType21Item(BaseViewHolder helper, HomeBeanV3.Type21Bean item) {

        // setGone gets true only for the row at position 0, so first_null_view is set one way for
        // the first item and the other way for every later item.
        if (helper.getPosition() ==0){
            helper.setGone(R.id.first_null_view,true);
        } else {
            helper.setGone(R.id.first_null_view,false);
        }

        ImageView iv = helper.getView(R.id.type_10_iv);

        GlideImageHelper.loadRoundedImage(mContext,item.icon,iv,10);
        helper.setText(R.id.type_10_name,item.game_name);
    }
}
