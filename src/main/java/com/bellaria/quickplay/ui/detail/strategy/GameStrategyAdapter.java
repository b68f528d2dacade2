/*
 * Renders each strategy item as a row of item_game_straegy_list with a tag badge, title, creation
 * time and description. It registers the row container clLayout for child clicks, which the
 * activity turns into page opens.
 */
package com.bellaria.quickplay.ui.detail.strategy;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.net.bean.GameStrategyBean;

public class GameStrategyAdapter extends BaseQuickAdapter<GameStrategyBean.StrategyItemBean, BaseViewHolder> {

    public GameStrategyAdapter() {
        super(R.layout.item_game_straegy_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameStrategyBean.StrategyItemBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, GameStrategyBean.StrategyItemBean bean) {
        holder.addOnClickListener(R.id.clLayout);
        TextView tv_tag = holder.getView(R.id.tv_tag);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_content = holder.getView(R.id.tv_content);

        // The yellow background is set first on every bind, so a recycled row that showed the blue
        // badge is reset, and only the single tag value compared here switches the badge to blue.
        tv_tag.setBackgroundResource(R.mipmap.ic_item_game_strategy_yellow);
        if(bean.getTag().equals("视频")){
            tv_tag.setBackgroundResource(R.mipmap.ic_item_game_strategy_blue);
        }
        tv_tag.setText(bean.getTag());
        tv_title.setText(bean.getTitle());
        tv_time.setText(bean.getCreate_time());
        tv_content.setText(bean.getDescription());
    }
}
