/*
 * Builds and binds list rows by view type: 1 review, 2 loader, 3 and 6 count, 4 comment, 5 comment
 * header, 7 reply. One constructor supplies a ReviewHost and source for review rows, and the other
 * supplies a ReviewActionListener for comment, header and reply rows, so each instance wires only
 * one of those groups. The public methods edit the inherited items list in place and send the
 * matching notification so that positions stay in step with the data. Follow and like updates
 * change the stored Review objects and rebind rows unless the source type is REVIEW_LIST.
 */
package com.zomato.library.mediakit.reviews.display.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.binding.CommentListHeaderBinding;
import com.zomato.library.mediakit.binding.ReviewCommentBindingBase;
import com.zomato.library.mediakit.binding.ReviewCountBindingBase;
import com.zomato.library.mediakit.binding.ReviewItemBindingBase;
import com.zomato.library.mediakit.binding.ReviewItemReplyBindingBase;
import com.zomato.library.mediakit.reviews.display.actions.ReviewActions;
import com.zomato.library.mediakit.reviews.display.actions2.ReviewActionHandler;
import com.zomato.library.mediakit.reviews.display.model.ReviewCounterItem;
import com.zomato.library.mediakit.reviews.display.model.ReviewHeaderItem;
import com.zomato.library.mediakit.reviews.display.model.ReviewMediaItem;
import com.zomato.library.mediakit.reviews.display.model.ReviewNoteItem;
import com.zomato.library.mediakit.reviews.display.viewmodel.CommentHeaderViewModel;
import com.zomato.library.mediakit.reviews.display.viewmodel.CommentViewModel;
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewCountViewModel;
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewItemReplyViewModel;
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewItemViewModel;
import com.zomato.library.mediakit.reviews.views.PhotoClickListener;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.models.ReviewRvData;
import com.zomato.ui.android.mvvm.models.RvModel;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.LoaderViewModel;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ReviewLoaderViewHolder;
import com.zomato.ui.android.snippets.network.observable.ObservableSourceType;
import com.zomato.zdatakit.callbacks.PositionClickListener;
import com.zomato.zdatakit.callbacks.ReviewCallback;
import com.zomato.zdatakit.callbacks.ReviewClickListener;
import com.zomato.zdatakit.callbacks.ReviewShareListener;
import com.zomato.zdatakit.callbacks.UserClickListener;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ReviewTag;
import com.zomato.zdatakit.userModals.UserCompact;

import java.util.ArrayList;

public class ReviewAdapter extends ItemAdapter<RvModel> {

    /**
     * Set only by the two-argument constructor; review-row listeners call it without a null check,
     * so an instance built with a listener must not hold review rows.
     */
    ReviewHost host;
    /**
     * Set only by the listener constructor and handed as is to the comment, header and reply view
     * models.
     */
    ReviewActionListener listener;
    /**
     * Passed back with review clicks and replies, and to the tag pills.
     */
    private String source;

    public ReviewAdapter(ReviewHost host, String source) {
        this.host = host;
        this.source = source;
    }

