/*
 * Binds ranking entries: each row loads its icon with GlideImageHelper and shows the game name,
 * and rows at positions 0 to 4 get the matching rank badge image. last_view is visible only on the
 * row at position 4. Rows past position 4 keep whatever badge and last_view state they already
 * had.
 */
package com.bellaria.quickplay.ui.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.HomeRankEntity;
import com.bellaria.quickplay.util.GlideImageHelper;

public class RecommendRankAdapter extends BaseQuickAdapter<HomeRankEntity, BaseViewHolder> {

  /**
   * Passes 0 as the layout id and no data list.
   */
  protected RecommendRankAdapter() {
    super(0);
  }

  @Override
  protected void convert(BaseViewHolder helper, HomeRankEntity item) {
    bindRankItem(helper, item);

  }

  protected void bindRankItem(BaseViewHolder helper, HomeRankEntity item) {
    ImageView ivIcon = helper.getView(R.id.game_rank_iv);
    GlideImageHelper.loadImageWithRadius(mContext, item.icon, 30, ivIcon);
    helper.setText(R.id.rank_game_name, item.game_name);
    ImageView ivRank = helper.getView(R.id.home_recommend_game_rank);
    //根据不同的位置 展示不同的图片
    if (helper.getPosition() == 0) {
      GlideImageHelper.loadResourceImage(mContext, R.drawable.icon_home_rank_one, 30, ivRank);
      helper.setGone(R.id.last_view, false);

    } else if (helper.getPosition() == 1) {
      GlideImageHelper.loadResourceImage(mContext, R.drawable.icon_home_rank_two, 30, ivRank);
      helper.setGone(R.id.last_view, false);

    } else if (helper.getPosition() == 2) {
      GlideImageHelper.loadResourceImage(mContext, R.drawable.icon_home_rank_three, 30, ivRank);
      helper.setGone(R.id.last_view, false);

    } else if (helper.getPosition() == 3) {
      GlideImageHelper.loadResourceImage(mContext, R.drawable.icon_home_rank_four, 30, ivRank);
      helper.setGone(R.id.last_view, false);

    } else if (helper.getPosition() == 4) {
      GlideImageHelper.loadResourceImage(mContext, R.drawable.icon_home_rank_five, 30, ivRank);
      helper.setGone(R.id.last_view, true);
    }
  }

}
