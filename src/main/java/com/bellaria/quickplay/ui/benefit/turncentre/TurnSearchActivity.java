/*
 * Reuses the turn-centre screen as a search page, with the same layout, adapter and
 * TurnCentreListPresenter but with the initial list load, pull-to-refresh and load-more turned
 * off. Each change to the search text requests matching games, and an empty field clears the list.
 * The keyboard's search action requests the current keyword. Picking a result opens its welfare
 * screen through the parent's handler and then closes this page.
 */
package com.bellaria.quickplay.ui.benefit.turncentre;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.net.bean.TransferGameListBean;
import com.bellaria.quickplay.ui.widget.SimpleTextWatcher;
import com.bellaria.quickplay.util.LogHelper;

import java.util.List;

public class TurnSearchActivity extends TurnCentreActivity implements TextView.OnEditorActionListener {

    public static void start2(BaseActivity activity) {
        Intent starter = new Intent(activity, TurnSearchActivity.class);
        activity.startActivity(starter);
    }

    @Override
    protected void initView() {
        // super.initView still requests the points description and calls loadData, which does
        // nothing here. The list therefore starts empty, and pageIndex stays at 1 because nothing
        // here calls refresh or loadMore.
        super.initView();
        ivBack.setOnClickListener(this::onBackClick);
        // Undoes the parent's setFocusable(false), so the field takes typing and gets focus when
        // the page opens.
        tvTurnSearch.setFocusable(true);
        tvTurnSearch.setFocusableInTouchMode(true);
        tvTurnSearch.requestFocus();
        tvTurnSearch.setOnEditorActionListener(this);
        tvTurnSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                if (TextUtils.isEmpty(content)) {
                    adapter.setNewData(null);
                } else {
                    ((TurnCentreListPresenter) mPresenter).requestGameList(content);
                }
            }
        });
        // Detached after super.initView, which had attached them.
        refresh.setEnabled(false);
        refresh.setOnRefreshListener(null);
        adapter.setOnLoadMoreListener(null, rlvTurn);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false in every branch leaves the event unhandled, so the editor's default
        // action still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN)) {
            String keyword = tvTurnSearch.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                LogHelper.logMessage("请输入关键字");
                return false;
            }
            hideInput(tvTurnSearch);
            ((TurnCentreListPresenter) mPresenter).requestGameList(keyword);
            return false;
        }
        return false;
    }

    @Override
    protected void loadData() {
        // Results are loaded only from the search keyword
    }

    @Override
    public void onBackPressed() {
        hideInput(tvTurnSearch);
        super.onBackPressed();
    }

    @Override
    public void onTurnGameSearch(View v) {
        // Already on the search screen
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The parent starts ChoiceWelfareActivity first, and finish then removes this search page
        // from the back stack.
        super.onItemClick(adapter, view, position);
        finish();
    }

    @Override
    public void showGames(int what, List<TransferGameListBean> list) {
        setLoadDataResultWithEmpty(adapter, refresh, list, what, "没有找到您搜索的游戏", R.drawable.ic_no_zixun);
    }
}
