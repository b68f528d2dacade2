/*
 * Binds each transfer-condition row of a welfare list: the point cost and the recharge condition
 * become labels with the number highlighted, and the apply button is made active only for rows
 * whose is_transfer flag is 1 while the adapter-wide enabled switch is on. Clicks on the active
 * button reach the host through BaseQuickAdapter's item-child click listener, which is registered
 * per row.
 */
package com.bellaria.quickplay.ui.benefit.turncentre.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.ColorTextFormatter;
import com.bellaria.quickplay.net.bean.TransferGameWelfareBean;

public class ChoiceWelfareAdapter extends BaseQuickAdapter<TransferGameWelfareBean.TransferConditionsBean, BaseViewHolder> {

    /**
     * Adapter-wide switch. A change only shows on rows bound afterwards, so rows already on screen
     * keep their button state until they are rebound.
     */
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }


    public ChoiceWelfareAdapter() {
        super(R.layout.item_turn_welfare_choice);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferGameWelfareBean.TransferConditionsBean item) {
        bindItem(helper, item);
    }

    /**
     * Example: a getTransfer_spot() of 50 builds a cost label ending in "50点", with "50" passed as
     * the substring to colour.
     */
    protected void bindItem(BaseViewHolder payload, TransferGameWelfareBean.TransferConditionsBean item) {
        TextView tvApply = payload.getView(R.id.tv_welfare_apply);
        payload.setText(R.id.tv_turn_point, consumePointText(String.valueOf(item.getTransfer_spot())));
        payload.setText(R.id.tv_turn_describe, conditionText(String.valueOf(item.getRecharge_total())));
        payload.setText(R.id.tv_welfare_describe, item.getReward_description());
        // Both conditions must hold. With enabled false, every row's button is shown unselected
        // and not clickable, whatever is_transfer says.
        if (item.getIs_transfer() == 1 && enabled) {
            payload.addOnClickListener(R.id.tv_welfare_apply);
            tvApply.setSelected(true);
        } else {
            // Clickable and selected are reset explicitly, because a recycled row may still carry
            // the active state of an earlier item.
            tvApply.setClickable(false);
            tvApply.setSelected(false);
        }
    }

    /**
     * Passes the highlight colour, the whole label and the number to ColorTextFormatter, so that
     * only the number is marked.
     */
    private SpannableString consumePointText(String spot) {
        final String fulltext = "消耗转游点：" + spot + "点";
        return ColorTextFormatter.format(Color.parseColor("#FF3F3F"), fulltext, spot);
    }

    /**
     * Same pattern as consumePointText, with the recharge total as the marked substring.
     */
    private SpannableString conditionText(String spot) {
        final String fulltext = "转游条件：转入角色累计充值" + spot + "元";
        return ColorTextFormatter.format(Color.parseColor("#FF3F3F"), fulltext, spot);

    }
}
