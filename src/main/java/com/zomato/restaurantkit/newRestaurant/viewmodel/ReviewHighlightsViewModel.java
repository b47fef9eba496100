/*
 * Binds a row of review highlights together with the user's rating. setItem casts the row data to
 * RestaurantReviewHighlightsData, and bind stores that data's highlight list, rating and show
 * flag, then calls notifyChange once so the layout re-reads every getter. A click is forwarded to
 * the RestaurantView listener's showOverlay with the clicked view; with no listener, the click
 * does nothing.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import android.view.View;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.models.RestaurantReviewHighlightsData;
import com.zomato.restaurantkit.newRestaurant.view2.RestaurantView;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;
import com.zomato.zdatakit.userModals.UserRating;

import java.util.List;

public class ReviewHighlightsViewModel extends ItemViewModel {

  private List<ReviewHighlightViewModel> reviewHighlights;
  private UserRating rating;
  private boolean showUserRating;
  private RestaurantView listener;

  public ReviewHighlightsViewModel(RestaurantView listener) {
    this.listener = listener;
  }

  public void bind(RestaurantReviewHighlightsData highlightsData) {
    // Keeps the list reference as given. highlightsData must be non-null, since it is dereferenced
    // at once.
    this.reviewHighlights = highlightsData.getReviewHighlightViewModels();
    this.rating = highlightsData.getRating();
    this.showUserRating = highlightsData.isShowUserRating();

    notifyChange();
  }

  public List<ReviewHighlightViewModel> getReviewHighlights() {
    return reviewHighlights;
  }

  public UserRating getRating() {
    return rating;
  }


  public int getRatingVisibility() {
    return showUserRating ? View.VISIBLE : View.GONE;
  }

  public int getTextColor() {
    // Resolved from the current theme's secondary text color attribute on each call.
    return ResourceUtils.getThemeColor(android.R.attr.textColorSecondary);
  }

  /**
   * False whenever ListUtils reports the list empty, including before any bind.
   */
  public boolean hasHighlights() {
    return !ListUtils.isEmpty(getReviewHighlights());
  }

  public void onClick(View view) {
    if (listener != null) {
      listener.showOverlay(view);
    }
  }

  @Override
  public void setItem(Object data) {
    bind((RestaurantReviewHighlightsData) data);
  }
}
