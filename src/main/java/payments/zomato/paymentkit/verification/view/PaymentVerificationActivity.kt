/*
 * Base for payment verification screens that asks for confirmation before back leaves the screen
 * and logs each step of that dialog under the subclass's track id. It also stops the status poller
 * when the activity is finally destroyed. Subclasses supply getTrackId and finishWithResult, which
 * the confirmed back path calls. They must assign verificationViewModel and repository before back
 * is pressed or the activity is destroyed.
 */
package payments.zomato.paymentkit.verification.view

import android.view.View
import java.lang.ref.WeakReference
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.tracking.PaymentEvents
import payments.zomato.paymentkit.verification.data.PaymentStatusPoller
import payments.zomato.paymentkit.verification.viewmodel.VerificationUiState
import payments.zomato.ui.android.dialog.ZCustomDialog

abstract class PaymentVerificationActivity: BaseActivity() {

    private var viewCache:HashMap<Int, View>? = null

    abstract fun getTrackId(): String
    abstract fun finishWithResult()
    protected lateinit var verificationViewModel: VerificationUiState
    protected lateinit var repository: PaymentStatusPoller


    private fun onBackConfirmed() {
        finishWithResult()
    }

    /**
     * Does not call the superclass, so back never finishes the activity by itself; leaving happens
     * only through the dialog's positive button.
     */
    override fun onBackPressed() {
       logEvent("SDKPollingPageBackPressed")
       showBackConfirmationDialog()
    }

    private fun showBackConfirmationDialog() {
        val listener : WeakReference<ZCustomDialog.ButtonClickListener> = WeakReference(object : ZCustomDialog.ButtonClickListener {
            override fun onPositiveClick(zCustomDialog: ZCustomDialog) {
                logEvent("SDKPollingPageBackConfirmed")
                zCustomDialog.dismiss()
                onBackConfirmed()
            }

            override fun onNegativeClick(zCustomDialog: ZCustomDialog) {
                logEvent("SDKPollingPageBackDeclined")
                zCustomDialog.dismiss()
            }
        })

        listener.get()?.run {
            ZCustomDialog.Builder(this@PaymentVerificationActivity)
                .setMessage(verificationViewModel.cancelLabel)
                .setPositiveText(verificationViewModel.confirmLabel)
                .setNegativeText(verificationViewModel.declineLabel)
                .setListener(listener.get())
                .create().setCancelable(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Polling is stopped so it does not outlive the activity; a configuration change keeps it
        // for the retained view model.
        if (!isChangingConfigurations) {
            repository.clearPolling()
        }
    }

    private fun logEvent(eventName: String) {
        PaymentEvents.trackKeyedEvent(eventName, getTrackId())
    }

    /**
     * Creates the map on first use, then returns the cached View for id or looks it up once with
     * findViewById and stores it. A lookup that finds nothing stores null, so that id is searched
     * again on the next call.
     */
    open fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache  = HashMap<Int, View>()
        }
        var view = viewCache?.get(id)
        if (view == null) {
            view  = findViewById(id)
            viewCache?.put(id, view)
        }

        return view
    }
}
