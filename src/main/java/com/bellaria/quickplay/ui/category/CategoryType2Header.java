/*
 * A LinearLayout that inflates the header layout into itself and keeps references to its banner,
 * sort icon and title; only the sort icon's click listener can be set from outside.
 */
package com.bellaria.quickplay.ui.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellaria.quickplay.R;

public class CategoryType2Header extends LinearLayout {
    Context context;
    private ImageView bannerView;
    private ImageView ivSort;
    private TextView tvTitle;

    public CategoryType2Header(Context context) {
        // Delegates with null attributes, so both constructors inflate the same way.
        this(context, null);
    }

    public CategoryType2Header(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        // attachToRoot is true, so the layout's views become children of this LinearLayout, and
        // findViewById on the returned view searches them.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_header, this, true);
        ivSort = view.findViewById(R.id.ivSort);
        tvTitle = view.findViewById(R.id.tvTitle);
        bannerView = view.findViewById(R.id.banner);
    }
    public void setIvSortOnClickListener(OnClickListener l){
        ivSort.setOnClickListener(l);
    }
}
