/*
 * Receives taps on a disabled promo or credits entry, along with its popup.
 */
package com.library.zomato.ordering.nitro.cart.cartBase;

import com.zomato.library.payments.promos.VoucherPopUp;

public interface PromoClickListener {
    void onDisabledPromoOrCreditsClicked(VoucherPopUp creditsPopup);
}
