/*
 * Searches gifts by keyword, shows the results page by page, and lets the user open a gift or
 * claim it in place. initView runs the first search with the "key_words" intent extra. After that,
 * searches come from the search button or the keyboard's search action, and each one resets
 * pageNum to 1; reaching the end of the list raises pageNum by one and fetches more. The presenter
 * answers in showSearchResult, which chooses a load status from the response code and the page.
 * Claims return in showTakeGiftResult, which drops claimed gifts unless their pay_condition is
 * "1". keyword and pageNum are shared by all these paths.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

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
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.GameGiftBean;
import com.bellaria.quickplay.bean.GiftSearchBean;
import com.bellaria.quickplay.event.MyGiftEvent;
import com.bellaria.quickplay.net.bean.TakeGiftBean;

import org.greenrobot.eventbus.EventBus;

public class SearchGiftActivity extends BaseActivity implements GiftSearchContract.GiftSearchView {

    @BindView(R.id.gift_search)
    EditText etSearch;
    @BindView(R.id.search_num)
    TextView tvNum;
    @BindView(R.id.result_list)
    RecyclerView resultList;

    private GameGiftAdapter giftAdapter;
    private String keyword;
    private int pageNum = 1;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_gift_search_result;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    protected GiftSearchPresenterImpl createPresenter() {
        return new GiftSearchPresenterImpl();
    }

    @Override
    protected void initView() {
        // init mine data
        keyword = getIntent().getStringExtra("key_words");
        ((GiftSearchPresenterImpl) mPresenter).searchGifts(keyword, pageNum);
        etSearch.setText(keyword);
        // Puts the cursor after the prefilled keyword. The "key_words" extra must be present,
        // because getStringExtra returns null when it is missing and length() would then throw.
        etSearch.setSelection(keyword.length());
        // setup result list
        giftAdapter = new GameGiftAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        resultList.setLayoutManager(layoutManager);
        resultList.setAdapter(giftAdapter);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // 按下搜索键时从第一页重新搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN)) {
                    keyword = etSearch.getText().toString();
                    // Empty input logs a hint and sends no request.
                    if (TextUtils.isEmpty(keyword)) {
                        LogHelper.logMessage("请输入关键字");
                        return true;
                    }
                    pageNum = 1;
                    ((GiftSearchPresenterImpl) mPresenter).searchGifts(keyword, pageNum);
                    return true;
                }
                return false;
            }
        });

        // set load more event
        giftAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // pageNum is raised before the request. If the request fails, showSearchResult
                // steps it back down.
                pageNum ++;
                ((GiftSearchPresenterImpl) mPresenter).searchGifts(keyword, pageNum);
            }
        });
        // set item click event
        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GameGiftBean bean = (GameGiftBean)adapter.getData().get(position);
                if (bean == null) {
                    return;
                }
                GiftDetailActivity.start(mContext, bean.id);
            }
        });
        giftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!UserPrefs.isLoggedIn()) {
                    LogHelper.logMessage("请先登录");
                    toBaseLogin(null);
                    return;
                }

                // The row position goes with the claim, so showTakeGiftResult can find and update
                // the same row.
                GameGiftBean giftbag = (GameGiftBean) adapter.getData().get(position);
                if (giftbag == null) {
                    return;
                }
                ((GiftSearchPresenterImpl) mPresenter).takeGift(giftbag.id, position);
            }
        });
    }

    @OnClick(R.id.btn_search)
    protected void onSearch(View v) {
        keyword = etSearch.getText().toString();
        // Same rule as the keyboard action: empty input sends no request, and a valid keyword
        // restarts from page 1.
        if (TextUtils.isEmpty(keyword)) {
            LogHelper.logMessage("请输入关键字");
            return;
        }
        pageNum = 1;
        ((GiftSearchPresenterImpl) mPresenter).searchGifts(keyword, pageNum);
    }

    @OnClick(R.id.back)
    protected void onBack(View v) {
        finish();
    }

    @OnClick(R.id.cancel)
    protected void onCancel(View v) {
        finish();
    }

    @Override
    public void showSearchResult(GiftSearchBean data, int code, String message) {
       // Code 200 is a success. The status is 1 for the first page and 3 for later pages; a
       // failure uses 2 or 4 in the same way.
       if (code == 200){
           // This count comes from the server's total_num. After a claim, showTakeGiftResult
           // replaces it with the local row count.
           tvNum.setText("找到" + data.total_num + "个礼包");
           int loadStatus = 1;
           if (pageNum != 1) {
               loadStatus = 3;
           }
           setLoadDataResult(giftAdapter, data.list, loadStatus);
       }else {
           LogHelper.logMessage(message);
           int loadStatus = 2;
           if (pageNum != 1) {
               loadStatus = 4;
               // Stepping pageNum back lets the next load-more retry the same page. Example: page
               // 3 fails, pageNum returns to 2, and the next scroll asks for page 3 again.
               pageNum--;
           }
           // On failure, data may be null, so the list argument falls back to null.
           setLoadDataResult(giftAdapter, data == null ? null : data.list,  loadStatus);
       }
    }

    @Override
    public void showTakeGiftResult(TakeGiftBean data, int position, boolean isNetError, int errorCode, String errorMsg) {
        if (isNetError) {
            LogHelper.logMessage("网络错误");
            return;
        }
        if (errorCode == 1032) {
            LogHelper.logMessage(errorMsg);
            toBaseLogin(null);
            return;
        }
        if (errorCode == 200) {
            EventBus.getDefault().post(new MyGiftEvent("" + data.recive_num));
            if (giftAdapter == null) {
                return;
            }
            // Ignores a claim result whose position is past the end of the current list.
            if (giftAdapter.getData().size() <= position) {
                return;
            }
            // Gifts with pay_condition "1" stay in the list. Other gifts are removed and the count
            // text shows the local size, which can differ from total_num. Example: 10 rows from a
            // total of 25 become 9 rows, and the text then reports 9.
            if (!"1".equals(((GameGiftBean) giftAdapter.getData().get(position)).pay_condition)) {
                giftAdapter.getData().remove(position);
                tvNum.setText("找到" + giftAdapter.getData().size() + "个礼包");
            }
            giftAdapter.notifyDataSetChanged();
        } else {
            LogHelper.logMessage(errorMsg);
        }
    }
}
