/*
 * Game detail screen variant that runs the parent's initView first and then attaches its own click
 * listener to the order button bound as tvOrder, replacing any listener set on that view earlier.
 */
package com.bellaria.quickplay.ui.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bellaria.quickplay.R;

public class GameDetailOrderActivity extends GameDetailActivity {
    @BindView(R.id.btnOrder)
    TextView tvOrder;

    @Override
    protected void initView() {
        super.initView();

        tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
