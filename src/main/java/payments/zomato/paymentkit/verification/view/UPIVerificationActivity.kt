/*
 * Runs UPI payment verification: start launches it for a result with an InitModel extra. onCreate
 * builds a PaymentStatusPoller and a VerifyPaymentStatusViewModel around it, and the view model's
 * status LiveData decides when the screen finishes. Finishing, whether from a status value or from
 * the base class's confirmed back dialog, returns the view model's commModel to the launching
 * activity with RESULT_OK.
 */
package payments.zomato.paymentkit.verification.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import java.io.Serializable
import payments.zomato.baseui.atoms.textviews.PaymentsTextView
import payments.zomato.paymentkit.R
import payments.zomato.paymentkit.common.CreatorViewModelFactory
import payments.zomato.paymentkit.verification.data.InitModel
import payments.zomato.paymentkit.verification.data.NetworkPaymentStatusFetcher
import payments.zomato.paymentkit.verification.data.PaymentStatusPoller
import payments.zomato.paymentkit.verification.data.VerificationViewModel
import payments.zomato.paymentkit.verification.viewmodel.VerifyPaymentStatusViewModel

class UPIVerificationActivity: PaymentVerificationActivity() {

    private var localViewCache: HashMap<Int, View>? = null

    companion object {
        fun start(activity: Activity, initModel: InitModel, requestCode: Int) {
            val intent = Intent(activity, UPIVerificationActivity::class.java)
            intent.putExtra("init_model", initModel)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Returns an empty string when there are no extras or when init_model is missing or is not an
     * InitModel.
     */
    override fun getTrackId(): String {
        return (
            intent.extras?.run {
                (this["init_model"] as? InitModel)?.trackId
            } ?: ""
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setUpArchitectureComponents must run before the loading message is set, because it
        // assigns verificationViewModel.
        setContentView(R.layout.renamedactivity_verification_payment)
        setUpArchitectureComponents()
        findViewById<PaymentsTextView>(R.id.renamedverification_loading_msg).setText(verificationViewModel.verificationMessage)
    }

    private fun setUpArchitectureComponents() {
        // This cast has no fallback, unlike the one in getTrackId, so the activity needs the
        // init_model extra that start writes.
        val model: InitModel = intent.extras.get("init_model") as InitModel
        // A new poller is built on every onCreate. The view model factory runs only when no view
        // model is retained, so after a rotation the existing view model keeps the poller it was
        // first created with.
        repository = PaymentStatusPoller(NetworkPaymentStatusFetcher(), model)
        verificationViewModel =  ViewModelProvider(this,
            CreatorViewModelFactory {
                VerifyPaymentStatusViewModel(repository as VerificationViewModel, model, application.resources)
            }).get(VerifyPaymentStatusViewModel::class.java)
        verificationViewModel.status.observe(this,progressObserver)
    }


    /**
     * Uses RESULT_OK on every path, so the outcome travels only in the comm_model extra.
     */
    override fun finishWithResult() {
        val intent = Intent()
        intent.putExtra(
            "comm_model",
            verificationViewModel.commModel as Serializable
        )
        this.setResult(Activity.RESULT_OK, intent)
        this.finish()
    }

    // 0 and 1 end the verification, 2 shows the progress view
    private val progressObserver = Observer<Int?> { integer ->
        when (integer) {
            // This ends on status value 0 or 1. Value 2 only reveals the progress view, and other
            // values are ignored.
            0, 1 -> {
                finishWithResult()
            }
            2 -> findViewById<View>(R.id.renamedprogress_view).visibility = View.VISIBLE
        }
    }

    /**
     * Same lazy lookup as the base version but kept in localViewCache, so the base class's
     * viewCache stays unused for this activity.
     */
    override fun findCachedView(id: Int): View? {
        if (localViewCache == null) {
            localViewCache  = HashMap<Int, View>()
        }
        var view = localViewCache?.get(id)
        if (view == null) {
            view  = findViewById(id)
            localViewCache?.put(id, view)
        }

        return view
    }
}
