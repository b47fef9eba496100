/*
 * Binds one review from a ReviewRvData to a review card and adapts the listeners given to the
 * constructor into the types the layout binds to. Like, reply and share listeners are handed out
 * as given. The other listeners wrap their targets and read the review field when they fire, so
 * they act on the review stored by the last setData. User taps are forwarded only for a positive
 * user id, photo taps go to PhotoListener with the review, and the generic click listener reports
 * a delete to the ReviewHost. showActions and showFooter start true, and no method here changes
 * them.
 */
package com.zomato.library.mediakit.reviews.display.viewmodel;

import android.view.View;

import com.zomato.library.mediakit.reviews.display.adapter.ReviewAdapter;
import com.zomato.library.mediakit.reviews.views.PhotoClickListener;
import com.zomato.ui.android.mvvm.models.ReviewRvData;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.callbacks.ItemSelectionListener;
import com.zomato.zdatakit.callbacks.PositionClickListener;
import com.zomato.zdatakit.callbacks.ReviewCallback;
import com.zomato.zdatakit.callbacks.ReviewShareListener;
import com.zomato.zdatakit.callbacks.UserClickListener;
import com.zomato.zdatakit.restaurantModals.Review;

public class ReviewItemViewModel extends ItemViewModel<ReviewRvData> {

    boolean showActions = true;
    boolean showFooter = true;
    /**
     * Replaced by setData; the wrapper listeners read it at call time rather than capturing it.
     */
    private Review review;
    private ClickListener likeClickListener;
    private ClickListener replyClickListener;
    private ReviewShareListener shareListener;
    private ItemSelectionListener selectionListener;
    private PhotoListener photoListener;
    private View.OnClickListener clickListener;
    private PositionClickListener positionClickListener;
    private PhotoClickListener photoClickListener;
    private ClickListener userClickListener;
    private ReviewCallback callback;

    @Override
    public void setItem(ReviewRvData item) {
        this.setData((ReviewRvData) item);
    }

    public ReviewItemViewModel(UserClickListener userClickListener, ClickListener likeClickListener, ClickListener replyClickListener, ReviewShareListener shareListener, final PhotoListener photoListener, ReviewCallback callback, final ReviewAdapter.ReviewHost photoClickListener) {
        this.likeClickListener = likeClickListener;
        this.replyClickListener = replyClickListener;
        this.shareListener = shareListener;

        // The lambda captures the constructor argument, not a field, and forwards only when the
        // checks in notifyUserClick pass.
        this.userClickListener = view -> notifyUserClick(userClickListener, view);
        this.selectionListener = new ItemSelectionListener() {
            @Override
            public void onPositionChanged(int position) {
                // A position change is reported as a user click, with the position as the id and
                // no user object.
                if (userClickListener != null) {
                    userClickListener.onUserClicked(position, null);
                }
            }

            @Override
            public void onItemChanged(Object object) {

            }
        };
        this.photoListener = photoListener;
        this.positionClickListener = new PositionClickListener() {
            @Override
            public void onItemClick(int id, View view) {
                // Without a PhotoListener the tap is dropped; otherwise the current review and the
                // tapped id are passed on.
                if (photoListener == null) {
                    return;
                }
                photoListener.onReviewPhotoClicked(review, id);
            }
        };
        this.callback = callback;
        // The generic click listener defaults to reporting a delete; setClickListener can replace
        // it later.
        setClickListener(view -> notifyHostDelete(photoClickListener, view));
        // Inside this class the name refers to the ReviewHost parameter, not the field, so photo
        // taps and actions go to the host and are ignored when it is null.
        this.photoClickListener = new PhotoClickListener() {
            @Override
            public void onPhotoClicked(int imagePosition) {
                if (photoClickListener != null) {
                    photoClickListener.onPhotoClicked(imagePosition);
                }
            }

            @Override
            public void onPhotoAction(int imagePosition, boolean liked) {
                if (photoClickListener != null) {
                    photoClickListener.onPhotoAction(imagePosition, liked);
                }
            }
        };
    }

    private void notifyUserClick(UserClickListener userClickListener, View view) {
        // All four checks must pass: a listener, a review, a user, and an id above 0. For example,
        // a user with id 0 is ignored.
        if (userClickListener != null && review != null && review.getUser() != null && review.getUser().getId() > 0) {
            userClickListener.onUserClicked(review.getUser().getId(), review.getUser());
        }
    }

    private void notifyHostDelete(ReviewAdapter.ReviewHost photoClickListener, View view) {
        if (photoClickListener != null) {
            // Passes whatever review is current, which is null if setData has not run yet.
            photoClickListener.onReviewDelete(review);
        }
    }

    public void setData(ReviewRvData data) {
        // data must be non-null; only its review is kept, and notifyChange refreshes every
        // binding.
        this.review = data.getReview();
        notifyChange();
    }

    public Review getReview() {
        return review;
    }

    public ItemSelectionListener getSelectionListener() {
        return selectionListener;
    }

    public ClickListener getLikeClickListener() {
        return likeClickListener;
    }

    public PositionClickListener getPositionClickListener() {
        return positionClickListener;
    }

    /**
     * Replacing this drops the default wrapper that forwards photo taps to PhotoListener.
     */
    public void setPositionClickListener(PositionClickListener positionClickListener) {
        this.positionClickListener = positionClickListener;
    }

    public ClickListener getReplyClickListener() {
        return replyClickListener;
    }

    public ReviewShareListener getShareListener() {
        return shareListener;
    }

    public boolean isShowActions() {
        return showActions;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    /**
     * The field is initialised before the constructor body runs, so callback is still null at that
     * point; it is read again on each click, and a click with no callback does nothing.
     */
    public ClickListener reviewClickListener = new ClickListener() {
        @Override
        public void onClick(View v) {
            if (callback == null) return;
            callback.onReviewReceived(review);
        }
    };

    public ClickListener getUserClickListener() {
        return userClickListener;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public PhotoClickListener getPhotoClickListener() {
        return photoClickListener;
    }

    /**
     * Receives photo taps together with the review they belong to.
     */
    public interface PhotoListener {
        void onReviewPhotoClicked(Review data, int position);
    }
}
