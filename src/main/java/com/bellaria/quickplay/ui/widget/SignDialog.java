/*
 * Shows a daily sign-in dialog: a four-column grid of day items from a SignListBean, a
 * description, and a submit button whose label and selected state follow the bean's today flag.
 * Clicking submit when today is not "1" calls OnSignListener.onSign; the caller then calls
 * markSigned to relabel the button and mark the next unsigned day in the grid. SignAdapter binds
 * each day's text and points and shows a selector overlay for signed days.
 */
package com.bellaria.quickplay.ui.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.bean.SignListBean;

import java.util.List;

/**
 * Sign-in dialog. setSignData must be called before showing; without sign data, as after the
 * system recreates it, the dialog closes.
 */
public class SignDialog extends DialogFragment {

    private SignAdapter adapter;
    private TextView submitView, descView;

    /**
     * Optional; without it, submit clicks on an unsigned day do nothing.
     */
    OnSignListener listener;

    SignListBean signData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A dialog that the system recreates (rotation, a restored process) has no sign data, and
        // closes.
        if (signData == null) {
            dismiss();
            return null;
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.dialog_sign, container, false);

        RecyclerView rv = view.findViewById(R.id.rv);

        descView = view.findViewById(R.id.tvContent);
        submitView = view.findViewById(R.id.tvSubmit);

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads signData on each click; a today value of "1" logs and stops, any other
                // value goes on to the listener.
                if (signData.getToday().equals("1")){
                    LogHelper.logMessage("今天已签到");
                    return;
                }
                if (listener != null) listener.onSign();
            }
        });
        // Concatenating with an empty string turns whatever getDesc returns into a String for
        // setText.
        descView.setText("" + signData.getDesc());

        // Only "0" shows the sign-in label with the selected state; every other value, "1"
        // included, shows the already-signed label unselected.
        if (signData.getToday().equals("0")) {
            submitView.setText("签到");
            submitView.setSelected(true);
        } else {
            submitView.setText("今日已签到");
            submitView.setSelected(false);
        }

        // Four columns, so a seven-day list lays out as rows of 4 and 3.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        // markSigned later edits the beans of this same list and then notifies this adapter.
        adapter = new SignAdapter(signData.getList());
        rv.setAdapter(adapter);

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setOnSignListener(OnSignListener listener) {
        this.listener = listener;
    }

    public void setSignData(SignListBean signData) {
        this.signData = signData;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Fixed to true; this dialog has no setter for it.
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    /**
     * Relies on onCreateView having run, since submitView and adapter are assigned there. Only the
     * first bean with status 0 is flipped to 1, then the loop stops; for statuses [1, 1, 0, 0] the
     * third becomes 1 and the fourth stays 0.
     */
    public void markSigned() {
        submitView.setText("今日已签到");
        submitView.setSelected(false);
        if (signData == null || signData.getList() == null) return;
        List<SignListBean.ListBean> list = signData.getList();
        if (list.size() == 0) return;
        for (SignListBean.ListBean bean : list) {
            if (bean.getStatus() == 0) {
                bean.setStatus(1);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public interface OnSignListener {

        void onSign();

    }

    /**
     * Inflates item_sign for each bean; convert only delegates to bindItem.
     */
    class SignAdapter extends BaseQuickAdapter<SignListBean.ListBean, BaseViewHolder> {

        public SignAdapter(List<SignListBean.ListBean> data) {
            super(R.layout.item_sign, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, SignListBean.ListBean bean) {
            bindItem(holder, bean);
        }

        protected void bindItem(BaseViewHolder holder, SignListBean.ListBean bean) {
            TextView dayView = holder.getView(R.id.tvDay);
            dayView.setText(bean.getDay());
            holder.setText(R.id.tvSorce, bean.getPoint());
            View selector = holder.getView(R.id.flSelector);
            // Status 0 hides the selector overlay and any other status shows it, so markSigned's
            // change from 0 to 1 makes it appear.
            if (bean.getStatus() == 0) {
                selector.setVisibility(View.GONE);
            } else {
                selector.setVisibility(View.VISIBLE);
            }
        }

    }


}
