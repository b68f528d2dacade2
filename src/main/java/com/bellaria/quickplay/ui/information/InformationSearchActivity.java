/*
 * Searches news by keyword from either the keyboard search action or the search button, and pages
 * through the results with infinite scroll. Both triggers reject an empty keyword, store it, reset
 * page to 1 and ask SearchPresenter for category 1. Load-more reuses the stored keyword with the
 * next page. showSearchResult treats page 1 as a fresh list and later pages as load-more results,
 * updating the empty notice only for page 1.
 */
package com.bellaria.quickplay.ui.information;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.bean.InformationSearchList;
import com.bellaria.quickplay.ui.H5Activity;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;

public class InformationSearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.SearchViewContract {
    @BindView(R.id.et_information_search)
    EditText etSearch;
    @BindView(R.id.no_search)
    TextView noSearch;
    @BindView(R.id.search_information_list)
    RecyclerView searchList;

    private SearchAdapter adapter;
    /**
     * Last keyword accepted by a search; load-more requests reuse it.
     */
    private String keyword;
    /**
     * Page of the latest request. showSearchResult reads it to tell a new search from a load-more.
     */
    private int page = 1;

    @Override
    protected SearchPresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Opens this screen with an explicit intent and no extras.
     */
    public static void start(Context context){
        Intent intent = new Intent();
        intent.setClass(context,InformationSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_search_information;
    }

    @Override
    protected void initView() {
        // Starts without data; rows come only from showSearchResult.
        adapter = new SearchAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchList.setLayoutManager(layoutManager);
        searchList.setAdapter(adapter);
        // Page is bumped before the request, so the first trigger after a search asks for page 2.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                mPresenter.searchInformation2(1, keyword, page);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data directly; a null entry is skipped
                // instead of opening a page.
                InformationSearchList.InformationBean item = (InformationSearchList.InformationBean) adapter.getData().get(position);
                if (item != null) {
                    H5Activity.start(mContext,item.url,UserPrefs.getUserToken());
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search; other actions fall through to return
                // false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = etSearch.getText().toString();
                    if (TextUtils.isEmpty(keyword)) {
                        LogHelper.logMessage("请输入关键词");
                        // Returning true marks the action as handled, so an empty keyword does not
                        // fall through to default handling.
                        return true;
                    }
                    // The qualifier is needed because the local keyword shadows the field.
                    InformationSearchActivity.this.keyword = keyword;
                    page = 1;
                    mPresenter.searchInformation2(1, keyword, page);
                }
                return false;
            }
        });
    }

    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @OnClick(R.id.cancel)
    protected void onCancel(View view) {
        finish();
    }

    @OnClick(R.id.search)
    protected void onSearch(View view) {
        // Same checks and reset as the keyboard search path, so both start from page 1.
        String keyword = etSearch.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            LogHelper.logMessage("请输入关键词");
            return;
        }
        InformationSearchActivity.this.keyword = keyword;
        page = 1;
        mPresenter.searchInformation2(1, keyword, page);
    }

    @Override
    public void showSearchResult(InformationSearchList list) {
        // page is the activity's counter when the response arrives; the response itself carries no
        // page number.
        if (page == 1) {
            // A null or empty first page shows the no-results notice; later pages never change it.
            if (list.list == null || list.list.size() == 0) {
                noSearch.setVisibility(View.VISIBLE);
            } else {
                noSearch.setVisibility(View.GONE);
            }
            setLoadDataResult(adapter,list.list, 1);
        }else {
            setLoadDataResult(adapter,list.list,3);
        }
    }


}
