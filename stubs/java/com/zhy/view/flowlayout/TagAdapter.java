// Stand-in for hongyangAndroid's TagAdapter: a small working replacement written from this project's calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/** Makes one view per item for a TagFlowLayout. */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** The list changed: the layout makes its tags again. */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) mOnDataChangedListener.onChanged();
    }

    /**
     * Only getView is abstract here; the library's selection hooks (onSelected, unSelected) and
     * its preset selected list are absent from this stub.
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}
