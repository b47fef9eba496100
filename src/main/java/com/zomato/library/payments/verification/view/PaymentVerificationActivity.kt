package com.zomato.library.payments.verification.view

import com.library.zomato.jumbo2.event.EventRequest
import com.zomato.library.payments.verification.data.PaymentVerificationViewModel
import com.zomato.library.payments.verification.viewmodel.VerificationContract
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.dialogs.CustomDialog
import java.lang.ref.WeakReference

/**
 * Base for payment verification screens: back press asks for confirmation instead of leaving, and
 * polling in the repository stops when the activity is destroyed other than for a configuration
 * change. Subclasses set both lateinit
 * fields before any back press or destroy, or these throw.
 */
abstract class PaymentVerificationActivity : ZToolBarActivity() {
    protected lateinit var verificationViewModel: VerificationContract
    protected lateinit var repository: PaymentVerificationViewModel

    override fun onBackPressed() {
        trackEvent("PollingPageBackPressed")
        showExitConfirmationDialog()
    }

    // Asks the user to confirm leaving while the verification is still running
    private fun showExitConfirmationDialog() {
        val dialogListener = object : CustomDialog.DialogListener {

            override fun onNegative(zCustomDialog: CustomDialog) {
                trackEvent("PollingPageBackDeclined")
                zCustomDialog.dismiss()
            }

            override fun onPositive(zCustomDialog: CustomDialog) {
                trackEvent("PollingPageBackConfirmed")
                zCustomDialog.dismiss()
                finishPolling()
            }
        }

        // The dialog listener is held through a WeakReference, so the dialog is only shown while
        // get() still returns it.
        val listener = WeakReference<CustomDialog.DialogListener>(dialogListener)

        listener.get()?.let {
            CustomDialog.Builder(this)
                .setMessage(verificationViewModel.cancelLabel)
                .setPositiveText(verificationViewModel.yesLabel)
                .setNegativeText(verificationViewModel.noLabel)
                .setListener(listener.get())
                .show()
                .setCancelable(false)
        }
    }

    abstract fun finishWithResult()

    private fun finishPolling() {
        finishWithResult()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops polling so status requests do not continue after the screen is gone, whether it
        // finished normally or was closed.
        if (!isChangingConfigurations) {
            repository.stopPolling()
        }
    }

    private fun trackEvent(eventName: String) {
        EventRequest
            .builder()
            .setEventName(eventName)
            .setCategory(showFinish())
            .send()
    }

    /**
     * Supplies the category sent with every tracked back-press event.
     */
    abstract fun showFinish(): String
}
