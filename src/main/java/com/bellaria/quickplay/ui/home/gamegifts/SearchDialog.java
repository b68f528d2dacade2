/*
 * Shows a full-screen search box for gifts. On a non-empty keyword it opens SearchGiftActivity
 * with the keyword under the key_words extra and closes itself. onCreate inflates the layout,
 * binds the views and attaches the listeners. The search button and the keyboard search action run
 * the same check, and an empty keyword is only logged while the dialog stays open. When the dialog
 * appears it focuses the input and asks for the soft keyboard, and show() stretches the window to
 * fill the screen from the bottom edge.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.LogHelper;

/**
 * 作用描述:礼包搜索
 */
public class SearchDialog extends Dialog {

    private EditText searchInput;
    private ImageView backButton;
    private TextView searchButton;
    private TextView cancelButton;

    public SearchDialog(Context context) {
        // The search_dialog style supplies the window theme; the size and position come from
        // show().
        super(context, R.style.search_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gift_search);
        // Views must be bound before setListeners runs, because it dereferences all four of them.
        bindViews();
        init();
        setListeners();
    }

    private void bindViews(){
        backButton = findViewById(R.id.dialog_back);
        searchInput = findViewById(R.id.dialog_gift_search);
        searchButton = findViewById(R.id.tv_search);
        cancelButton = findViewById(R.id.gift_search_cancel);
    }

    private void init(){

    }

    private void setListeners(){
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String query = searchInput.getText().toString();
                if (TextUtils.isEmpty(query)) {
                    // An empty keyword is only logged; nothing is shown to the user and the dialog
                    // stays open.
                    LogHelper.logMessage("请输入关键字");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), SearchGiftActivity.class);
                    // The keyword travels as the key_words extra; the keyboard path below uses the
                    // same key.
                    intent.putExtra("key_words", query);
                    getContext().startActivity(intent);
                    dismiss();
                }

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the IME search action and any key event whose code is
                // KEYCODE_UNKNOWN; other actions return false and fall through to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN)) {
                    String query = searchInput.getText().toString();
                    if (TextUtils.isEmpty(query)) {
                        LogHelper.logMessage("请输入关键字");
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), SearchGiftActivity.class);
                        intent.putExtra("key_words", query);
                        getContext().startActivity(intent);
                        dismiss();
                    }
                    // Returning true marks the action as handled, even for an empty keyword.
                    return true;
                }
                return false;
            }
        });
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Focus is requested in the show listener because the window must be visible
                // before the soft keyboard can be shown for it.
                searchInput.setFocusable(true);
                searchInput.setFocusableInTouchMode(true);
                searchInput.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(searchInput, 0);
            }
        });
    }

    @Override
    public void show() {
        // Attributes are changed after super.show(), which creates the dialog and runs onCreate
        // the first time.
        super.show();
        Window window = this.getWindow();
        WindowManager.LayoutParams mLayoutParams = window.getAttributes();
        mLayoutParams.gravity = Gravity.BOTTOM;
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Clearing the decor view padding lets the content reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(mLayoutParams);
    }
}
