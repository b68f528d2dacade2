/*
 * Shows a small tip dialog in the dialog style: the text passed to the constructor goes into
 * tips_content, and tapping btn_ok closes the dialog.
 */
package com.bellaria.quickplay.ui.newservice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellaria.quickplay.R;

public class ServiceOpenDialog extends Dialog {

    private String content;
    private Context context;
    private TextView tvContent;
    private TextView btnOk;

    public ServiceOpenDialog(Context context, String content) {
        super(context, R.style.dialog);
        this.content = content;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets a fully transparent window background before the layout is applied, so the default
        // window frame does not show around dialog_tips_service_open.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips_service_open);
        tvContent = (TextView) findViewById(R.id.tips_content);
        btnOk = (TextView) findViewById(R.id.btn_ok);
        tvContent.setText(content);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
