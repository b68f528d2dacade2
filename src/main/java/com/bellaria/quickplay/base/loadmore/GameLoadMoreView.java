/*
 * A footer for paged lists that maps the adapter library's load-more states onto the views of
 * layout_game_load_more.
 */
package com.bellaria.quickplay.base.loadmore;

import com.bellaria.quickplay.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The list footer of the app's paged lists: loading, failed (tap to retry) and, when showEnd is 1,
 * the "no more" end line.
 */
public class GameLoadMoreView extends LoadMoreView {
    private final int showEnd;

    /**
     * showEnd 1 turns the end line on; any other value leaves it off.
     */
    public GameLoadMoreView(int showEnd) {
        this.showEnd = showEnd;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_game_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        // 0 gives no end view id, so no view is switched on for the ended state.
        return showEnd == 1 ? R.id.load_more_end : 0;
    }
}
