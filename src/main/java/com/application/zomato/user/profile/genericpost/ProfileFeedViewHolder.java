/*
 * Shows a user's review item in a list row and sends its interactions to the list's listener. The
 * factory pairs a FeedReviewBinding with a FeedReviewViewModel and keeps both the listener and the
 * profile's user id. On each bind, the row renders tag pills whose clicks reach the listener. The
 * header's overflow button is wired up only when the profile belongs to the signed-in user.
 */
package com.application.zomato.user.profile.genericpost;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.databinding.FeedReviewBinding;
import com.application.zomato.startup.AppSettings;
import com.application.zomato.user.profile.model.FeedReviewItemRvData;
import com.application.zomato.user.profile.viewModel.FeedReviewViewModel;
import com.zomato.library.mediakit.reviews.display.actions.ReviewActions;
import com.zomato.library.mediakit.reviews.display.actions2.ReviewActionHandler;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.viewholder.ItemListener;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ReviewTag;

public class ProfileFeedViewHolder extends BindingViewHolder {
  /**
   * The id of the profile owner, checked against the stored uid on each bind.
   */
  private final int userId;
  /**
   * Set only through the four-argument constructor, and every use checks it against
   * FeedReviewListener first.
   */
  private ItemListener itemListener;

  @Override
  public void bind(Object item) {
    bindItem((FeedReviewItemRvData) item);
  }

  public ProfileFeedViewHolder(ViewDataBinding binding, FeedReviewViewModel viewModel, int userId) {
    super(binding, viewModel);
    this.userId = userId;
  }

  /**
   * Used by create, so holders built there always carry the listener.
   */
  public ProfileFeedViewHolder(ViewDataBinding binding, FeedReviewViewModel viewModel, ItemListener listener, int userId) {
    this(binding, viewModel, userId);
    this.itemListener = listener;
  }

  public static ProfileFeedViewHolder create(ViewGroup parent, ItemListener listener, int userId) {
    FeedReviewViewModel viewModel;
    if (listener instanceof FeedReviewViewModel.FeedReviewListener) {
      viewModel = new FeedReviewViewModel<>((FeedReviewViewModel.FeedReviewListener) listener);
    } else {
      viewModel = new FeedReviewViewModel<>(null);
    }

    FeedReviewBinding binding =
        FeedReviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    binding.setViewModel(viewModel);
    return new ProfileFeedViewHolder(binding, viewModel, listener, userId);


  }

  public void bindItem(FeedReviewItemRvData item) {
    super.bind(item);
    if (binding instanceof FeedReviewBinding) {

      FeedReviewBinding feedReviewBinding = (FeedReviewBinding) binding;
      FeedHeaderSnippet feedHeaderSnippet = feedReviewBinding.feedHeader;
      // The overflow click listener is attached only when the user id matches the stored uid.
      // Other users' reviews get no overflow handling from this class.
      if (userId == AppSettings.getStoredUid()) {
        feedHeaderSnippet.setOverflowButtonClickListener(view -> ProfileFeedViewHolder.this.onOverflowClicked(item, view));
      }

      // Renders the review's tags into the text snippet, with a handler that sends review actions
      // and tag clicks to the listener.
      ReviewActions.showTagPills(
          feedReviewBinding.reviewTextSnippet, item.review, "", new ReviewActionHandler() {
                @Override
                public void onReviewAction(Review review, String action) {

                  // The action string is ignored, and only the review's id is passed on, through
                  // onIndexSelected.
                  if (itemListener instanceof FeedReviewViewModel.FeedReviewListener) {
                    ((FeedReviewViewModel.FeedReviewListener) itemListener).onIndexSelected(review.getReviewId());
                  }
                }

                @Override
                public void onTagClicked(ReviewTag reviewTag) {
                  // Uses the restaurant id of the bound item's review, captured from the bind
                  // call, together with the clicked tag.
                  if (itemListener instanceof FeedReviewViewModel.FeedReviewListener) {
                    ((FeedReviewViewModel.FeedReviewListener) itemListener).onTagClicked(item.review.getRestaurant().getId(), reviewTag);
                  }
                }
              });


    }

  }

  /**
   * An overflow click opens the whole review through onReviewClicked, and the clicked view is not
   * used.
   */
  private void onOverflowClicked(final FeedReviewItemRvData item, View view) {
    if (itemListener instanceof FeedReviewViewModel.FeedReviewListener) {
      ((FeedReviewViewModel.FeedReviewListener) itemListener).onReviewClicked(item.review);
    }
  }

}
