/*
 * Binds new-server entries into item_home_new_service rows: only the first row shows a leading
 * spacer view, the cover is a square sized from the screen width and loaded through
 * GlideImageHelper, and the game name, server, start time and features fill the text views.
 */
package com.bellaria.quickplay.ui.home;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.HomeBeanV3;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.WindowUtils;

import java.util.List;

public class NewServerAdapter extends BaseQuickAdapter<HomeBeanV3.NewServerBean, BaseViewHolder> {

  public NewServerAdapter(List<HomeBeanV3.NewServerBean> data) {
    super(R.layout.item_home_new_service, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, HomeBeanV3.NewServerBean item) {
    bindServerItem(helper, item);

  }


  protected void bindServerItem(BaseViewHolder helper, HomeBeanV3.NewServerBean item) {
    //只有第一项显示前置占位视图
    if (helper.getPosition() == 0) {
      helper.setGone(R.id.first_null_view, true);
    } else {
      helper.setGone(R.id.first_null_view, false);
    }

    ImageView ivIcon = helper.getView(R.id.iv_new_service);
    ViewGroup.LayoutParams params = ivIcon.getLayoutParams();
    // Each side is 165/375 of the screen width, so a 1080 px screen gives 1080 * 165 / 375 = 475
    // px.
    params.width = params.height = WindowUtils.getScreenWidth(mContext) * 165 / 375;
    ivIcon.setLayoutParams(params);
    GlideImageHelper.loadImageWithTransform(mContext, item.cover, 4, ivIcon, false, false, false, false);
    helper.setText(R.id.new_service_name, item.game_name);
    helper.setText(R.id.new_service_server, item.server_name);
    helper.setText(R.id.new_service_time, item.start_time);
    helper.setText(R.id.new_server_desc, item.features);
  }

}
