/*
 * Scroll listener for endless paging. On every scroll it finds the last visible adapter position
 * from whichever layout manager it was built with. When that position comes within
 * visibleThreshold of the item count, it calls onLoadMore with the next page number. A loading
 * flag blocks further requests until the item count grows. resetLoading undoes the most recent
 * request.
 */
package com.zomato.ui.android.helpers;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    RecyclerView.LayoutManager layoutManager;
    /**
     * Number of trailing items that triggers a load. Grid constructors multiply it by the span
     * count so it counts rows: 5 with 3 spans becomes 15.
     */
    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    /**
     * Starts true, so nothing is requested until the first data arrives and the item count exceeds
     * previousTotalItemCount + 1.
     */
    private boolean loading = true;
    private int startingPageIndex = 0;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    public EndlessScrollListener(androidx.recyclerview.widget.LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public EndlessScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    /**
     * Only a value above zero replaces the default threshold.
     */
    public EndlessScrollListener(androidx.recyclerview.widget.LinearLayoutManager layoutManager, int visibleThreshold) {
        this(layoutManager);
        if (visibleThreshold > 0) {
            this.visibleThreshold = visibleThreshold;
        }
    }

    /**
     * Returns the largest entry, or 0 for an empty array.
     */
    public int findMax(int[] lastVisibleItemPositions) {
        int max = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                max = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > max) {
                max = lastVisibleItemPositions[i];
            }
        }
        return max;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition = 0;

        int totalItemCount = layoutManager.getItemCount();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions((int[])null);
            // Holds the greatest last visible position across spans.
            lastVisibleItemPosition = findMax(lastVisibleItemPositions);
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof androidx.recyclerview.widget.LinearLayoutManager) {
            lastVisibleItemPosition = ((androidx.recyclerview.widget.LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // A smaller count means the data was replaced, so paging restarts at startingPageIndex. An
        // empty list also re-enters the loading state and waits for data.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // Loading ends only when the count grows by more than one: going from 20 to 21 items keeps
        // it loading, while going to 30 ends it and records 30.
        if (loading && (totalItemCount > previousTotalItemCount + 1)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        // Example: with 20 items, a threshold of 5 and last visible position 16, 16 + 5 = 21 > 20,
        // so page 1 is requested with total 20.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage, totalItemCount, view);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

    /**
     * Clears the flag and steps the page back, so the next scroll near the end asks for the same
     * page again.
     */
    public void resetLoading() {
        loading = false;
        currentPage--;
    }
}
