// Stand-in for hongyangAndroid's TagFlowLayout: a small working replacement written from this project's calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A FlowLayout whose children are the views of a TagAdapter. */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.setOnDataChangedListener(this);
        onChanged();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
        for (int i = 0; i < getChildCount(); i++) bindClick(getChildAt(i), i);
    }

    /** Makes the tags again from the adapter. */
    @SuppressWarnings("unchecked")
    @Override
    public void onChanged() {
        removeAllViews();
        if (mTagAdapter == null) return;
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            // Each view is added as it is, unlike the library, which wraps it in a checkable
            // TagView and tracks selection, so no tag is ever selected here.
            addView(tag);
            bindClick(tag, i);
        }
    }

    private void bindClick(View tag, int position) {
        if (mOnTagClickListener != null) {
            tag.setOnClickListener(v -> mOnTagClickListener.onTagClick(v, position, this));
        }
    }
}
