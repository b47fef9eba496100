/*
 * Sets out the old-SDK payment path. It takes a context and a retry count, suspends while it
 * checks eligibility, and builds string payment parameters from a final total and a wallet choice.
 * It also receives activity results, view clicks and the make-payment Resource.
 */
package com.application.zomato.zomatoPay.cartPage.domain.payment

import android.content.Context
import android.content.Intent
import android.view.View
import com.application.zomato.zomatoPay.cartPage.data.models.ZomatoPayOldSdkMakePaymentResponse
import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType
import com.zomato.commons.network.Resource
import com.zomato.library.payments.paymentdetails.PaymentMethodsDetails
import java.math.BigDecimal

interface OldSdkPaymentView {

    fun resetCart()

    fun buildPaymentParams(finalTotal: BigDecimal, useWallet: Boolean): HashMap<String, String>

    fun attachContext(context: Context?)
    fun setRetryCount(retryCount: Int?)
    /**
     * Suspends until eligibility is decided. The retry count is nullable here and in
     * setRetryCount.
     */
    suspend fun checkEligibility(retryCount: Int?): Boolean
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onViewClicked(view: View?)
    fun handleOldSdkResponse(response: Resource<ZomatoPayOldSdkMakePaymentResponse>)

    fun showPaymentMethods(paymentMethodsDetails: PaymentMethodsDetails?)
    fun getNextActionType(): NextActionType
    fun isCodSelected(): Boolean
    /**
     * The wallet balance and currency may be null, but the merchant and user ids may not.
     */
    fun getWalletBalance(): Double?
    fun getCurrency(): String?
    fun getMerchantId(): String
    fun getUserId(): String
    fun onRetryClicked()
    fun hideOverlay()
    fun onPaymentCancel()
}
