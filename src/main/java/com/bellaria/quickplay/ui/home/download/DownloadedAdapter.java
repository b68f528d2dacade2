/*
 * A BaseQuickAdapter of strings whose convert forwards each item to convertText, and convertText
 * binds nothing.
 */
package com.bellaria.quickplay.ui.home.download;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DownloadedAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    protected DownloadedAdapter() {
        // Passes layout id 0 to the base adapter.
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        convertText(helper, item);
    }

    /**
     * Empty, so rows are left exactly as inflated.
     */
    protected void convertText(BaseViewHolder helper, String item) {
    }
}
