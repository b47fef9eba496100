/*
 * Single-method callback that is told which MerchantPost was selected.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel.contracts;

import com.zomato.zdatakit.restaurantModals.MerchantPost;

public interface MerchantPostListener {
    void onPostSelected(MerchantPost merchantPost);
}
