/*
 * Binds keyword suggestions to item_keyword_search rows. Each name goes through
 * ColorTextFormatter.format with the main color and the current keyword, and the row shows the
 * CharSequence that comes back.
 */
package com.bellaria.quickplay.ui.home.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.ColorTextFormatter;
import com.bellaria.quickplay.bean.KeywordGameBean;

import java.util.List;

public class KeywordAdapter extends BaseQuickAdapter<KeywordGameBean.KeywordBean, BaseViewHolder> {
    /**
     * Starts empty until the activity calls setKeyword; only rows bound after a change see the new
     * value.
     */
    private String keyword = "";
    public KeywordAdapter(List<KeywordGameBean.KeywordBean> data) {
        super(R.layout.item_keyword_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeywordGameBean.KeywordBean item) {
        bindKeyword(helper, item);
    }

    protected void bindKeyword(BaseViewHolder helper, KeywordGameBean.KeywordBean item) {
        // The color is read from resources at each bind and handed to the formatter together with
        // the game name and the keyword.
        CharSequence cs = ColorTextFormatter.format(mContext.getResources().getColor(R.color.color_main), item.game_name, keyword);
        helper.setText(R.id.keyword_search, cs);
    }

    public void setKeyword(String keyword) {
        // Setting the keyword does not refresh rows already bound; the list is redrawn when the
        // activity notifies the data change.
        this.keyword = keyword;
    }
}
