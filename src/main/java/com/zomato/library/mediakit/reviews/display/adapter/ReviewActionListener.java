/*
 * Callbacks that ReviewAdapter passes to the view models of its comment, comment header and reply
 * rows; hasMore is the one member that returns a value.
 */
package com.zomato.library.mediakit.reviews.display.adapter;

import android.view.View;

import com.zomato.library.mediakit.reviews.display.model.ReviewMediaItem;

public interface ReviewActionListener {
    void onReviewSelected(ReviewMediaItem item);
    void onReviewSourceSelected(ReviewMediaItem item, String source);
    void onLikeChanged(boolean liked, View v);
    boolean hasMore();
    void onLoadMore();
    void onReviewEdit(ReviewMediaItem toEdit);
    void onRefresh();
}
