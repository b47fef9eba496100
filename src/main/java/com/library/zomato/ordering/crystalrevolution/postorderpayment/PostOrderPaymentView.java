/*
 * Payment options view plus a callback that delivers the server's success texts before the order
 * response.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment;

import com.library.zomato.ordering.data.MakeOnlineOrderResponse;
import com.library.zomato.ordering.nitro.payment.PaymentOptionsView;

public interface PostOrderPaymentView extends PaymentOptionsView {
  void onPaymentSuccessData(MakeOnlineOrderResponse.PaymentSuccessData paymentSuccessData);
}
