/*
 * Runs the game search screen. One layout holds three states: the history and hot-search panel
 * (llBottom), a live keyword suggestion list and a paged result list. Each edit to the box clears
 * the results and, for non-empty text, calls loadKeywords, which hides the panel when suggestions
 * arrive. Each way of submitting a query saves the term with saveHistory, resets page to 1 and
 * calls the presenter's searchGame2; the answer comes back through showResults. History lives in
 * searchHistory and in the database table behind searchInfoDao, which saveHistory rewrites on each
 * save, so both hold at most ten entries with the newest first.
 */
package com.bellaria.quickplay.ui.home.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.AnalyticsUtils;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.StatusBarUtils;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.HomeSearchBean;
import com.bellaria.quickplay.bean.KeywordGameBean;
import com.bellaria.quickplay.bean.SearchGameResultEntity;
import com.bellaria.quickplay.bean.SearchInfo;
import com.bellaria.quickplay.db.DBHelper;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索主页面
 */
public class GameSearchActivity extends BaseActivity implements SearchContract.SearchView {

    @BindView(R.id.clear_search_history)
    ImageView ivClearHistory;//清除历史

    @BindView(R.id.search_history_list)
    TagFlowLayout mTflHistory;//历史记录
    @BindView(R.id.ll_history)
    LinearLayout llHistory;//历史记录区域
    @BindView(R.id.home_hot_list)
    RecyclerView recyclerView;//热搜区域

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom; //历史记录和热搜部分
    @BindView(R.id.keyword_list)
    RecyclerView keywordList; //搜索关键列表

    @BindView(R.id.et_game_search)
    EditText etSearch; //搜索框

    @BindView(R.id.game_search_result_list)
    RecyclerView resultRecyler; //搜索结果
    @BindView(R.id.refresh_search)
    SwipeRefreshLayout refreshLL;
    @BindView(R.id.tips_no_search)
    TextView tvTips; //搜索结果为空

    /**
     * The same list object is wrapped by historyAdapter, so it is only changed in place and never
     * reassigned.
     */
    private List<SearchInfo> searchHistory; //搜索历史

    private List<SearchGameResultEntity> searchResults; //搜索结果列表
    private SearchGameAdapter resultAdapter;

    private SearchInfoDao searchInfoDao; //数据库表
    private HistoryTagAdapter historyAdapter; //搜索历史Adapter

    /**
     * Filled by loadHotSearch. Its first entry becomes the box hint, and a submit with an empty
     * box searches that entry instead.
     */
    private List<HomeSearchBean.HomeSearchData> hotGames; //热门搜素
    private HomeHotGameAdapter hotGameAdapter;

