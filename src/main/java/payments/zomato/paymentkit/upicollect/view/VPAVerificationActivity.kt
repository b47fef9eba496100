/*
 * Shows a waiting screen while a UPI collect payment is verified, then returns the outcome to the
 * launching activity. The launch helper packs an InitModel and PollingData into the intent.
 * onCreate binds the views and takes the page title from the PollingData. It then builds a status
 * poller and a VerifyPaymentStatusViewModel from the InitModel, and feeds the PollingData into a
 * PollingViewModel whose LiveData drives the timer, progress bar and texts. When the status
 * LiveData reports 0 or 1, the activity finishes with RESULT_OK and the view model's comm model as
 * its result.
 */
package payments.zomato.paymentkit.upicollect.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import payments.zomato.baseui.atoms.textviews.PaymentsTextView
import payments.zomato.paymentkit.R
import payments.zomato.paymentkit.common.CreatorViewModelFactory
import payments.zomato.paymentkit.upicollect.dto.model.PollingData
import payments.zomato.paymentkit.upicollect.viewmodel.PollingViewModel
import payments.zomato.paymentkit.verification.data.InitModel
import payments.zomato.paymentkit.verification.data.NetworkPaymentStatusFetcher
import payments.zomato.paymentkit.verification.data.PaymentStatusPoller
import payments.zomato.paymentkit.verification.view.PaymentVerificationActivity
import payments.zomato.paymentkit.verification.viewmodel.VerifyPaymentStatusViewModel

internal class VPAVerificationActivity : PaymentVerificationActivity() {

    private var progressBar: ProgressBar? = null
    private var timerView: PaymentsTextView? = null
    private var messageView: PaymentsTextView? = null
    private var footerView: PaymentsTextView? = null

    private var pollingData: PollingData? = null

    private var viewModel: PollingViewModel? = null

    companion object Launcher {
        /**
         * Starts the screen for a result, so the caller receives the intent built in
         * finishWithResult under the given requestCode. The extra keys must match the ones read
         * back in getTrackId, showInstructions and setUpVerifyPaymentStatus.
         */
        fun launch(activity: Activity, initModel: InitModel, pollingData: PollingData, requestCode: Int) {
            val intent = Intent(activity, VPAVerificationActivity::class.java)
            intent.putExtra("init_model", initModel)
            intent.putExtra("polling_data", pollingData)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Falls back to an empty id when the intent carries no InitModel under init_model.
     */
    override fun getTrackId(): String =
        (intent.extras?.get("init_model") as? InitModel)?.trackId ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.renamedactivity_vpa_verification)

        // Views are bound and pollingData is read first, because the observers write into those
        // views and setUpViewModel hands pollingData to the PollingViewModel. With no polling_data
        // extra, the title stays unset and nothing is applied.
        getVerificationData()
        showInstructions()

        setUpVerifyPaymentStatus()
        setUpViewModel()
        observeViewModel()
    }

    private fun getVerificationData() {
        progressBar = findViewById(R.id.VPAProgressBar)
        timerView = findViewById(R.id.VPAVerificationTimer)
        messageView = findViewById(R.id.VPAVerificationMessage)
        footerView = findViewById(R.id.VPAVerificationFooter)
    }

    private fun showInstructions() {
        (intent.extras?.get("polling_data") as? PollingData)?.let {
            pollingData = it
            setPageTitle(it.title ?: "")
        }
    }

    private fun setUpViewModel() {
        // ViewModelProvider returns the existing instance after a configuration change, so
        // applyPollingData runs only when that instance has not received the data yet.
        viewModel = ViewModelProvider(this, CreatorViewModelFactory { PollingViewModel() })
            .get(PollingViewModel::class.java)
        if (viewModel?.pollingInterval?.value == null) {
            pollingData?.let { viewModel?.applyPollingData(it) }
        }
    }

    private fun observeViewModel() {
        viewModel?.apply {
            maskedMessage?.observe(
                this@VPAVerificationActivity,
                Observer { message ->
                    message?.let {
                        timerView?.text = it
                    }
                }
            )

            // The interval becomes the bar's maximum and each tick its progress, so an interval of
            // 30 with a tick count of 12 shows the bar 12/30 full.
            pollingInterval?.observe(
                this@VPAVerificationActivity,
                Observer { interval ->
                    interval?.let { progressBar?.max = it }
                }
            )

            tickCount?.observe(
                this@VPAVerificationActivity,
                Observer { tick ->
                    tick?.let { progressBar?.progress = it }
                }
            )

            header?.observe(
                this@VPAVerificationActivity,
                Observer { header ->
                    header?.let {
                        messageView?.text = it
                    }
                }
            )

            footer?.observe(
                this@VPAVerificationActivity,
                Observer { footer ->
                    footer?.let {
                        footerView?.text = it
                    }
                }
            )
        }
    }

    /**
     * Runs only when an InitModel is present. The poller and view model created here fill the
     * repository and verificationViewModel members that finishWithResult reads later.
     */
    private fun setUpVerifyPaymentStatus() {
        (intent.extras?.get("init_model") as? InitModel)?.let { initModel ->
            repository = PaymentStatusPoller(NetworkPaymentStatusFetcher(), initModel)
            verificationViewModel = ViewModelProvider(this, CreatorViewModelFactory { VerifyPaymentStatusViewModel(repository, initModel, application.resources) })
                .get(VerifyPaymentStatusViewModel::class.java)
            verificationViewModel.status.observe(this, statusObserver)
        }
    }

    /**
     * Property initializers run when the activity is constructed, so this observer exists before
     * onCreate registers it. Any status other than 0 or 1, including null, leaves the screen open.
     */
    private val statusObserver = Observer<Int?>{ status ->
        if (status == 0 || status == 1) {
            finishWithResult()
        }
    }

    override fun finishWithResult() {
        val resultIntent = Intent().apply {
            putExtra("comm_model", verificationViewModel.commModel)
        }

        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }
}
