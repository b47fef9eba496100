/*
 * Shows the comments for the review at reviewPosition in a non-scrolling ReviewAdapter list fed by
 * the shared ReviewListViewModel. The constructor registers a CommentListener and seeds the
 * adapter from getCommentItemsAt(reviewPosition); fetched, posted and failed comments come back
 * through that listener. Paging allows one fetch at a time: hasMore calls loadMoreIfNeeded, and
 * onCommentsChanged hides the loader and prepends the result. Row actions go to the ItemListener
 * set by setListener, edits are sent to the list only while the network is connected, and posting
 * and failure events go to the Listener given to the constructor.
 */
package com.zomato.library.mediakit.reviews.display.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.mediakit.reviews.display.adapter.ReviewActionListener;
import com.zomato.library.mediakit.reviews.display.adapter.ReviewAdapter;
import com.zomato.library.mediakit.reviews.display.marker.ReviewListViewModel;
import com.zomato.library.mediakit.reviews.display.marker.ReviewListViewModel.CommentListener;
import com.zomato.library.mediakit.reviews.display.model.ReviewMediaItem;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.models.RvModel;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RecyclerViewModel;
import com.zomato.zdatakit.accessibility.LoginHelper;

import java.util.ArrayList;

public class ReviewCommentsViewModel extends RecyclerViewModel {

    /**
     * Used for the network check and the no-network message.
     */
    private Context context;
    private ReviewAdapter adapter;
    ReviewListViewModel reviewList;
    int reviewPosition;
    private CommentListener commentListener;
    /**
     * Set through setListener; the tap, back, focus and long-press callbacks call it directly, so
     * it must be set before rows receive input.
     */
    private ItemListener actionListener;
    private final Listener positionListener;
    /**
     * Prevents overlapping fetches: loadMoreIfNeeded skips while it is true, and onCommentsChanged
     * ignores events while it is false.
     */
    private boolean loadPending;

    @Override
    public RecyclerView.Adapter createAdapter() {
        return getAdapter();
    }

    public ReviewCommentsViewModel(Context context, ReviewListViewModel reviewList, Listener positionListener, int reviewPosition) {
        this.context = context;
        this.reviewPosition = reviewPosition;
        adapter = new ReviewAdapter(createActionListener());
        CommentListener commentListener = createCommentListener();
        reviewList.setCommentListener(commentListener);
        this.reviewList = reviewList;
        this.positionListener = positionListener;

        setItems(reviewList.getCommentItemsAt(reviewPosition));
    }

    public static ReviewCommentsViewModel create(Context context, ReviewListViewModel reviewList, Listener positionListener, int reviewPosition) {
        return new ReviewCommentsViewModel(context, reviewList, positionListener, reviewPosition);
    }

    private void setItems(ArrayList items) {
        // A null or empty list keeps the current rows; a non-empty list replaces them, and
        // notifyDataSetChanged redraws the whole list.
        if(!ListUtils.isEmpty(items)) {
            adapter.replaceItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    private ReviewActionListener createActionListener() {
        return new ReviewActionListener() {
            @Override
            public boolean hasMore() {
                loadMoreIfNeeded();
                // Always reports true; loadMoreIfNeeded decides whether a fetch starts.
                return true;
            }

            @Override
            public void onReviewSelected(ReviewMediaItem item) {
                actionListener.onCommentTapped(item);
            }

            @Override
            public void onReviewSourceSelected(ReviewMediaItem item, String comment) {
                // Edits reach reviewList only while connected. Offline, the text CommentViewModel
                // already wrote into the item stays, nothing is sent, and a no-network message is
                // shown.
                if (NetworkUtils.isNetworkConnected(context)) {
                    reviewList.editComment(reviewPosition, item, comment);
                } else {
                    LoginHelper.showNoNetworkMessage(context);
                }
            }

            @Override
            public void onLikeChanged(boolean hasFocus, View view) {
                // In this list, onLikeChanged carries the editor's focus change, which is passed
                // on as onInputFocusChanged.
                actionListener.onInputFocusChanged(hasFocus, view);
            }

            @Override
            public void onLoadMore() {
                // onLoadMore carries the editor's back action, which is passed on as
                // onBackgroundTapped.
                actionListener.onBackgroundTapped();
            }

            @Override
            public void onReviewEdit(ReviewMediaItem item) {
                // From CommentViewModel this arrives only for liked items, and it is passed on as
                // onCommentLongPressed.
                actionListener.onCommentLongPressed(item);
            }

            @Override
            public void onRefresh() {

            }
        };
    }

    private void loadMoreIfNeeded() {
        // For example, with 10 of 25 comments loaded and no fetch pending, the loader is shown and
        // comments are fetched from offset 10; another hasMore before the result arrives does
        // nothing.
        if (reviewList.getCommentCount() < reviewList.getCommentsCountOf(reviewPosition)) {
            if (adapter != null && !loadPending) {
                adapter.showLoader(1);
                loadPending = true;
                reviewList.fetchComments(reviewPosition, reviewList.getCommentCount());
            }
        }
    }

    private CommentListener createCommentListener() {
        if (commentListener == null) {
            commentListener = new CommentListener() {
                @Override
                public void onCommentsChanged() {
                    if (loadPending) {
                        loadPending = false;
                        adapter.hideLoader(1);
                        // Fetched comments are placed above the current rows.
                        prependItems(reviewList.getCommentItemList());
                    }
                }

                @Override
                public void onCommentIdUpdated(ReviewMediaItem comment, long id) {
                    adapter.updateCommentTimestamp(comment, id);
                }

                @Override
                public void onCommentsAdded(ArrayList<RvModel> items) {
                    // Appends the posted items and then reports the last row's index, so 7 rows
                    // give 6.
                    adapter.addItems(items);
                    positionListener.onCommentPosted(adapter.getItemCount() - 1);
                }

                @Override
                public void onCommentAdded(ReviewMediaItem comment) {
                    // Appends a single comment without reporting a position.
                    adapter.appendItem(comment);
                }

                @Override
                public void onCommentFailed(ReviewMediaItem comment) {
                    // A failed comment is reported to the host as onLoginRequired.
                    positionListener.onLoginRequired();
                }
            };
        }
        return commentListener;
    }

    private void prependItems(ArrayList<RvModel> items) {
        adapter.prependReviews(items);
    }

    public ItemAdapter getAdapter() {
        return adapter;
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is turned off in the layout manager, so this list never
                // scrolls by itself.
                return false;
            }
        };
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void setListener(ItemListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Receives the row actions forwarded by the action listener above.
     */
    public interface ItemListener {
        void onCommentTapped(ReviewMediaItem item);

        void onBackgroundTapped();

        void onInputFocusChanged(boolean hasFocus, View view);

        void onCommentLongPressed(ReviewMediaItem item);
    }

    /**
     * onCommentPosted receives the last row's index after onCommentsAdded; onLoginRequired is
     * raised when a comment fails.
     */
    public interface Listener {
        void onCommentPosted(int position);

        void onLoginRequired();

    }
}