    public ReviewAdapter(ReviewActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return createReviewViewHolder(parent);

            case 2:
                return createLoaderViewHolder(parent);

            case 3:
                return createReviewCountViewHolder(parent);

            case 4:
                return createCommentViewHolder(parent);

            case 5:
                return createCommentHeaderViewHolder(parent);

            case 6:
                return createCountViewHolder(parent);
            case 7:
                return createReplyViewHolder(parent);
            default:
                // Any other view type gets no holder.
                return null;
        }
    }

    private ReviewViewHolder createReviewViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_item, parent, false);
        // Each review row gets its own listeners; all of them forward to host, and the click and
        // reply ones also pass the adapter's source.
        final UserClickListener userClickListener = (pos, user) -> ReviewAdapter.this.onFollowClicked(pos, user);
        final ReviewClickListener reviewClickListener = new ReviewClickListener() {
            @Override
            public void onReviewSelected(Review review) {
                host.onReviewClick(review, source);
            }

            @Override
            public void onClick(View v) {

            }
        };

        final ReviewClickListener reviewReplyClickListener = new ReviewClickListener() {
            @Override
            public void onReviewSelected(Review review) {
                host.onReviewReply(review, source);
            }

            @Override
            public void onClick(View v) {

            }
        };

        ReviewShareListener tagClickListener = tag -> ReviewAdapter.this.onTagClicked(tag);
        ReviewItemViewModel.PhotoListener reviewLikeListener = (review, position) -> ReviewAdapter.this.onReviewLikeClicked(review, position);
        final ReviewItemViewModel reviewViewModel = new ReviewItemViewModel(userClickListener, reviewClickListener, reviewReplyClickListener, tagClickListener, reviewLikeListener, host, host);
        final ReviewItemBindingBase binding = ReviewItemBindingBase.bind(view);
        binding.setViewModel(reviewViewModel);
        return new ReviewViewHolder(binding, reviewViewModel);
    }

    private void onFollowClicked(int userId, UserCompact userCompact) {
        // The first argument is already a user id: the author's for a tap on the author, and the
        // tagged user's, with no user object, for a tap on a user tag in the review text.
        host.onFollowClick(userId);
    }

    private void onTagClicked(String tag) {
        host.onTagClick(tag);
    }

    private void onReviewLikeClicked(Review review, int position) {
        host.onReviewLike(position, review);
    }

    @Override
    public void bindHolder(BindingViewHolder holder, int position) {
        // super.bindHolder binds the row data first; the separator change below applies to review
        // rows only.
        super.bindHolder(holder, position);
        if (holder instanceof ReviewViewHolder) {
            ReviewItemBindingBase reviewItemBinding = (ReviewItemBindingBase) ((ReviewViewHolder) holder).getBinding();
            // Only the row at adapter position 0 is flagged as first: its top separator is hidden (the
            // snippet's "bottom" separator is its top one, and true hides it).
            reviewItemBinding.reviewSnippet.setBottomSeparatorVisible(position == 0);
        }
    }

    private BindingViewHolder createReviewCountViewHolder(ViewGroup parent) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_count_item, parent, false);
        final ReviewCountViewModel viewModel = new ReviewCountViewModel();
        final ReviewCountBindingBase reviewCountListBinding = ReviewCountBindingBase.bind(v);
        reviewCountListBinding.setViewModel(viewModel);
        return new ReviewCountViewHolder(reviewCountListBinding, viewModel);
    }

    private BindingViewHolder createLoaderViewHolder(ViewGroup parent) {
        final LoaderViewModel viewModel = new LoaderViewModel();
        return ReviewLoaderViewHolder.createViewHolder(parent, viewModel);
    }

    private BindingViewHolder createCommentViewHolder(ViewGroup parent) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_comment, parent, false);
        final CommentViewModel commentViewModel = new CommentViewModel(listener);
        final ReviewCommentBindingBase reviewListBinding = ReviewCommentBindingBase.bind(v);
        reviewListBinding.setViewModel(commentViewModel);
        return new CommentViewHolder(reviewListBinding, commentViewModel);
    }

    private BindingViewHolder createCommentHeaderViewHolder(ViewGroup parent) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_header, parent, false);
        final CommentHeaderViewModel viewModel = new CommentHeaderViewModel(listener);
        final CommentListHeaderBinding binding = CommentListHeaderBinding.bind(v);
        binding.setViewModel(viewModel);
        return new CommentHeaderViewHolder(binding, viewModel);
    }

    private BindingViewHolder createCountViewHolder(ViewGroup parent) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_count_item, parent, false);
        // View types 3 and 6 build identical holders from the same layout and view model class.
        final ReviewCountViewModel viewModel = new ReviewCountViewModel();
        final ReviewCountBindingBase countBinding = ReviewCountBindingBase.bind(v);
        countBinding.setViewModel(viewModel);
        return new ReviewCountViewHolder(countBinding, viewModel);
    }

    private BindingViewHolder createReplyViewHolder(ViewGroup parent) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_item_reply, parent, false);
        // Reply rows are indented on the left and padded top and bottom, with no right padding;
        // the two getters are protected so a subclass can change the sizes.
        v.setPadding(getHorizontalPadding(), getVerticalPadding(), 0, getVerticalPadding());
        final ReviewItemReplyViewModel commentViewModel = new ReviewItemReplyViewModel(listener);
        final ReviewItemReplyBindingBase replyBinding = ReviewItemReplyBindingBase.bind(v);
        replyBinding.setViewModel(commentViewModel);
        return new ReplyViewHolder(replyBinding, commentViewModel);
    }

    /**
     * Position 2 appends the loader at the end; any other value puts it at index 1, below the
     * first row. With five rows, 2 adds it at index 5, and any other value adds it at 1 and shifts
     * old rows 1..4 to 2..5. An empty list gets no loader.
     */
    public void showLoader(int position) {
        if (!ListUtils.isEmpty(items)) {
            if (position == 2) {
                items.add(createProgressItem());
                notifyItemInserted(items.size() - 1);
            } else {
                items.add(1, createProgressItem());
                notifyItemInserted(1);
            }
        }
    }

    /**
     * Type 2 makes createItemViewHolder build a loader holder for this row.
     */
    private RvModel createProgressItem() {
        return new RvModel() {
            @Override
            public int getType() {
                return 2;
            }
        };
    }

    /**
     * Removes whichever row sits at the end for position 2, or at index 1 otherwise, so call it
     * with the same position as the matching showLoader and only while that loader is still in
     * place.
     */
    public void hideLoader(int position) {
        if (!ListUtils.isEmpty(items)) {
            if (position == 2) {
                int itemCount = items.size() - 1;
                items.remove(itemCount);
                notifyItemRemoved(itemCount);
            } else {
                items.remove(1);
                notifyItemRemoved(1);
            }
        }
    }

    public void addReviews(ArrayList<RvModel> models) {
        if (items != null && !ListUtils.isEmpty(models)) {
            int itemCount = items.size();
            items.addAll(models);
            // The new rows are notified as inserted at the old size; with 10 rows plus 5 new ones,
            // the range 10..14 is reported.
            notifyItemRangeInserted(itemCount, models.size());
        }
    }

    public void updateUserFollow(int id, boolean isFollowedByBrowser, int followersCount, ObservableSourceType type) {
        if (ListUtils.isEmpty(getItems())) {
            return;
        }

        // Every review by the matching user is updated, not just the first, since one author can
        // have several rows.
        for (int index = 0; index < getItemCount(); index++) {
            RvModel data = (RvModel) getItems().get(index);
            if (data == null || !(data instanceof ReviewRvData)) {
                continue;
            }
            ReviewRvData reviewRvData = (ReviewRvData) data;
            if (reviewRvData.getReview() != null && reviewRvData.getReview().getUser() != null && reviewRvData.getReview().getUser().getId() == id) {
                final Review review = reviewRvData.getReview();
                review.getUser().setFollowedByBrowser(isFollowedByBrowser);
                review.getUser().setFollowersCount(followersCount);
                // For REVIEW_LIST the model is still updated, but the row is not rebound.
                if (type == ObservableSourceType.REVIEW_LIST) {
                    continue;
                }
                notifyItemChanged(index);
            }
        }
    }

    /**
     * Returns the index of the first review row with that id, or -1 when none matches; each
     * ReviewRvData here must carry a non-null review, because getReview() is dereferenced
     * directly.
     */
    private int findReviewPosition(int reviewId) {
        if (!ListUtils.isEmpty(getItems())) {
            for (int index = 0; index < getItemCount(); index++) {
                RvModel data = (RvModel) getItems().get(index);
                if (data instanceof ReviewRvData) {
                    if (((ReviewRvData) data).getReview().getReviewId() == reviewId) {
                        return index;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * As in updateUserFollow, the stored Review is changed in place and rebinding is skipped for
     * REVIEW_LIST.
     */
    public void updateReviewLike(int reviewId, boolean isLiked, int likeCount, ObservableSourceType type) {
        int position = findReviewPosition(reviewId);
        if (position == -1) return;

        Review review = ((ReviewRvData) getItems().get(position)).getReview();
        if (review.getReviewId() == reviewId) {
            review.setLikedByBrowser(isLiked);
            review.setLikesCount(likeCount);
            if (type != ObservableSourceType.REVIEW_LIST) {
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Only requests a rebind of the row; the review data is left as it is.
     */
    public void refreshReview(int reviewId) {
        int position = findReviewPosition(reviewId);
        if (position == -1) return;

        final Review review = ((ReviewRvData) getItems().get(position)).getReview();
        if (review.getReviewId() == reviewId) {
            notifyItemChanged(position);
        }
    }

    /**
     * Index 1 keeps row 0 at the top: with 4 rows and 3 new posts, the posts take 1..3 and old
     * rows 1..3 move to 4..6. On a list with no rows, addAll(1, ...) throws
     * IndexOutOfBoundsException.
     */
    public void prependReviews(ArrayList<RvModel> posts) {
        if (items != null && !ListUtils.isEmpty(posts)) {
            items.addAll(1, posts);
            notifyItemRangeInserted(1, posts.size());
        }
    }

    /**
     * atIndex must lie between 0 and the current size, or addAll throws IndexOutOfBoundsException.
     */
    public void insertReviews(ArrayList<RvModel> posts, int atIndex) {
        if (items != null && !ListUtils.isEmpty(posts)) {
            items.addAll(atIndex, posts);
            notifyItemRangeInserted(atIndex, posts.size());
        }
    }

    /**
     * count minus the new size equals the old size, so 10 rows plus 3 new report an insert at
     * 10..12; posts must not be null.
     */
    public void appendItems(ArrayList<RvModel> posts) {
        items.addAll(posts);
        final int count = items.size();
        notifyItemRangeInserted(count - posts.size(), posts.size());
    }

    public void insertItem(RvModel item, int position) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * indexOf matches by equals, so the row found may be an equal but different instance; nothing
     * happens when none matches.
     */
    public void setCommentExpanded(ReviewMediaItem reviewMediaItem) {
        int position = items.indexOf(reviewMediaItem);
        if (position == -1) {
            return;
        }
        ReviewMediaItem mediaItem = (ReviewMediaItem) items.get(position);
        mediaItem.setExpanded(true);
        notifyItemChanged(position);
    }

    public void updateCommentTimestamp(ReviewMediaItem reviewMediaItem, long time) {
        try {
            // When the item is absent, indexOf gives -1 and get(-1) throws
            // IndexOutOfBoundsException, which the empty catch swallows, so nothing changes.
            int position = items.indexOf(reviewMediaItem);
            ReviewMediaItem mediaItem = (ReviewMediaItem) items.get(position);
            if (position != -1 && mediaItem != null) {
                // The time value is stored through setReviewId, and the row is made visible before
                // the rebind.
                mediaItem.setReviewId(Long.valueOf(time));
                mediaItem.setVisible(true);
                notifyItemChanged(position);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    protected int getHorizontalPadding() {
        return ResourceUtils.getDimensionPixelOffset(R.dimen.internal_textview_thirty_six);
    }

    protected int getVerticalPadding() {
        return ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_between_padding);
    }

    /**
     * Holder for type 1 rows; getBinding is public so bindHolder can reach the review snippet.
     */
    private class ReviewViewHolder extends BindingViewHolder<ReviewRvData, ReviewItemViewModel> {

        public ReviewViewHolder(ViewDataBinding binding, ReviewItemViewModel viewModel) {
            super(binding, viewModel);
        }

        @Override
        public ViewDataBinding getBinding() {
            return super.getBinding();
        }

        @Override
        public void bind(ReviewRvData data) {
            bindReview(data);
        }

        public void bindReview(final ReviewRvData data) {
            // A new position listener is set on each bind, so taps report the review bound now and
            // not one from an earlier use of this recycled holder.
            viewModel.setPositionClickListener(new PositionClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    host.onReviewLike(position, data.getReview());
                }
            });

            super.bind(data);
            // Pill clicks report the adapter's source, not the source they receive; tag taps on
            // the pills do nothing.
            ReviewActions.showTagPills(((ReviewItemBindingBase) binding).reviewSnippet.getReviewTextSnippet(), data.getReview(), source, new ReviewActionHandler() {
                @Override
                public void onReviewAction(Review review, String source) {
                    host.onReviewClick(review, ReviewAdapter.this.source);
                }

                @Override
                public void onTagClicked(ReviewTag tag) {

                }
            });

            // onReviewView is reported on every bind, so a row that is rebound or scrolled back
            // into view reports again.
            if (host != null && data != null && data.getReview() != null) {
                host.onReviewView(data.getReview().getReviewId());
            }
        }

    }

    /**
     * Receives all review-row events; the adapter relays follow, tag, like, click and reply taps
     * to it, with its own source where the call takes one.
     */
    public interface ReviewHost extends PhotoClickListener, ReviewCallback {

        void onReviewLike(int position, Review review);

        void onReviewClick(Review review, String source);

        void onTagClick(String tagId);

        void onReviewView(int reviewId);

        void onReviewDelete(Review review);

        void onReviewReply(Review review, String source);

        void onFollowClick(int userId);
    }

    /**
     * Shared by view types 3 and 6.
     */
    public class ReviewCountViewHolder extends BindingViewHolder<ReviewCounterItem, ReviewCountViewModel> {
        public ReviewCountViewHolder(ViewDataBinding binding, ReviewCountViewModel viewModel) {
            super(binding, viewModel);
        }
    }


    private class CommentViewHolder extends BindingViewHolder<ReviewMediaItem, CommentViewModel> {
        public CommentViewHolder(ViewDataBinding b, CommentViewModel commentViewModel) {
            super(b, commentViewModel);
        }
    }

    private class CommentHeaderViewHolder extends BindingViewHolder<ReviewHeaderItem, CommentHeaderViewModel> {
        public CommentHeaderViewHolder(ViewDataBinding b, CommentHeaderViewModel commentViewModel) {
            super(b, commentViewModel);
        }
    }

    private class ReplyViewHolder extends BindingViewHolder<ReviewNoteItem, ReviewItemReplyViewModel> {
        public ReplyViewHolder(ViewDataBinding b, ReviewItemReplyViewModel commentViewModel) {
            super(b, commentViewModel);
        }
    }

}
