/*
 * Reuses the cart's delivery-details row on the combo screen. It pads the container by the side
 * padding on all four edges and uses the filled map-pin icon text for both the tick and the cross
 * icons. bind runs the parent binding first and then paints the container white, so white replaces
 * any background the parent sets.
 */
package com.library.zomato.ordering.nitro.combo.recyclerview.viewholders;

import android.graphics.Color;
import android.view.View;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.DeliveryDetailsRvData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.DeliveryDetailsViewHolder;
import com.zomato.commons.helpers.ResourceUtils;

public class ComboDeliveryViewHolder extends DeliveryDetailsViewHolder {

  public ComboDeliveryViewHolder(
      View itemView,
      View.OnClickListener addButtonListener,
      View.OnClickListener addAddressClickListener,
      boolean isOrderingModalBottomSheet) {
    super(itemView, addButtonListener, addAddressClickListener, isOrderingModalBottomSheet);
    // The padding is applied once at construction and is not touched again in bind.
    container.setPadding(
        (int) ResourceUtils.getDimension(R.dimen.nitro_side_padding),
        (int) ResourceUtils.getDimension(R.dimen.nitro_side_padding),
        (int) ResourceUtils.getDimension(R.dimen.nitro_side_padding),
        (int) ResourceUtils.getDimension(R.dimen.nitro_side_padding));
    tickIconText = ResourceUtils.getString(R.string.iconfont_map_pin_filled);
    crossIconText = ResourceUtils.getString(R.string.iconfont_map_pin_filled);
  }

  @Override
  public void bind(DeliveryDetailsRvData item) {
    super.bind(item);
    // This runs after super.bind so that the white background takes precedence.
    container.setBackgroundColor(Color.WHITE);
  }
}
