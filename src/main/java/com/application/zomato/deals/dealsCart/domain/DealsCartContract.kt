/*
 * Lists the calls the deals cart's payment flow makes on its screen. These pass on the chosen
 * payment method and open payment, verification and personal-details screens from a Bundle or
 * model. Others report the placed order and show messages, dialogs, loading and checkout state.
 * The interface joins the payment kit's PaymentView and PaymentCartView and restates some of their
 * members with the same signatures, so one object can serve both. DealsCartNavigator is the
 * implementation of it in this document.
 */
package com.application.zomato.deals.dealsCart.domain

import android.os.Bundle
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.nitro.cart.cartBase.PaymentCartView
import com.library.zomato.ordering.nitro.payment.PaymentView
import com.zomato.library.payments.banks.ZBank
import com.zomato.library.payments.cards.ZCard
import com.zomato.library.payments.paymentmethods.model.data.Subtype
import com.zomato.library.payments.paymentmethods.model.data.ZUpi
import com.zomato.library.payments.upicollect.DTO.Model.PollingData
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect
import com.zomato.library.payments.verification.data.BankVerificationIM
import com.zomato.library.payments.verification.data.InitModel
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.zdatakit.response.PackageUri

interface DealsCartContract : PaymentView, PaymentCartView {
    fun onPaymentMessage(message: String?)
    /**
     * The selection callbacks all carry showLoader and restartAsync flags. DealsCartNavigator
     * ignores both and forwards only the selected method.
     */
    override fun onCardSelected(zCard: ZCard?, showLoader: Boolean, restartAsync: Boolean)
    override fun onBankSelected(bank: ZBank?, showLoader: Boolean, restartAsync: Boolean)
    fun onBankActionSelected(bank: ZBank?, showLoader: Boolean, restartAsync: Boolean)
    override fun onSubtypeSelected(subtype: Subtype?, showLoader: Boolean, restartAsync: Boolean)
    override fun onUpiSelected(upi: ZUpi?, showLoader: Boolean, restartAsync: Boolean)
    override fun onUpiCollectSelected(upi: ZUPICollect?, showLoader: Boolean, restartAsync: Boolean)
    fun openSavedPayments(extras: Bundle)
    fun openPaymentContainer(extras: Bundle)
    fun openAllPayments(extras: Bundle)
    fun openCardCvvPayment(extras: Bundle)
    override fun openPaymentWebview(extras: Bundle)
    fun showMessage(message: String?)
    fun onOrderPlaced(makeOnlineOrderResponse: MakeOnlineOrderResponse?)
    fun forwardPaymentDetails(source: String?, sourcePoint: String?, dealId: String?, dealType: String?)
    /**
     * The two overloads differ only by cancelable. DealsCartNavigator's showCancelableAlertDialog
     * routes to this five-argument one.
     */
    fun onDialogHidden(title: String?, message: String?, positiveButton: String?, negativeButton: String?, listener: CustomDialog.DialogListener?)
    fun onDialogHidden(title: String?, message: String?, positiveButton: String?, negativeButton: String?, listener: CustomDialog.DialogListener?, cancelable: Boolean)
    fun showLoading()
    override fun setProgressVisible(visible: Boolean)
    override fun openPersonalDetails(extras: Bundle?)
    fun openExternalLink(packageUri: PackageUri?)
    fun onVerificationStarted()
    fun setPaymentLoading(loading: Boolean)
    fun setCheckoutVisible(visible: Boolean)
    /**
     * The caller picks requestCode and the implementation hands it to startActivityForResult, so
     * the result comes back under that same code.
     */
    fun openUpiVerification(initModel: InitModel, requestCode: Int)
    fun startPolling(initModel: InitModel?, pollingData: PollingData?)
    fun openBankVerification(extras: BankVerificationIM?, requestCode: Int)
    fun onLoadingToggled(loading: Boolean)
}
