/*
 * Shows a bottom-sheet confirmation for redeeming an IntegerShopBean with integral points. The
 * caller sets the item with setShopItem and a listener with setOnSubmitListener before showing the
 * dialog. onCreateDialog pins the window to the bottom at full width. onCreateView fills in the
 * cover image, the price line and the digits taken from the good name, and the submit button hands
 * the item to the listener. Tapping the outer area dismisses the dialog, while taps on the inner
 * card are swallowed.
 */
package com.bellaria.quickplay.ui.me;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.net.bean.IntegerShopBean;
import com.bellaria.quickplay.util.GlideImageHelper;

public class IntegerShopDialog extends DialogFragment {

    /**
     * Called from the submit button, so it must be set before the button is tapped. The dialog
     * does not dismiss itself on submit.
     */
    OnSubmitListener submitListener;

    public IntegerShopDialog() {
    }

    public interface OnSubmitListener {
        void onSubmit(IntegerShopBean shopItem);
    }

    /**
     * Set by setShopItem before show. It is not written to any Bundle.
     */
    private IntegerShopBean shopItem;
    TextView submitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A dialog that the system recreates (rotation, a restored process) has no item, and closes.
        if (shopItem == null) {
            dismiss();
            return null;
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//透明背景
        View root = inflater.inflate(R.layout.dialog_bottom_ingeter_shop, container, false);
        TextView coin = root.findViewById(R.id.tvPtbCount);
        submitButton = root.findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitListener.onSubmit(shopItem);
            }
        });

        TextView sub_title = root.findViewById(R.id.tvSubTitle);
        // A tap on the outer container closes the dialog.
        root.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.findViewById(R.id.root1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击，避免触发外层的关闭
            }
        });

        ImageView iv_jb = root.findViewById(R.id.ivJb);
        GlideImageHelper.loadImage(getContext(), shopItem.getCover(), iv_jb);

        sub_title.setText("需要消耗" + shopItem.getPrice() + "积分");
        // Keeps only the ASCII digits 0 to 9 (char codes 48 to 57) of the good name, in order, as
        // the coin count. For example, "Pack 500 x2" gives "5002". A null or empty name leaves the
        // count empty.
        String str = shopItem.getGood_name();
        String ptb = "";
        if (str != null && !"".equals(str)) {
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) >= 48 && str.charAt(i) <= 57) {
                    ptb += str.charAt(i);
                }
            }
        }
        coin.setText(ptb);
        return root;
    }

    public void setOnSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart, once the dialog exists. The window then spans the full width and
        // wraps its content height each time the dialog starts.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().setCanceledOnTouchOutside(true);
    }

    public void setShopItem(IntegerShopBean shopItem) {
        this.shopItem = shopItem;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BottomDialog style is set here, before onCreateDialog runs, because setStyle only
        // affects dialogs created after the call.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return dialog;
    }
}
