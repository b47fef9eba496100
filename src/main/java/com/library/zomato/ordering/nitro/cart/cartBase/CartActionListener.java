package com.library.zomato.ordering.nitro.cart.cartBase;

import com.zomato.library.payments.promos.VoucherPopUp;

/**
 * Told when a disabled promo or credits row is tapped, with the pop-up that explains why.
 */
public interface CartActionListener {
    /**
     * Called in place of applying the disabled row.
     */
    void onDisabledPromoOrCreditsClicked(VoucherPopUp voucherPopUp);
}
