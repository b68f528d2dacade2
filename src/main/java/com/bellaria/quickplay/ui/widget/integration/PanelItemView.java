/*
 * One cell of the prize wheel: it inflates view_panel_item, shows a prize's picture and name, and
 * marks focus by hiding its overlay view. The one- and two-argument constructors chain to the
 * three-argument one, which does the inflation and the view lookups.
 */
package com.bellaria.quickplay.ui.widget.integration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.bean.BenifitCenterBean;

/**
 * 面板的每个Item
 */

public class PanelItemView extends FrameLayout implements FocusItem {
    private View overlay;
    private TextView nameText;
    private ImageView picView;
    private Context context;

    public PanelItemView(Context context) {
        this(context,null);
        this.context = context;
    }

    public PanelItemView(Context context, AttributeSet attrs) {
        this(context,attrs, 0);
        this.context = context;
    }

    public PanelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.view_panel_item,this);
        overlay = this.findViewById(R.id.overlay);
        nameText= findViewById(R.id.prize_item_name);
        picView= findViewById(R.id.prize_item_pic);
    }



    @Override
    public void setFocus(boolean focused) {
        if (overlay != null) {
            // A focused cell makes the overlay INVISIBLE, which keeps its space so the cell does
            // not shift; unfocused cells show the overlay.
            overlay.setVisibility(focused ? INVISIBLE : VISIBLE);
        }
    }

    public void setPanelData(BenifitCenterBean.PrizeBean prize){
        // The same drawable serves as placeholder and error image, so an icon is still shown while
        // prize.img loads or if it fails.
        GlideImageHelper.loadImageWithPlaceholderAndError(context,prize.img,picView,R.drawable.icon_draw_smile,R.drawable.icon_draw_smile);
        nameText.setText(prize.name);
    }
}
