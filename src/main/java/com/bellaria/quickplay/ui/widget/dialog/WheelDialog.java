/*
 * Bottom wheel picker. The subclass supplies the wheel labels, while items holds the values the
 * callback receives for a chosen index. Callers set items, type, default index and callback before
 * show. Confirming reports the selection and then dismisses. Dismissing clears items and callback,
 * so they must be set again before the next show.
 */
package com.bellaria.quickplay.ui.widget.dialog;

import android.content.Context;
import android.view.View;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.WheelBean;
import com.bellaria.quickplay.event.callback.GameCallback;
import com.bellaria.quickplay.ui.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public abstract class WheelDialog<T> extends AnimatedDialog {
    private GameCallback.WheelViewCallback callback;
    private WheelView wheelView;
    private int wheelType;
    private int defaultIndex ;
    private List<T> items = new ArrayList<>();

    public WheelDialog(Context context ) {
        super(context, R.style.defaultDialog);
    }

    public void setCallback(GameCallback.WheelViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        items.clear();
        callback = null;
    }

    public void setItems(List<T> items){
        this.items.clear();
        this.items.addAll(items);
    }

    public void setWheelType(int wheelType) {
        this.wheelType = wheelType;
    }

    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    @Override
    public boolean isDismissible() {
        return true;
    }

    public abstract List<WheelBean> getWheelItems();

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_bottom_wheel;
    }

    @Override
    public void bindView(View view){
        super.bindView(view);
        // Overrides the confirm listener wired by the parent, so tvAllow reports the selection
        // instead of notifying the base listener.
        setClickListener(R.id.tvAllow, this::onConfirmClicked);

        wheelView = (WheelView) findView(R.id.wheel);
        wheelView.setItems(getWheelItems());
        wheelView.setSeletion(defaultIndex);
    }

    private void onConfirmClicked(View view) {
        // Reporting comes before dismiss because dismiss clears items and nulls callback. With no
        // items or no callback, the dialog only closes.
        if(callback != null && items.size() > 0){
            callback.onSelected(wheelType ,wheelView.getSeletedIndex(), items.get(wheelView.getSeletedIndex()));
        }
        dismiss();
    }
}