    /**
     * Shared with keywordAdapter. It is emptied when the box is cleared and when results are
     * shown, so the suggestions never cover a result list.
     */
    private List<KeywordGameBean.KeywordBean> keywords; //关键字搜索
    private KeywordAdapter keywordAdapter; //关键字搜索Adapter
    /**
     * The last submitted term. Load-more reuses it, so every search path sets it before calling
     * searchGame2.
     */
    private String keyword;
    /**
     * One-based page number. New searches reset it to 1 and load-more increments it. showResults
     * reads it to choose the empty tip and the load mode.
     */
    private int page = 1;
    /**
     * The one suggestion request in flight. It is disposed before a new request, when the box
     * empties, when results arrive and in onDestroy, so a late reply cannot bring suggestions back
     * over the results.
     */
    private Disposable keywordDisposable; //关键字请求

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // The result is later cast to SearchPresenterImpl, so any override of createPresenter must
        // return that type or a subclass.
        return createPresenter();
    }

    /**
     * Opens the screen with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent myIntent = new Intent();
        myIntent.setClass(context, GameSearchActivity.class);
        context.startActivity(myIntent);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarStyle(this, true, false);
        StatusBarUtils.setDarkStatusIcons(true, this);
        StatusBarUtils.setStatusBarColor2(this, 0);
        // Pull-to-refresh is turned off; more results come only through the adapter's load-more.
        refreshLL.setEnabled(false);
        searchResults = new ArrayList<>();
        resultAdapter = new SearchGameAdapter(searchResults);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultRecyler.setLayoutManager(linearLayoutManager);
        resultRecyler.setAdapter(resultAdapter);
        resultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the next page of the stored keyword, so after page 1 of "abc" it
                // requests page 2 of "abc".
                page++;
                ((SearchPresenterImpl) mPresenter).searchGame2(keyword, page);
            }
        }, resultRecyler);
        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchGameResultEntity data = (SearchGameResultEntity) adapter.getData().get(position);
                if (data == null) return;
                GameDetailActivity.start(mContext, data.id);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN)) {
                    keyword = etSearch.getText().toString();
                    if (TextUtils.isEmpty(keyword)) {
                        LogHelper.logMessage("请输入关键字");
                        return false;
                    }
                    SearchInfo searchInfo = new SearchInfo();
                    searchInfo.name = keyword;
                    saveHistory(searchInfo);
                    hideInput(etSearch);
                    page = 1;
                    ((SearchPresenterImpl) mPresenter).searchGame2(keyword, page);
                    return false;
                }
                return false;
            }
        });
        // The order matters: initHistoryAndHotList creates searchInfoDao, hotGames and
        // hotGameAdapter, which initListeners and loadHistory use. initKeywordList must run before
        // any text change reaches afterTextChanged.
        initHistoryAndHotList();
        initListeners();
        initKeywordList();
        loadHistory();
        loadHotSearch();
    }

    protected SearchPresenterImpl createPresenter() {
        return new SearchPresenterImpl();
    }

    @OnClick(R.id.game_search_back)
    protected void onBack(View view) {
        finish();
    }

    @OnClick(R.id.game_search_tv)
    protected void onSearch(View view) {
        // With an empty box and hot games [A, B], the query becomes "A". With an empty box and no
        // hot games, it only logs and stops. The text is not trimmed, so "  " is searched as
        // typed.
        AnalyticsUtils.reportEvent("0_2_3");
        String query = etSearch.getText().toString();
        if (TextUtils.isEmpty(query) && hotGames.size() < 1) {
            LogHelper.logMessage("请输入关键字");
            return;
        }
        SearchInfo searchInfo = new SearchInfo();
        if (TextUtils.isEmpty(query) && hotGames.size() > 0) {
            searchInfo.name = hotGames.get(0).game_name;
        } else {
            searchInfo.name = query;
        }
        saveHistory(searchInfo);
        hideInput(etSearch);
        page = 1;
        keyword = searchInfo.name;
        ((SearchPresenterImpl) mPresenter).searchGame2(searchInfo.name, page);
    }

    private void initHistoryAndHotList() {
        // Takes the DAO here because saveHistory, loadHistory and clearHistory all need it.
        searchInfoDao = DBHelper.getInstance().getDaoSession().getSearchInfoDao();
        //历史
        searchHistory = new ArrayList<>();
        historyAdapter = new HistoryTagAdapter(searchHistory);
        mTflHistory.setAdapter(historyAdapter);

        //热搜
        hotGames = new ArrayList<>();
        hotGameAdapter = new HomeHotGameAdapter(hotGames);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(hotGameAdapter);
    }

    private void initListeners() {
        ivClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });

        // Applies the same rules as onSearch to the keyboard's search action. It returns true to
        // consume the action, and returns false for any other action so the default handling runs.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN)) {
                    AnalyticsUtils.reportEvent("0_2_3");
                    String query = etSearch.getText().toString();
                    if (TextUtils.isEmpty(query) && hotGames.size() < 1) {
                        LogHelper.logMessage("请输入关键字");
                        return true;
                    }
                    SearchInfo searchInfo = new SearchInfo();
                    if (TextUtils.isEmpty(query) && hotGames.size() > 0) {
                        searchInfo.name = hotGames.get(0).game_name;
                    } else {
                        searchInfo.name = query;
                    }

                    saveHistory(searchInfo);
                    hideInput(etSearch);
                    page = 1;
                    keyword = searchInfo.name;
                    ((SearchPresenterImpl) mPresenter).searchGame2(searchInfo.name, page);
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change first drops the current results. A blank trimmed text then cancels
                // the suggestion request, shows the history and hot panel again and empties the
                // suggestions.
                String key = etSearch.getText().toString().trim();
                resultAdapter.setNewData(null);
                resultAdapter.notifyDataSetChanged();
                if (TextUtils.isEmpty(key)) {
                    if (keywordDisposable != null) keywordDisposable.dispose();
                    llBottom.setVisibility(View.VISIBLE);
                    keywords.clear();
                    keywordAdapter.notifyDataSetChanged();
                    return;
                }

                // One request per change; loadKeywords disposes the previous request, so only the
                // newest text's suggestions are applied.
                loadKeywords(key);
            }
        });

        mTflHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Saving an existing entry moves it to the front. setText below also fires
                // afterTextChanged and starts a suggestion request, which showResults later
                // disposes.
                SearchInfo searchInfo = searchHistory.get(position);

                saveHistory(searchInfo);
                etSearch.setText(searchInfo.name);
                etSearch.setSelection(searchInfo.name.length());
                hideInput(etSearch);
                page = 1;
                keyword = searchInfo.name;
                ((SearchPresenterImpl) mPresenter).searchGame2(searchInfo.name, page);
                return true;
            }
        });

        hotGameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeSearchBean.HomeSearchData data = (HomeSearchBean.HomeSearchData) adapter.getData().get(position);

                SearchInfo searchInfo = new SearchInfo();
                searchInfo.name = data.game_name;
                saveHistory(searchInfo);
                GameDetailActivity.start(mContext, data.game_id);
            }
        });
    }

    private void initKeywordList() {
        keywords = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        keywordAdapter = new KeywordAdapter(keywords);
        keywordList.setLayoutManager(linearLayoutManager);
        keywordList.setAdapter(keywordAdapter);
        keywordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchInfo searchInfo = new SearchInfo();
                searchInfo.name = keywords.get(position).game_name;
                saveHistory(searchInfo);
                // game_id is concatenated with "" to get the String id that
                // GameDetailActivity.start is given.
                GameDetailActivity.start(mContext, keywords.get(position).game_id + "");
            }
        });
    }

    public void loadHistory() {
        // Replaces the in-memory history with the table's rows and hides the history section when
        // the table is empty.
        List<SearchInfo> searchInfoList = searchInfoDao.loadAll();
        searchHistory.clear();
        if (!searchInfoList.isEmpty()) {
            llHistory.setVisibility(View.VISIBLE);
            searchHistory.addAll(searchInfoList);

            historyAdapter.notifyDataChanged();
        } else {
            llHistory.setVisibility(View.GONE);
        }

    }

    /**
     * Removes an entry with the same name, puts the new one first, then rewrites the whole table.
     * For example, saving "b" into [a, b, c] gives [b, a, c]. With eleven entries only the first
     * ten are written, and loadHistory then reloads those ten, so the oldest entry is dropped from
     * memory too.
     */
    private void saveHistory(SearchInfo searchInfo) {
        //判断是否已经存在
        SearchInfo si = null;
        for (SearchInfo item : searchHistory) {
            if (item.name.equals(searchInfo.name)) {
                si = item;
                break;
            }
        }
        if (si != null) {
            searchHistory.remove(si);
        }

        searchHistory.add(0, searchInfo);
        searchInfoDao.deleteAll();
        // 最多保存10条历史
        if (searchHistory.size() <= 10) {
            for (SearchInfo item : searchHistory) {
                searchInfoDao.save(item);
            }
        } else {
            for (int i = 0; i < 10; i++) {
                searchInfoDao.save(searchHistory.get(i));
            }
        }
        loadHistory();
    }

    private void clearHistory() {
        searchHistory.clear();
        searchInfoDao.deleteAll();
        // The tag layout is refreshed through onChanged, because the history list was emptied in
        // place.
        mTflHistory.onChanged();
        llHistory.setVisibility(View.GONE);
    }

    @SuppressLint("CheckResult")
    private void loadKeywords(final String keyword) {
        // The keyword is given to the adapter before the request is sent, so rows bound from then
        // on use the new keyword.
        keywordAdapter.setKeyword(keyword);
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("keyword", keyword);
        if (keywordDisposable != null) keywordDisposable.dispose();
        keywordDisposable = RetrofitManager.create(ApiService.class)
                .getKeywordGame(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        BaseResult<KeywordGameBean> result = (BaseResult<KeywordGameBean>) o;
                        // INVISIBLE hides the panel but keeps its space; showResults uses GONE
                        // instead.
                        llBottom.setVisibility(View.INVISIBLE);
                        keywords.clear();
                        keywords.addAll(result.getData().list);
                        keywordAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogHelper.logMessage("获取异常");
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadHotSearch() {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        // Unlike loadKeywords, this request is composed with bindToLife() and is not stored, so it
        // is never cancelled by hand.
        RetrofitManager.create(ApiService.class)
                .getHomeHotSearch(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        BaseResult<HomeSearchBean> result = (BaseResult<HomeSearchBean>) o;
                        hotGames.clear();
                        hotGames.addAll(result.getData().list);
                        hotGameAdapter.notifyDataSetChanged();
                        if (hotGames != null && hotGames.size() > 0) {
                            if (etSearch != null) {
                                // The hint shows the same name that an empty-box search falls back
                                // to.
                                etSearch.setHint(hotGames.get(0).game_name);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.getMessage();
                    }
                });
    }

    @Override
    public void showResults(List<SearchGameResultEntity> result) {
        // Clears any pending or shown suggestions, so the list that arrives is the only thing
        // visible.
        if (keywordDisposable != null) keywordDisposable.dispose();
        llBottom.setVisibility(View.GONE);
        keywords.clear();
        keywordAdapter.notifyDataSetChanged();
        // The "no results" tip appears only when page 1 is empty; an empty later page keeps it
        // hidden.
        if (result == null || result.size() == 0) {
            if (page == 1) {
                tvTips.setVisibility(View.VISIBLE);
            } else {
                tvTips.setVisibility(View.GONE);
            }
        } else {
            tvTips.setVisibility(View.GONE);
        }
        // Passes mode 1 for the first page and 3 for later pages.
        setLoadDataResult(resultAdapter, refreshLL, result, page != 1 ? 3 : 1);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_game_search_result;
    }

    @Override
    protected void onDestroy() {
        // Disposes the suggestion request before the base teardown, because that request is not
        // bound to the lifecycle.
        if (keywordDisposable != null) keywordDisposable.dispose();
        super.onDestroy();
    }

    /**
     * Each history tag is inflated from item_search_tag and cast to TextView, so that layout's
     * root must be a TextView.
     */
    private class HistoryTagAdapter extends TagAdapter<SearchInfo> {
        public HistoryTagAdapter(List<SearchInfo> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, SearchInfo searchInfo) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_search_tag,
                    parent, false);
            tv.setText(searchInfo.getName());
            return tv;
        }
    }
}
