/*
 * Contract through which TipsPresenter drives the tips bottom sheet, adding tip binding, status
 * display, dismissal, toasts and proceed visibility to the shared payment and cart views.
 */
package com.library.zomato.ordering.crystal.tips;

import com.library.zomato.ordering.crystal.network.data.TipStatusResponse;
import com.library.zomato.ordering.nitro.cart.cartBase.PaymentCartView;
import com.library.zomato.ordering.nitro.payment.PaymentView;

interface TipsView extends PaymentView , PaymentCartView {

    void bindData(TipsData crystalData, Object object, String string);

    void dismissPayment();

    void showTipStatus(TipStatusResponse responseData);

    void showToast(String message);

    void setProceedVisible(boolean visible);
}
