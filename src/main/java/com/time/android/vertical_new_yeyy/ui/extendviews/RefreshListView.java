/*
 * ListView with hidden header and footer text rows that turns a downward pull into onRefresh and
 * reaching the last row into onLoadMore. The refreshing and loadingMore flags block repeat calls
 * until the owner calls refreshComplete or loadMoreComplete. Load-more also needs the footer to be
 * visible and no refresh in progress, so the owner enables paging with setShowFooter and stops it
 * with setHideFooter.
 */
package com.time.android.vertical_new_yeyy.ui.extendviews;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView header;
    private final TextView footer;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * -1 marks that no ACTION_DOWN position has been recorded for the current gesture.
     */
    private float downY = -1;

    public RefreshListView(Context context) {
        super(context);
        header = new TextView(context);
        header.setText("下拉刷新");
        footer = new TextView(context);
        footer.setText("加载更多");
        // Added in the constructor, before any adapter is set, and not selectable; they stay GONE
        // until the show methods are called.
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        header.setVisibility(View.GONE);
        footer.setVisibility(View.GONE);
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        if (listener != null && !refreshing) {
            refreshing = true;
            listener.onRefresh();
        }
    }

    public void loadMore() {
        // The footer's visibility doubles as the "more pages exist" switch; a hidden footer blocks
        // onLoadMore entirely.
        if (listener != null && !loadingMore && !refreshing && footer.getVisibility() == View.VISIBLE) {
            loadingMore = true;
            listener.onLoadMore();
        }
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    public void setShowFooter() {
        footer.setVisibility(View.VISIBLE);
    }

    public void setHideFooter() {
        footer.setVisibility(View.GONE);
    }

    public void setShowHeader() {
        header.setVisibility(View.VISIBLE);
    }

    public void setHideHeader() {
        header.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // A refresh needs the list scrolled to the top and the finger to move down more than
            // 100 px between down and up; down at 200 and up at 350 gives 150 and triggers.
            if (downY >= 0 && getFirstVisiblePosition() == 0 && ev.getY() - downY > 100) {
                refresh();
            }
            downY = -1;
        }
        // Always delegates to super, so ordinary scrolling and clicks still work during a pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the header and footer rows, so at least one real row is needed;
        // with 10 videos the total is 12, and load-more fires once first plus visible reaches 12.
        if (totalItemCount > getHeaderViewsCount() + getFooterViewsCount() && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadMore();
        }
    }
}
