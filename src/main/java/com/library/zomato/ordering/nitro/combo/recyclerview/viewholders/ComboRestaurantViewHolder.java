/*
 * Shows the combo screen's restaurant tile with the home-screen restaurant holder, passing it a
 * null listener. After the parent binds, it hides the cuisine, cost, exclusive and discount tags,
 * the dashed separator and the delivered-by row. The delivered-by text view is then reused to show
 * the discount string when a discount exists. The top separator is shown on every tile except the
 * one flagged as first.
 */
package com.library.zomato.ordering.nitro.combo.recyclerview.viewholders;

import android.text.TextUtils;
import android.view.View;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.nitro.home.recyclerview.brand.restaurant.RestaurantHomeViewHolder;
import com.library.zomato.ordering.nitro.home.recyclerview.viewholderdata.restaurant.RestaurantHomeVHData;
import com.zomato.ui.android.sexyadapter.AdapterItem;

public class ComboRestaurantViewHolder extends RestaurantHomeViewHolder {
  public ComboRestaurantViewHolder(View itemView) {
    super(itemView, null);
  }

  @Override
  public void bindData(AdapterItem item) {
    // The parent binds first so that the visibility changes below override it.
    super.bindData(item);
    cuisineText.setVisibility(View.GONE);
    cftText.setVisibility(View.GONE);
    costPerPersonText.setVisibility(View.GONE);
    zomatoExclusiveTag.setVisibility(View.GONE);
    discountTag.setVisibility(View.GONE);
    dashedSeparator.setVisibility(View.GONE);
    itemView.findViewById(R.id.if_delivered_by_zomato).setVisibility(View.GONE);

    // The check reads the discount field, but the text shown is discountString. TextUtils.isEmpty
    // treats null as empty, so a null discount hides the view.
    if (!TextUtils.isEmpty(discount)) {
      deliveredByZomatoText.setText(discountString);
      deliveredByZomatoText.setTextColorType(3);
      deliveredByZomatoText.setVisibility(View.VISIBLE);
      deliveredByZomatoText.setNitroTextViewType(17);
    } else {
      deliveredByZomatoText.setVisibility(View.GONE);
    }
    treatsText.setNitroTextViewType(17);

    // The item must be a RestaurantHomeVHData. This replaces the visible separator that
    // ComboAdapter sets when it creates the holder.
    setTopSeparatorVisible(!((RestaurantHomeVHData) item).isFirst());
  }
}
