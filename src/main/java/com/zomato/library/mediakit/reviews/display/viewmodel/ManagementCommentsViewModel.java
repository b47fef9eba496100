/*
 * Shows the management replies for the review at reviewPosition in a non-scrolling list backed by
 * a ReviewAdapter. The constructor registers a ManagementListener on the shared
 * ReviewListViewModel and seeds the adapter from getManagementItems(reviewPosition); later changes
 * arrive through that listener. Paging runs as a loop: hasMore calls loadMoreIfNeeded, which shows
 * a loader and starts fetchManagementReplies, and onManagementChanged hides the loader and inserts
 * the fetched items. Row actions other than hasMore and onRefresh are ignored here. onRefresh goes
 * to the Callback set by setListener, and posting and login events go to the Listener given to the
 * constructor.
 */
package com.zomato.library.mediakit.reviews.display.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.library.mediakit.reviews.display.adapter.ReviewActionListener;
import com.zomato.library.mediakit.reviews.display.adapter.ReviewAdapter;
import com.zomato.library.mediakit.reviews.display.marker.ReviewListViewModel;
import com.zomato.library.mediakit.reviews.display.marker.ReviewListViewModel.ManagementListener;
import com.zomato.library.mediakit.reviews.display.model.ReviewHeaderItem;
import com.zomato.library.mediakit.reviews.display.model.ReviewMediaItem;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.models.RvModel;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RecyclerViewModel;

import java.util.ArrayList;

public class ManagementCommentsViewModel extends RecyclerViewModel {

    private final Context context;
    private ReviewAdapter adapter;
    /**
     * Shared list model that owns the data and the fetch calls; this class only reads from it and
     * listens to it.
     */
    ReviewListViewModel reviewList;
    int reviewPosition;
    private ManagementListener managementListener;
    /**
     * Set through setListener; onRefresh calls it directly, so it must be set before a reply row
     * can be clicked.
     */
    private Callback refreshListener;
    private final Listener addListener;
    /**
     * Set when a fetch is requested and cleared by onManagementChanged; change events that arrive
     * while it is false are ignored.
     */
    private boolean loadPending;

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Returns the adapter built in the constructor rather than a new one, so the base class
        // and the listeners work on the same instance.
        return getAdapter();
    }

    public ManagementCommentsViewModel(Context context, ReviewListViewModel reviewList, Listener addListener, int reviewPosition) {
        this.context = context;
        this.reviewPosition = reviewPosition;
        // The adapter has to exist before setItems runs and before any listener callback, because
        // they all use it.
        adapter = new ReviewAdapter(createActionListener());
        ManagementListener managementListener = createManagementListener();
        // Registered before the initial items are read, so updates from the list reach this
        // adapter.
        reviewList.setManagementListener(managementListener);
        this.reviewList = reviewList;
        this.addListener = addListener;

        setItems(reviewList.getManagementItems(reviewPosition));
    }

    public static ManagementCommentsViewModel create(Context context, ReviewListViewModel reviewList, Listener addListener, int reviewPosition) {
        return new ManagementCommentsViewModel(context, reviewList, addListener, reviewPosition);
    }

    private void setItems(ArrayList items) {
        // A null or empty list leaves the adapter as it is instead of clearing it.
        if (!ListUtils.isEmpty(items)) {
            adapter.replaceItems(items);
        }
    }

    private ReviewActionListener createActionListener() {
        return new ReviewActionListener() {
            @Override
            public boolean hasMore() {
                loadMoreIfNeeded();
                // Always reports true, so rows keep asking; loadMoreIfNeeded decides whether a
                // fetch really starts.
                return true;
            }

            @Override
            public void onReviewSelected(ReviewMediaItem item) {

            }

            @Override
            public void onReviewSourceSelected(ReviewMediaItem item, String comment) {

            }

            @Override
            public void onLikeChanged(boolean hasFocus, View view) {

            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onReviewEdit(ReviewMediaItem item) {

            }

            @Override
            public void onRefresh() {
                // Forwards reply-row taps to the Callback set by setListener.
                refreshListener.onReplyRequested();
            }
        };
    }

    private void loadMoreIfNeeded() {
        // Fetches only while the loaded count is below this review's total, using the loaded count
        // as the offset; for example, 5 of 12 loaded requests replies from offset 5.
        if (reviewList.getManagementCount() < reviewList.getManagementCountOf(reviewPosition)) {
            if (adapter != null) {
                adapter.showLoader(1);
                loadPending = true;
                reviewList.fetchManagementReplies(reviewPosition, reviewList.getManagementCount());
            }
        }
    }

    private ManagementListener createManagementListener() {
        // Built once and kept in the field, so later calls return the same listener.
        if (managementListener == null) {
            managementListener = new ManagementListener() {
                @Override
                public void onManagementChanged() {
                    if (loadPending) {
                        loadPending = false;
                        adapter.hideLoader(1);
                        // When slot 0 holds a ReviewHeaderItem, new items are inserted at 1 so
                        // they go below the header; otherwise they start at 0.
                        boolean hasHeader = !ListUtils.isEmpty(adapter.getItems()) && adapter.getItems().get(0) instanceof ReviewHeaderItem;

                        insertItems(reviewList.getCommentItems(), hasHeader ? 1 : 0);
                    }
                }

                @Override
                public void onManagementIdUpdated(ReviewMediaItem comment, long id) {
                    adapter.updateCommentTimestamp(comment, id);
                }

                @Override
                public void onItemAdded(RvModel model) {
                    // With one item or none, nothing is inserted or reported. With 4 items, the
                    // model goes in at 3, before the last item, and onCommentPosted receives 4,
                    // the index of the row that is now last.
                    if (adapter.getItemCount() > 1) {
                        // add before the last item
                        int position = adapter.getItemCount() - 1;
                        adapter.insertItem(model, position);
                        addListener.onCommentPosted(adapter.getItemCount() - 1);
                    }
                }

                @Override
                public void onManagementAdded(ReviewMediaItem comment) {
                    // A management add is reported to the host as onLoginRequired; the comment is
                    // not added to the adapter here.
                    addListener.onLoginRequired();

                }

                @Override
                public void onItemAdded(ReviewHeaderItem header) {
                    // A header replaces slot 0 in place and only that row is redrawn; null removes
                    // slot 0, so slot 0 is expected to hold the header.
                    if (header != null) {
                        adapter.getItems().set(0, header);
                        adapter.notifyItemChanged(0);
                    } else {
                        adapter.removeItem(0);
                    }
                }
            };
        }
        return managementListener;
    }

    private void insertItems(ArrayList<RvModel> items, int viewByMessagePos) {
        adapter.insertReviews(items, viewByMessagePos);
    }

    public ItemAdapter getAdapter() {
        return adapter;
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Vertical scrolling is turned off in the layout manager, so this list never scrolls by
        // itself.
        return new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Null means no item decoration is drawn.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void setListener(Callback refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Receives the onRefresh taps from reply rows as onReplyRequested.
     */
    public interface Callback {
        void onReplyRequested();
    }

    /**
     * onCommentPosted receives the index of the last row after an insert; onLoginRequired is
     * raised by onManagementAdded.
     */
    public interface Listener {
        void onCommentPosted(int position);

        void onLoginRequired();
    }
}
