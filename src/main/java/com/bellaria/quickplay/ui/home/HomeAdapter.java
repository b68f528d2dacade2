/*
 * Binds a list of strings to rows. For each row it fetches the background ImageView from the
 * holder. convert only delegates to bindBackground, so a subclass can change the binding by
 * overriding that one method.
 */
package com.bellaria.quickplay.ui.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;

public class HomeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindBackground(helper, item);
    }

    /**
     * Looks up the background view; no image is loaded into it.
     */
    protected void bindBackground(BaseViewHolder helper, String item) {
        ImageView ivBg = helper.getView(R.id.ivBg);
    }

    /**
     * Protected, so only subclasses or code in this package can create the adapter.
     */
    protected HomeAdapter(
    ) {
        super(0);
    }
}
