/*
 * Shows search results for one category inside a fragment, taking the category number from the
 * "type" argument. It shares SearchPresenter and SearchAdapter with the search activity. Load-more
 * raises page and requests the next page with the keyword field. showSearchResult treats page 1 as
 * a new result set and other pages as load-more results. Tapping a result opens its URL in
 * H5Activity with the user token.
 */
package com.bellaria.quickplay.ui.information;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.bean.InformationSearchList;
import com.bellaria.quickplay.ui.H5Activity;
import com.bellaria.quickplay.util.UserPrefs;

public class InformationSearchFragment extends BaseFragment<SearchPresenter> implements SearchContract.SearchViewContract {
    @BindView(R.id.no_search)
    TextView noSearch;
    @BindView(R.id.search_information_list)
    RecyclerView searchList;
    private SearchAdapter adapter;
    private String keyword;
    private int page;
    /**
     * Category number from the arguments, sent as category with each search request.
     */
    private int type;

    public InformationSearchFragment() {
    }

    @Override
    protected SearchPresenter initPresenter() {
        return createPresenter();
    }

    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.frag_information_search;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        // Needs an arguments bundle: with none, getArguments() returns null and this throws. A
        // missing "type" key yields 0.
        type = getArguments().getInt("type");
        adapter = new SearchAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchList.setLayoutManager(layoutManager);
        searchList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so page names the page just asked for when
                // showSearchResult runs.
                page++;
                mPresenter.searchInformation2(type, keyword, page);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null entry at the clicked position is skipped.
                InformationSearchList.InformationBean item = (InformationSearchList.InformationBean) adapter.getData().get(position);
                if (item != null) {
                    H5Activity.start(mActivity,item.url,UserPrefs.getUserToken());
                }
            }
        });
    }

    @Override
    public void showSearchResult(InformationSearchList list) {
        if (page == 1) {
            // The empty notice is updated only for page-1 results; later pages leave it as is.
            if (list.list == null || list.list.size() == 0) {
                noSearch.setVisibility(View.VISIBLE);
            } else {
                noSearch.setVisibility(View.GONE);
            }
            // Uses BaseFragment's setLoadResult with code 1 for a new result set and 3 for a later
            // page.
            setLoadResult(adapter,list.list,1);
        }else {
            setLoadResult(adapter,list.list,3);
        }
    }

}
