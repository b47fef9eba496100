/*
 * Binds a section footer row. bind stores the SectionFooterData and its type, turns the elevation
 * flag into a pixel value and copies both paddings, then calls notifyChange once; the setters do
 * not notify on their own. onClick maps each footer type to exactly one RestaurantView call. The
 * visibility getters read flags from the stored data and return GONE until the first bind.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import android.view.View;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.R;
import com.zomato.restaurantkit.newRestaurant.models.SectionFooterData;
import com.zomato.restaurantkit.newRestaurant.models.SectionFooterType;
import com.zomato.restaurantkit.newRestaurant.view2.RestaurantView;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

public class SectionFooterViewModel extends ItemViewModel {

  private RestaurantView listener;

  public SectionFooterViewModel(RestaurantView listener) {
    this.listener = listener;
  }


  private SectionFooterType dataType;
  private int elevation;
  private int topPadding;
  private int bottomPadding;
  private SectionFooterData footerData;
  @Override
  public void setItem(Object data) {
    bind((SectionFooterData) data);
  }

  /**
   * Expects bind to have run first, because a switch on a null enum throws NullPointerException.
   * Types not listed here do nothing, and so does every click when there is no listener.
   */
  public void onClick() {
    if (listener != null) {
      switch (getDataType()) {
        case TYPE_RESTAURANT_LISTING_ERROR:
          listener.scrollToTop();
          break;
        case TYPE_RESTAURANT_HIGHLIGHTS:
          listener.hideLoading();
          break;
        case TYPE_RESTAURANT_REVIEWS:
          listener.showToast("");
          break;
        case TYPE_RESTAURANT_DAILY_MENU:
          listener.showFooter();
          break;
        case TYPE_RESTAURANT_TEXT_MENU:
          listener.expandHeader();
          break;
        case TYPE_RESTAURANT_BRUNCH:
          listener.collapseHeader();
          break;
        case TYPE_RESTAURANT_BUFFET:
          listener.showPhotos();
          break;
        case TYPE_POSTS_SEE_ALL:
          listener.dismissBottomSheet();
          break;
        case TYPE_EVENTS_SEE_ALL:
          listener.reloadData();
          break;
        case TYPE_SEE_ALL_RECENTLY_VIEWED_RESTAURANT:
          listener.hideEmptyState();
          break;
        case MENU_SEE_MORE:
          listener.showEmptyState();
          break;
      }
    }
  }

  public void bind(SectionFooterData data) {
    dataType = data.getDataType();
    footerData = data;

    // Uses the 1dp elevation dimension in pixels when the data asks for elevation, and 0
    // otherwise.
    setElevation(data.hasElevation() ? ResourceUtils.getDimensionPixelOffset(R.dimen.elevation_1dp) : 0);
    setTopPadding(data.getTopPadding());
    setBottomPadding(data.getBottomPadding());

    notifyChange();
  }

  public SectionFooterType getDataType() {
    return dataType;
  }

  public int getElevation() {
    return elevation;
  }

  /**
   * Does not notify; the layout picks up the new value only through the notifyChange at the end of
   * bind.
   */
  public void setElevation(int elevation) {
    this.elevation = elevation;
  }

  public int getTopPadding() {
    return topPadding;
  }

  public void setTopPadding(int topPadding) {
    this.topPadding = topPadding;
  }

  public int getBottomPadding() {
    return bottomPadding;
  }

  public void setBottomPadding(int bottomPadding) {
    this.bottomPadding = bottomPadding;
  }

  public int getBottomSeparatorVisibility() {
    return footerData == null ? View.GONE : (footerData.isShowBottomSeparator()? View.VISIBLE : View.GONE);
  }

  public int getRightArrowVisibility() {
    return footerData == null ? View.GONE : (footerData.isShowRightArrow()? View.VISIBLE : View.GONE);
  }

  public int getTopSeparatorVisibility() {
    return footerData == null ? View.GONE : (footerData.isShowTopSeparator()? View.VISIBLE : View.GONE);
  }

  public String getTitle() {
    // Returns "" before a bind; after a bind it returns the data's title as given.
    return footerData == null ? "" : footerData.getTitle();
  }

  public int getTextButtonSize() {
    // Falls back to 2 until data is bound.
    return footerData == null ? 2 : footerData.getTextButtonSize();
  }
}
