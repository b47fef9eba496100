/*
 * Implements DealsCartContract for a fragment-hosted deals cart. It forwards payment-method
 * choices, order completion, deal claims and checkout updates to a DealsCartViewModel, and opens
 * payment, verification, personal-details and external screens from the fragment. setFragment and
 * setListener must be called before use. Until then, or once the fragment has been collected, each
 * call does nothing. The payment kit's own view calls near the end map onto these same methods,
 * and many loading, dialog and verification callbacks are empty.
 */
package com.application.zomato.deals.dealsCart.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.application.zomato.deals.dealsCart.domain.DealsCartContract
import com.application.zomato.deals.dealsCart.domain.DealsCartViewModel
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.library.payments.banks.ZBank
import com.zomato.library.payments.cards.ZCard
import com.zomato.library.payments.common.PaymentsFragmentContainerActivity
import com.zomato.library.payments.linkpaytm.LinkWalletActivity
import com.zomato.library.payments.paymentmethods.model.data.PaymentMethod
import com.zomato.library.payments.paymentmethods.model.data.Subtype
import com.zomato.library.payments.paymentmethods.model.data.ZUpi
import com.zomato.library.payments.paymentmethods.view.SelectAllPaymentActivity
import com.zomato.library.payments.paymentmethods.view.SelectSavedPaymentMethodsActivity
import com.zomato.library.payments.upicollect.DTO.Model.PollingData
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect
import com.zomato.library.payments.verification.data.BankVerificationIM
import com.zomato.library.payments.verification.data.InitModel
import com.zomato.library.payments.verification.view.BankTransferVerificationActivity
import com.zomato.library.payments.verification.view.UPIVerificationActivity
import com.zomato.library.payments.wallets.ZWallet
import com.zomato.library.payments.webview.PaymentWebviewActivity
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.zdatakit.response.PackageUri
import java.io.Serializable
import java.lang.ref.WeakReference

class DealsCartNavigator : DealsCartContract {

    /**
     * Although named listener, this holds the cart's DealsCartViewModel. It is held strongly,
     * unlike the fragment.
     */
    private var listener: DealsCartViewModel? = null
    /**
     * Held weakly so the navigator never keeps the fragment alive. Passing null to setFragment
     * leaves get() returning null.
     */
    private var fragmentRef: WeakReference<Fragment>? = null

    fun setFragment(fragment: Fragment?) {
        fragmentRef = WeakReference(fragment)
    }

    fun setListener(listener: DealsCartViewModel?) {
        this.listener = listener
    }

    override fun onPaymentMessage(message: String?) {
    }

    override fun onCardSelected(
        zCard: ZCard?,
        showLoader: Boolean,
        restartAsync: Boolean
    ) {
        // Each selection callback casts to PaymentMethod and forwards only the method. A null
        // selection reaches updatePaymentMethod as null, and showLoader and restartAsync are
        // dropped.
        listener?.updatePaymentMethod(zCard as PaymentMethod?)
    }

    override fun onBankSelected(
        bank: ZBank?,
        showLoader: Boolean,
        restartAsync: Boolean
    ) {
        listener?.updatePaymentMethod(bank as PaymentMethod?)
    }

    override fun onBankActionSelected(
        bank: ZBank?,
        showLoader: Boolean,
        restartAsync: Boolean
    ) {
        listener?.updatePaymentMethod(bank as PaymentMethod?)
    }

    override fun onWalletSelected(
        wallet: ZWallet?,
        showLoader: Boolean,
        restartAsync: Boolean
    ) {
        // Wallets reach the view model the same way as cards and banks. onWalletSelected is not
        // declared in DealsCartContract itself but comes from the payment interfaces it extends.
        listener?.updatePaymentMethod(wallet as PaymentMethod?)
    }

    override fun onSubtypeSelected(
        subtype: Subtype?,
        showLoader: Boolean,
        restartAsync: Boolean
    ) {
        listener?.updatePaymentMethod(subtype as PaymentMethod?)
    }

    override fun onUpiSelected(
        upi: ZUpi?,
        showLoader: Boolean,
        restartAsync: Boolean
    ) {
        listener?.updatePaymentMethod(upi as PaymentMethod?)
    }

    override fun onUpiCollectSelected(
        upi: ZUPICollect?,
        showLoader: Boolean,
        restartAsync: Boolean
    ) {
        listener?.updatePaymentMethod(upi as PaymentMethod?)
    }

