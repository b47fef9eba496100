package com.zomato.library.mediakit.reviews.display.viewmodel;

import com.zomato.library.mediakit.reviews.display.adapter.ReviewActionListener;
import com.zomato.library.mediakit.reviews.display.model.ReviewHeaderItem;

/**
 * The header of a review's comments: the header item's title, and its body as the subtitle, which
 * loads more comments when tapped.
 */
public class CommentHeaderViewModel extends CommentListHeaderViewModel {

    private final ReviewActionListener listener;
    private ReviewHeaderItem header;

    public CommentHeaderViewModel(ReviewActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setItem(ReviewHeaderItem item) {
        this.header = (ReviewHeaderItem) item;
        // notifyChange refreshes every bound property, so the title, the subtitle and both
        // visibilities update together.
        notifyChange();
    }

    @Override
    public String getTitle() {
        // Null until an item is set, which hides the title and subtitle rows.
        return header == null ? null : header.getTitle();
    }

    @Override
    public String getSubtitle() {
        return header == null ? null : header.getBody();
    }

    @Override
    public void onSubtitleClicked() {
        // A tap does nothing when there is no listener or the listener reports no more comments.
        if (listener != null && listener.hasMore()) {
            listener.onLoadMore();
        }
    }
}
