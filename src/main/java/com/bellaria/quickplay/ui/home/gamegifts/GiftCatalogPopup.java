/*
 * Shows a drop-down popup of gift categories in a five-column grid and highlights the one whose id
 * matches the id passed in. The constructor builds the window and displays it at once. Choosing a
 * category reports its list position to the listener and closes the popup; the hide button closes
 * it without a callback.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.net.bean.CategoryItemBean;

import java.util.List;

/**
 * 作用描述:礼包分类选择弹窗
 */
public class GiftCatalogPopup {

    private RecyclerView tabList;
    private ImageView hideButton;
    private CatalogAdapter adapter;
    /**
     * Id of the highlighted category. It is fixed at construction, so the highlight does not move
     * while the popup is open.
     */
    private String selectedId;

    public GiftCatalogPopup(Context context, List<CategoryItemBean> categoryBeans, View view, int xOffset, int yOffset, String catid, final OnItemSelectListener listener) {
        selectedId = catid;
        View layout = LayoutInflater.from(context).inflate(R.layout.popw_gift_tab, null, false);
        hideButton = (ImageView) layout.findViewById(R.id.hide_popu);
        tabList = (RecyclerView) layout.findViewById(R.id.tab_list);
        GridLayoutManager manager = new GridLayoutManager(context,5);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        tabList.setLayoutManager(manager);
        adapter = new CatalogAdapter(categoryBeans);
        tabList.setAdapter(adapter);
        // The last argument makes the popup focusable, so it receives input and the back key
        // dismisses it.
        final PopupWindow window = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set together with outside touch so that a tap outside the popup
        // can dismiss it.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.showAsDropDown(view, xOffset,yOffset);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null){
                    // The listener receives the position in the category list, not the category
                    // id, so the caller must index into the same list it passed in.
                    listener.onItemSelected(position);
                }
                window.dismiss();
            }
        });
        hideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    class CatalogAdapter extends BaseQuickAdapter<CategoryItemBean, BaseViewHolder> {
        public CatalogAdapter(List<CategoryItemBean> data) {
            super(R.layout.item_gift_catalog, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, CategoryItemBean item) {
            bindCategory(helper,item);
        }
        protected void bindCategory(BaseViewHolder helper, CategoryItemBean item){
            TextView textView = (TextView) helper.getView(R.id.gift_catalog);
            textView.setText(item.getType_name());
            // A null selectedId selects no item, since equals returns false for null.
            if (item.getId().equals(selectedId)){
                textView.setSelected(true);
            }else {
                textView.setSelected(false);
            }
        }
    }

    interface OnItemSelectListener{
        public void onItemSelected(int position);
    }
}
