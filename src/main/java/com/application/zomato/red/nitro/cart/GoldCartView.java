/*
 * Contract for drawing a gold cart and reporting a completed purchase, on top of the shared
 * payment and cart view methods. The presenter's renderCart calls showCart after each successful
 * calculation with the bill lines, wallet, payment selection, voucher, flags, buyer and terms data
 * in one call. showOrderSuccess hands over the thank-you model.
 */
package com.application.zomato.red.nitro.cart;

import com.application.zomato.data.User;
import com.application.zomato.red.thankyoupage.GoldThankYouModel;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.GoldPurchaseTncRvData;
import com.library.zomato.ordering.nitro.cart.view.CartView;
import com.library.zomato.ordering.nitro.payment.PaymentView;
import com.zomato.library.payments.paymentdetails.BillInfo;
import com.zomato.library.payments.promos.ZVoucher;
import com.zomato.library.payments.wallets.ZWallet;

import java.util.List;

/*
    Extends the common payment and cart views
    with the two gold purchase callbacks.
 */

public interface GoldCartView extends PaymentView, CartView {

    void showOrderSuccess(GoldThankYouModel model);

    void showCart(List<BillInfo> billInfos, ZWallet wallet,
                  Object paymentMode,
                  String cartArguments, ZVoucher voucher,
                  boolean isPromoEnabled,
                  boolean isZomatoCreditEnabled,
                  User user,
                  boolean showVatNumberField, String tncText, GoldPurchaseTncRvData tncData);

}
