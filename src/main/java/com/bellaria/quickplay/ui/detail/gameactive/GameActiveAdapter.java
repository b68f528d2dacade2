/*
 * Renders each InformationBean as one row of item_information_1. Each row shows a rounded cover
 * image sized from the screen width, the title, the description in the bottom-left text and the
 * creation time in the bottom-right text. convert hands every row to bindItem, which a subclass
 * can override.
 */
package com.bellaria.quickplay.ui.detail.gameactive;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.ScreenUtils;
import com.bellaria.quickplay.bean.InformationBean;

import java.util.List;

public class GameActiveAdapter extends BaseQuickAdapter<InformationBean, BaseViewHolder> {


    public GameActiveAdapter(List<InformationBean> data) {
        super(R.layout.item_information_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder holder, InformationBean data) {
        TextView title = holder.getView(R.id.tvTitle);
        TextView fromName = holder.getView(R.id.tvBottomLeft);
        TextView readCount = holder.getView(R.id.tvBottomRight);
        ImageView cover = holder.getView(R.id.ivContent);
        // cover is a third of the screen wide, at a 2:1 ratio
        ViewGroup.LayoutParams lp = cover.getLayoutParams();
        // This uses integer division: a 1080-pixel-wide screen gives a 360 by 180 cover, and the
        // size is recalculated on every bind.
        lp.width = ScreenUtils.getScreenWidth(mContext)/3;
        lp.height = lp.width/2;
        cover.setLayoutParams(lp);
        // The last argument is the corner radius passed to the image helper.
        GlideImageHelper.loadRoundedImageWithRadius(mContext,data.getCover(),cover,10);
        title.setText(data.getTitle());
        fromName.setText(data.getDescription());

        // The view named for a read count shows the creation time.
        readCount.setText(data.getCreate_time());
    }
}
