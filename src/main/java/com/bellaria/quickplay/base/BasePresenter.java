/*
 * Base of the presenters: holds the attached screen and the paging state that refresh and loadMore
 * share.
 */
package com.bellaria.quickplay.base;

public class BasePresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter {

    protected T mView;

    protected boolean mIsRefresh;

    protected int mPage;

    @Override
    @SuppressWarnings("unchecked")
    public void attachView(BaseContract.BaseView view) {
        // The cast is unchecked, so a view that is not a T fails only later, when mView is used as
        // a T.
        mView = (T) view;
    }

    @Override
    public void detachView() {
        if (mView != null) {
            mView = null;
        }
    }

    /**
     * Returns 1 while refreshing and 3 after loadMore, matching loadType in BaseFragment's list
     * helpers.
     */
    public int getLoadType() {
        return mIsRefresh ? 1 : 3;
    }

    public void refresh() {
        // Each loadMore then adds one, so the pages go 1, 2, 3. A loadMore before any refresh
        // starts from 0 and asks for page 1.
        mPage = 1;
        mIsRefresh = true;
        if (mView != null)
            mView.showLoading();
    }

    /**
     * Advances the page before any request, so the first load-more after refresh asks for page 2.
     */
    public void loadMore() {
        mPage++;
        mIsRefresh = false;
    }
}
