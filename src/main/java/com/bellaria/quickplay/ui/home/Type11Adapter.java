/*
 * Binds new-game entries into item_type_11 rows. Only the first row shows a leading spacer. A
 * banner is sized from the screen width, and the icon, name and time are filled in. The apply
 * button reports clicks through the adapter's child click listener, and its selected state and
 * label follow notice_status.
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

public class Type11Adapter extends BaseQuickAdapter<HomeBeanV3.NewGameBean, BaseViewHolder> {

  public Type11Adapter(List<HomeBeanV3.NewGameBean> data) {
    super(R.layout.item_type_11, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, HomeBeanV3.NewGameBean item) {
    bindGameItem(helper, item);
  }

  protected void bindGameItem(BaseViewHolder helper, HomeBeanV3.NewGameBean item) {
    //只有第一项显示前置占位视图
    if (helper.getPosition() == 0) {
      helper.setGone(R.id.first_null_view, true);
    } else {
      helper.setGone(R.id.first_null_view, false);
    }

    ImageView ivBg = helper.getView(R.id.type_11_iv);
    ViewGroup.LayoutParams params = ivBg.getLayoutParams();
    // The width is 340/375 of the screen and the height keeps a 345:173 ratio: 1080 px gives a
    // width of 979 and a height of 979 * 173 / 345 = 490.
    int width = WindowUtils.getScreenWidth(mContext) * 340 / 375;
    int height = width * 173 / 345;
    params.width = width;
    params.height = height;
    ivBg.setLayoutParams(params);
    GlideImageHelper.loadImageWithTransform(mContext, item.img, 4, ivBg, false, false, false, false);

    //显示游戏图标
    ImageView ivIcon =helper.getView(R.id.type_11_icon);
    GlideImageHelper.loadImageWithTransform(mContext, item.icon, 4, ivIcon, false, false, false, false);

    helper.setText(R.id.type_11_name, item.game_name);
    helper.setText(R.id.type_11_time, item.time);
    // The click goes to the adapter's item-child click listener, so the host decides what booking
    // or cancelling does.
    helper.addOnClickListener(R.id.type_11_apply);
    //notice_status为0表示未预约
    if (item.notice_status == 0) {
      helper.getView(R.id.type_11_apply).setSelected(false);
      helper.setText(R.id.type_11_apply, "预约");
    } else {
      // Any notice_status other than 0 counts as booked: the button is selected and shows the
      // cancel label.
      helper.getView(R.id.type_11_apply).setSelected(true);
      helper.setText(R.id.type_11_apply, "取消预约");
    }
  }

}
