/*
 * A ListView that acts as its own scroll listener and asks a listener for more rows once the last
 * row comes into view. Each constructor registers that scroll hook. On every scroll, if a listener
 * is set and it allows loading, reaching the end adds the loading footer and calls onLoadMore.
 * setLoadingView supplies that footer, and removeLoading detaches it when a load ends.
 */
package com.zalvaza.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class EndlessListView extends ListView implements AbsListView.OnScrollListener {
    public interface EndLessListViewInterface {
        public void EndLessListView_onLoadMore();
        public boolean EndLessListView_loadMore();
    }

    private View footer;
    private EndLessListViewInterface listener;

    public EndlessListView(final Context context) {
        super(context);
        this.setOnScrollListener(this);
    }

    public EndlessListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.setOnScrollListener(this);
    }

    public EndlessListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setOnScrollListener(this);


    }

    public void setLoadingView(final int resId) {
        LayoutInflater inflater = (LayoutInflater) super.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated once with no parent and kept; it is shown only when a load starts.
        footer = inflater.inflate(resId, null);
    }

    public void removeLoading() {
        this.removeFooterView(footer);
    }

    public void setOnLoadMoreListener(final EndLessListViewInterface listener) {
        this.listener = listener;
    }

    /**
     * Scroll state is ignored; loading is driven only by positions in onScroll.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        if (listener != null) {
            // onScroll fires again on each scroll and layout, so this must return false while a
            // load is running, or the footer is added and onLoadMore called again.
            if (listener.EndLessListView_loadMore()) {
                // For example, first visible 10 and 5 visible gives 15; with 15 items in total,
                // the end is reached.
                final int last = firstVisibleItem + visibleItemCount;
                if (last >= totalItemCount) {
                    this.addFooterView(footer);
                    listener.EndLessListView_onLoadMore();
                }
            }
        }
    }
}