    override fun openSavedPayments(extras: Bundle) {
        val fragment = fragmentRef?.get() ?: return
        val activity = fragment.activity
        // Every screen-opening method first requires a live fragment and a host activity that
        // exists and is neither finishing nor destroyed. If either check fails, the request is
        // dropped silently.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val intent = Intent(fragment.context, SelectSavedPaymentMethodsActivity::class.java)
            intent.putExtras(extras)
            // Results return to the fragment's onActivityResult under 1709. openAllPayments uses
            // the same code, so both screens' results share it.
            fragment.startActivityForResult(
                intent,
                1709
            )
        }
    }

    override fun openPaymentContainer(extras: Bundle) {
        val fragment = fragmentRef?.get() ?: return
        val activity = fragment.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            // Wallet recharge also comes here through openWalletRecharge, and its results come
            // back under 133.
            val intent = Intent(fragment.context, PaymentsFragmentContainerActivity::class.java)
            intent.putExtras(extras)
            fragment.startActivityForResult(
                intent,
                133
            )
        }
    }

    override fun openAllPayments(extras: Bundle) {
        val fragment = fragmentRef?.get() ?: return
        val activity = fragment.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val intent = Intent(fragment.context, SelectAllPaymentActivity::class.java)
            intent.putExtras(extras)
            fragment.startActivityForResult(
                intent,
                1709
            )
        }
    }

    override fun openCardCvvPayment(extras: Bundle) {
        val fragment = fragmentRef?.get() ?: return
        val activity = fragment.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val intent = Intent(fragment.context, PaymentsFragmentContainerActivity::class.java)
            // These two keys are written into the caller's own Bundle, so the caller sees them
            // afterwards. The same container activity as openPaymentContainer opens, but under
            // code 132.
            extras.putBoolean("CardCVVFragment", true)
            extras.putString("source", "bottom_sheet_infinity_cart")
            intent.putExtras(extras)
            fragment.startActivityForResult(
                intent,
                132
            )
        }
    }

    override fun openPaymentWebview(extras: Bundle) {
        val fragment = fragmentRef?.get() ?: return
        val activity = fragment.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val intent: Intent
            // When auth_type_otp is present and true, the wallet-linking screen opens. Otherwise,
            // including when the key is absent, the payment web view opens. Both use code 910.
            if (extras.containsKey("auth_type_otp") &&
                extras.getBoolean("auth_type_otp")
            ) {
                intent = Intent(fragment.context, LinkWalletActivity::class.java)
                intent.putExtras(extras)
            } else {
                intent = Intent(fragment.context, PaymentWebviewActivity::class.java)
                intent.putExtras(extras)
            }
            fragment.startActivityForResult(intent, 910)
        }
    }

    override fun showMessage(message: String?) {
        val fragment = fragmentRef?.get() ?: return
        val activity = fragment.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onOrderPlaced(makeOnlineOrderResponse: MakeOnlineOrderResponse?) {
        // The order response is not read; only the purchase notice reaches the view model.
        listener?.notifyPurchased()
    }

    override fun forwardPaymentDetails(
        source: String?,
        sourcePoint: String?,
        dealId: String?,
        dealType: String?
    ) {
        // The four deal fields go unchanged to the view model's claimDeal.
        listener?.claimDeal(source, sourcePoint, dealId, dealType)
    }

    override fun hideLoading() {
    }

    override fun onDialogHidden(
        title: String?,
        message: String?,
        positiveButton: String?,
        negativeButton: String?,
        listener: CustomDialog.DialogListener?
    ) {
    }

    override fun onDialogHidden(
        title: String?,
        message: String?,
        positiveButton: String?,
        negativeButton: String?,
        listener: CustomDialog.DialogListener?,
        cancelable: Boolean
    ) {
    }

    override fun setButtonEnabled(enabled: Boolean) {
    }

    override fun showLoading() {
    }

    override fun setProgressVisible(visible: Boolean) {
    }

    override fun openPersonalDetails(extras: Bundle?) {
        val fragment = fragmentRef?.get() ?: return
        val activity = fragment.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val intent = Intent(fragment.context, PersonalDetailsActivity::class.java)
            // Unlike the other screens, extras are optional here. They are copied into the intent
            // only when present.
            if (extras != null) {
                intent.putExtras(extras)
            }
            fragment.startActivityForResult(intent, 300)
        }
    }

    override fun openExternalLink(packageUri: PackageUri?) {
        // Returns before touching the fragment when there is no link or its URI is empty.
        if (packageUri == null || TextUtils.isEmpty(packageUri.getUri())) {
            return
        }
        try {
            val fragment = fragmentRef?.get() ?: return
            val activity = fragment.activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(packageUri.getUri()))
                // A package name pins the ACTION_VIEW intent to that one app. Without one, Android
                // may resolve any app that handles the URI.
                if (!TextUtils.isEmpty(packageUri.getPackageName())) {
                    intent.setPackage(packageUri.getPackageName())
                }
                // The request code comes from the PackageUri itself rather than a fixed value.
                fragment.startActivityForResult(intent, packageUri.getCode())
            }
        } catch (e: Exception) {
            // An exception, such as ActivityNotFoundException when no app can open the link, is
            // logged and not rethrown.
            ZCrashLogger.logException(e)
        }
    }

    override fun onVerificationStarted() {
    }

    override fun setPaymentLoading(loading: Boolean) {
    }

    override fun setCheckoutVisible(visible: Boolean) {
    }

    override fun openUpiVerification(initModel: InitModel, requestCode: Int) {
        val fragment = fragmentRef?.get() ?: return
        val activity = fragment.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val intent = Intent(fragment.context, UPIVerificationActivity::class.java)
            // The model travels as a Serializable extra under init_model. openBankVerification
            // uses the same key for its own model.
            intent.putExtra("init_model", initModel as Serializable)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    override fun startPolling(initModel: InitModel?, pollingData: PollingData?) {
    }

    override fun openBankVerification(extras: BankVerificationIM?, requestCode: Int) {
        val fragment = fragmentRef?.get() ?: return
        val activity = fragment.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val intent = Intent(fragment.context, BankTransferVerificationActivity::class.java)
            // Unlike openUpiVerification, the model may be null, and it is then put as a null
            // extra.
            intent.putExtra("init_model", extras as Serializable?)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    override fun onLoadingToggled(loading: Boolean) {
        // The loading flag is passed straight through as the checkout-enabled value.
        listener?.setCheckoutEnabled(loading)
    }

    override fun setPrimaryAction(label: String?, action: String?) {
        // Label and action go unchanged to the view model's checkout button.
        listener?.updateCheckoutButton(label, action)
    }

    // The payment kit's view calls, each the navigation above that does the same.

    override fun setLoading(loading: Boolean) = if (loading) showLoading() else hideLoading()

    /**
     * Error messages and plain messages both end as a short toast through showMessage.
     */
    override fun showErrorMessage(message: String?) = showMessage(message)

    override fun openCardVerification(bundle: Bundle) = openCardCvvPayment(bundle)

    override fun openWalletRecharge(args: Bundle) = openPaymentContainer(args)

    override fun startVerification(model: InitModel, requestCode: Int) = openUpiVerification(model, requestCode)

    override fun startVerification(model: BankVerificationIM?, requestCode: Int) = openBankVerification(model, requestCode)

    override fun openUpiApp(packageUri: PackageUri?) = openExternalLink(packageUri)

    override fun openUpiPolling(model: InitModel?, data: PollingData?) = startPolling(model, data)

    /**
     * limitExceeded and available fill the showLoader and restartAsync positions.
     * onBankActionSelected reads neither, so only the bank reaches the view model.
     */
    override fun onOtherBankSelected(bank: ZBank?, limitExceeded: Boolean, available: Boolean) = onBankActionSelected(bank, limitExceeded, available)

    /**
     * Only the title is shown as a toast; subtitle, retryAction and changeAction are not used.
     */
    override fun showPaymentFailure(title: String?, subtitle: String?, retryAction: String?, changeAction: String?) = showMessage(title)

    override fun showSavedPaymentMethods(intentParams: Bundle) = openSavedPayments(intentParams)

    override fun openAllPaymentMethods(intentParams: Bundle) = openAllPayments(intentParams)

    override fun onOrderResponse(response: MakeOnlineOrderResponse?) = onOrderPlaced(response)

    /**
     * Forwards to the five-argument onDialogHidden, whose body here is empty, so this class shows
     * no dialog.
     */
    override fun showCancelableAlertDialog(title: String?, body: String?, buttonPositiveText: String?, buttonNegativeText: String?, callback: CustomDialog.DialogListener?) =
        onDialogHidden(title, body, buttonPositiveText, buttonNegativeText, callback)

    /**
     * The cart is a bottom sheet: finishing it dismisses the sheet.
     */
    override fun finishScreen() {
        (fragmentRef?.get() as? DialogFragment)?.dismiss()
    }
}
