/*
 * Shows a two-column, paged grid of catalog blocks with keyword search, and hands back the block
 * the user picks. The presenter loads pages and calls onCatalogLoaded or onSearchLoaded. Every
 * successful catalog page is also added to blocks, so clearing the search box can show the catalog
 * again without a new request. The searching flag decides whether load-more pages through the
 * catalog or through search results. finishWithBlock either returns the pick to the caller or
 * opens NewInvitationActivity, depending on the extra that started the screen.
 */
package com.bellaria.quickplay.ui.discover.gamecircle.selectblock;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.InvitationCatalogBean;
import com.bellaria.quickplay.ui.discover.gamecircle.newinvitation.NewInvitationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 选择版块页面
 */

public class SelectBlockActivity extends BaseActivity
        implements SelectBlockContract.SelectBlockView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.game_recycler)
    RecyclerView recyclerView;

    /**
     * Created in initView; serves catalog rows and search rows alike.
     */
    private GameBlockAdapter blockAdapter;
    /**
     * Collects every successfully loaded catalog page, in arrival order. Search results are never
     * added.
     */
    private List<InvitationCatalogBean> blocks;
    /**
     * Read from the "is_for_result" extra; true only when the screen was opened through
     * startForResult.
     */
    private boolean forResult;
    /**
     * Set by a search and cleared when the box is emptied; it routes load-more to loadMoreSearch
     * or loadNextPage.
     */
    private boolean searching;

    /**
     * Opens the screen without the result extra, so a pick goes on to NewInvitationActivity.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectBlockActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The boolean is stored under "is_for_result", and the caller receives the pick in
     * onActivityResult under request code 2019.
     */
    public static void startForResult(Activity activity, boolean withoutEmptyBlock) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectBlockActivity.class);
        intent.putExtra("is_for_result", withoutEmptyBlock);
        activity.startActivityForResult(intent, 2019);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_select_block;
    }

    /**
     * Delegates to createPresenter, which returns the concrete SelectBlockPresenter that the
     * listeners cast mPresenter to.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    protected SelectBlockPresenter createPresenter() {
        return new SelectBlockPresenter();
    }

    /**
     * Sets up the grid, adapter and listeners before the final loadFirstPage call, so that blocks
     * and blockAdapter already exist when the first page arrives.
     */
    @Override
    protected void initView() {
        tvTitle.setText("选择版块");

        forResult = getIntent().getBooleanExtra("is_for_result", false);
        blocks = new ArrayList<>();
        blockAdapter = new GameBlockAdapter(null);
        // A grid with two columns, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(blockAdapter);
        blockAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InvitationCatalogBean bean = (InvitationCatalogBean) adapter.getData().get(position);
                finishWithBlock(bean);
            }
        });

        // When the list asks for more rows, a search pages through results for the stored keyword;
        // otherwise the next catalog page is fetched.
        blockAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (searching) {
                    ((SelectBlockPresenter) mPresenter).loadMoreSearch();
                } else {
                    ((SelectBlockPresenter) mPresenter).loadNextPage();
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box ends search mode and shows the collected catalog again with load
                // mode 1, the same mode the presenter uses for a first page.
                if (TextUtils.isEmpty(etSearch.getText())) {
                    if (blocks != null) {
                        searching = false;
                        setLoadDataResult(blockAdapter, blocks, 1);
                    }
                }
            }
        });

        //增加搜索事件监听
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Uses the same trigger as the dialog's search box. A non-empty keyword switches
                // to search mode before the request, so later load-more calls page through search
                // results.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN)) {
                    String keyWord = etSearch.getText().toString();
                    if (TextUtils.isEmpty(keyWord)) {
                        LogHelper.logMessage("请输入关键字");
                    } else {
                        searching = true;
                        ((SelectBlockPresenter) mPresenter).search(keyWord);
                    }

                }
                // Returning false leaves the event unconsumed.
                return false;
            }
        });

        ((SelectBlockPresenter) mPresenter).loadFirstPage();
    }

    @OnClick(R.id.ivBack)
    protected void onBack(View view) {
        finish();
    }

    @OnClick(R.id.clear_search)
    protected void onClearSearch(View view) {
        etSearch.setText(null);
    }

    /**
     * Uses the same empty-keyword check and search-mode switch as the keyboard action.
     */
    @OnClick(R.id.tvSearch)
    protected void goSearch(View view) {
        String keyWord = etSearch.getText().toString();
        if (TextUtils.isEmpty(keyWord)) {
            LogHelper.logMessage("请输入关键字");
            return;
        }
        searching = true;
        ((SelectBlockPresenter) mPresenter).search(keyWord);
    }

    /**
     * Builds a block with id "1" and an empty relation_game_name, and finishes with it just as
     * with a tapped row.
     */
    @OnClick(R.id.no_select)
    protected void onNoSelect(View view) {
        InvitationCatalogBean bean = new InvitationCatalogBean();
        bean.id = "1";
        bean.relation_game_name = "";
        finishWithBlock(bean);
    }

    /**
     * A 200 code appends the page to the cache before showing it; any other code, including the
     * presenter's error code 88, only logs the message.
     */
    @Override
    public void onCatalogLoaded(int code, String msg, List<InvitationCatalogBean> list, int loadMode) {
        if (code == 200) {
            blocks.addAll(list);
            setLoadDataResult(blockAdapter, list, loadMode);
        } else {
            LogHelper.logMessage(msg);
        }
    }

    /**
     * Search pages are shown but not cached, so clearing the box brings back only catalog data.
     */
    @Override
    public void onSearchLoaded(int code, String msg, List<InvitationCatalogBean> list, int loadMode) {
        if (code == 200) {
            setLoadDataResult(blockAdapter, list, loadMode);
        } else {
            LogHelper.logMessage(msg);
        }
    }

    /**
     * With forResult the bean goes back as the "game_block" extra with RESULT_OK; otherwise
     * NewInvitationActivity opens with it. Both paths close this screen.
     */
    private void finishWithBlock(InvitationCatalogBean bean) {
        if (forResult) {
            Intent intent = new Intent();
            intent.putExtra("game_block", bean);
            setResult(Activity.RESULT_OK, intent);
        } else {
            NewInvitationActivity.start(this, bean);
        }
        finish();
    }
}
