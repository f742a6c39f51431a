/*
 * A vertical layout that wraps a ListView inside a SwipeRefreshLayout and adds a footer showing
 * either a loading row or a tappable error row. Pull-to-refresh calls the listener's onLoadMore.
 * Coming to rest at the end of the list switches the footer to its loading row, sets loadingMore
 * and calls onLoadComplete. The host ends each cycle with finishLoading or updateLoadState, which
 * clear loadingMore so the next stop at the end can trigger again. onScroll keeps the position
 * fields that onScrollStateChanged compares.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.UnitConverter;

public final class ContentBaiduInfoLoadView extends LinearLayout implements ListView.OnScrollListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private ViewGroup footerContainer;
    private View loadingView;
    private View errorView;
    private ListView listView;
    /**
     * Null until setLoadMoreListener runs; without it, neither the refresh nor the end-of-list
     * trigger does anything.
     */
    private LoadMoreListener loadMoreListener;
    /**
     * First visible position plus visible count, set in onScroll; it equals totalItemCount once
     * the last row, footer included, is on screen.
     */
    private int lastVisibleItem;
    private int totalItemCount;
    /**
     * Blocks repeat triggers while a load is pending; set in onScrollStateChanged and cleared by
     * finishLoading and updateLoadState.
     */
    private boolean loadingMore = false;

    /**
     * Callbacks for pull-to-refresh and for reaching the end of the list.
     */
    public interface LoadMoreListener {

        void onLoadMore();

        void onLoadComplete();

    }

    public ContentBaiduInfoLoadView(Context context) {
        super(context);
        initView(context);
    }

    public ContentBaiduInfoLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ContentBaiduInfoLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Builds the view tree: the loading and error rows go into one FrameLayout footer, the footer
     * into the ListView, the ListView into the refresh layout, and that into this layout.
     */
    private void initView(Context context) {
        LinearLayout loadingLayout = new LinearLayout(context);

        ProgressBar progressBar = new ProgressBar(context);

        TextView loadingText = new TextView(context);
        TextView errorText = new TextView(context);
        LinearLayout errorLayout = new LinearLayout(context);

        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        footerContainer = new FrameLayout(context);

        loadingView = loadingLayout;
        errorView = errorLayout;

        int textColor = Color.parseColor(StringDecoder.decode(new byte[]{},
                new byte[]{}));

        loadingText.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        loadingText.setTextColor(textColor);
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        errorText.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        errorText.setTextColor(textColor);
        errorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        loadingLayout.setOrientation(LinearLayout.HORIZONTAL);
        loadingLayout.setGravity(Gravity.CENTER);
        // Both rows start hidden; onScrollStateChanged and updateLoadState decide which one shows.
        loadingLayout.setVisibility(GONE);

        errorLayout.setOrientation(LinearLayout.HORIZONTAL);
        errorLayout.setGravity(Gravity.CENTER);
        errorLayout.setVisibility(GONE);

        // Layout parameters.
        LinearLayout.LayoutParams progressBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams loadingTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams errorTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams refreshLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams listViewParams = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        FrameLayout.LayoutParams loadingViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams errorViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        int padding = UnitConverter.dpToPx(6.0F);
        errorTextParams.setMargins(padding, padding, padding, padding);

        // Add children views.
        loadingLayout.addView(progressBar, progressBarParams);
        loadingLayout.addView(loadingText, loadingTextParams);

        errorLayout.addView(errorText, errorTextParams);

        // Both rows share the same frame, so visibility, not order, decides which one the user
        // sees.
        footerContainer.addView(errorLayout, errorViewParams);
        footerContainer.addView(loadingLayout, loadingViewParams);

        // The footer is a list row, so it counts in the totalItemCount seen by onScroll and must
        // scroll into view before the end check passes.
        listView.addFooterView(footerContainer);

        swipeRefreshLayout.addView(listView, listViewParams);

        addView(swipeRefreshLayout, refreshLayoutParams);

        // Listener for refreshing and event listener.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (null != loadMoreListener) {
                    loadMoreListener.onLoadMore();
                }
            }
        });

        listView.setOnScrollListener(this);

        errorLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the error row replays an idle scroll state, so a retry starts only while
                // the list is still at its end and no load is pending.
                onScrollStateChanged(listView, SCROLL_STATE_IDLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example: firstVisibleItem 8 with 4 visible gives 12; with 12 total items the list is at
        // its end, and the check fires only once scrolling has stopped.
        if (totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE) {
            if (loadMoreListener != null && !loadingMore) {
                loadingMore = true;
                footerContainer.setVisibility(VISIBLE);
                loadingView.setVisibility(VISIBLE);
                errorView.setVisibility(GONE);
                // The footer switches to the loading row before the listener runs, and loadingMore
                // stays true until the host calls finishLoading or updateLoadState.
                loadMoreListener.onLoadComplete();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    public void setRefreshEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    public void setRefreshing(boolean refresh) {
        swipeRefreshLayout.setRefreshing(refresh);
    }

    public boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    /**
     * Ends either kind of load: it stops the refresh spinner, allows the next end-of-list trigger
     * and hides the footer, whichever row it showed.
     */
    public void finishLoading() {
        setRefreshing(false);
        loadingMore = false;
        footerContainer.setVisibility(GONE);
    }

    /**
     * Reports a failed load: if an end-of-list load was pending, the footer stays visible and
     * swaps to the error row for a tap to retry; otherwise the footer is hidden and the refresh
     * spinner stops.
     */
    public void updateLoadState() {
        if (loadingMore) {
            footerContainer.setVisibility(VISIBLE);
            errorView.setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
        } else {
            footerContainer.setVisibility(GONE);
            setRefreshing(false);
        }
        // Cleared in both branches so a tap on the error row or the next stop at the end can start
        // a new load.
        loadingMore = false;
    }

    public void setLoadMoreListener(LoadMoreListener loadCompleteListener) {
        this.loadMoreListener = loadCompleteListener;
    }

    /**
     * Exposed so the host can set the adapter and items on the list built in initView.
     */
    public ListView getListView() {
        return listView;
    }
}
