/*
 * Builds a thin strip that spans the screen's width. Once the view has been inflated from XML, it
 * inflates layout_indicator, sizes the strip to the screen width and 2 dp high, and adds the
 * result as a child. If the view is only built in code, nothing is added, because onFinishInflate
 * runs only after XML inflation.
 */
package com.bellaria.quickplay.ui.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.DisplayUtils;

/*
 * 通用的滚动指示条控件
 */

public class IndicatorView extends FrameLayout{
    private ScrollableIndicator indicator;
    private Context context;
    private View contentView;

    public IndicatorView(Context context) {
        super(context);
        this.context=context;

    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout is inflated without a parent, so layout parameters on its root are not
        // applied; addView below gives it default ones.
        View view= LayoutInflater.from(context).inflate(R.layout.layout_indicator,null);
        indicator= view.findViewById(R.id.indicator);
        contentView=view.findViewById(R.id.indicator_content);
        int width= DisplayUtils.getScreenWidth(context, false);
        int height= DisplayUtils.dpToPx(context,2.0F);
        contentView.getLayoutParams().width=width;
        // New LinearLayout params replace the existing ones, so the height is fixed at 2 dp as
        // well as the width; for example, a 1080 px screen at density 3 gives 1080 x 6 px.
        contentView.setLayoutParams(new  LinearLayout.LayoutParams(width,height));
        addView(view);
    }
}
