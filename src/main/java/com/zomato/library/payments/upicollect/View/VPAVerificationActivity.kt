/*
 * Shows the countdown and progress of a UPI collect payment while its status is verified, then
 * returns the verification outcome to the launching screen. start packs an InitModel and
 * PollingData into the intent. onCreate then binds the views and takes the toolbar title and
 * polling data from the intent. Next it builds the status repository and VerificationViewModel
 * from the InitModel, and finally creates PollingViewModel and feeds it the polling data.
 * PollingViewModel's LiveData only update views, while VerificationViewModel's remainingSeconds
 * decides when the screen ends. retryVerification has to run before initViewModel, otherwise
 * pollingData is still null and the polling view model receives nothing.
 */
package com.zomato.library.payments.upicollect.View

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zomato.library.payments.R
import com.zomato.library.payments.upicollect.DTO.Model.PollingData
import com.zomato.library.payments.upicollect.viewmodel.PollingViewModel
import com.zomato.library.payments.verification.data.InitModel
import com.zomato.library.payments.verification.data.PaymentVerificationViewModel
import com.zomato.library.payments.verification.data.RetrofitPaymentStatusFetcher
import com.zomato.library.payments.verification.view.PaymentVerificationActivity
import com.zomato.library.payments.verification.viewmodel.VerificationViewModel
import com.zomato.ui.lib.atom.ZTextView

class VPAVerificationActivity : PaymentVerificationActivity() {

    companion object {
        @JvmStatic
        fun start(
            activity: Activity,
            initModel: InitModel,
            pollingData: PollingData,
            requestCode: Int
        ) {
            // The extra keys written here are the ones read back in showFinish, retryVerification
            // and readInitModel; the result reaches the caller's onActivityResult under
            // requestCode.
            val intent = Intent(activity, VPAVerificationActivity::class.java)
            intent.putExtra("init_model", initModel)
            intent.putExtra("polling_data", pollingData)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * View references filled by getInitData and written only by the observers in observeViewModel.
     */
    private var progressBar: ProgressBar? = null
    private var timerView: ZTextView? = null
    private var messageView: ZTextView? = null
    private var footerView: ZTextView? = null

    private var pollingData: PollingData? = null
    private var pollingViewModel: PollingViewModel? = null

    // A status of 0 or 1 ends the verification and returns the result.
    private val statusObserver = Observer<Int> { integer ->
        if (integer != null && integer == 0 || integer != null && integer == 1) {
            finishWithResult()
        } else {
            if (integer != null) {
                integer.toInt()
            }
        }
    }

    /**
     * Returns the InitModel's trackId, or an empty string when the extra is absent, is not an
     * InitModel or has no trackId.
     */
    override fun showFinish(): String {
        var trackId = ""
        intent.extras?.get("init_model")?.let {
            (it as? InitModel)?.let {
                trackId = it.trackId ?: ""
            }
        }
        return trackId
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_vpa_verification)
        getInitData()
        retryVerification()
        readInitModel()
        initViewModel()
        observeViewModel()
    }

    private fun getInitData() {
        progressBar = findViewById(R.id.VPAProgressBar)
        timerView = findViewById(R.id.VPAVerificationTimer)
        messageView = findViewById(R.id.VPAVerificationMessage)
        footerView = findViewById(R.id.VPAVerificationFooter)
    }

    private fun retryVerification() {
        intent?.extras?.run {
            // When this extra is missing or of another type, no title is set and pollingData stays
            // null.
            if (get("polling_data") is PollingData) {
                pollingData = get("polling_data") as PollingData
                val title = pollingData?.title.orEmpty()
                setToolbarTitleWithIndent(title, true, 0)
            }
        }
    }

    private fun initViewModel() {
        pollingViewModel = ViewModelProvider(
            this, PollingViewModel.Factory()
        ).get(PollingViewModel::class.java)

        // ViewModelProvider hands back the same instance after a configuration change, so the
        // intent's data is pushed only when the view model has not received it yet.
        if (pollingViewModel?.pollingInterval?.value == null) {
            pollingData?.let { pollingViewModel?.updatePollingData(it) }
        }
    }

    private fun observeViewModel() {
        pollingViewModel?.message?.observe(this, {
            if (it != null) {
                timerView?.text = it
            }
        })

        pollingViewModel?.pollingInterval?.observe(this, {
            if (it != null) {
                // The interval and the elapsed ticks share one scale, so an interval of 30 with 15
                // elapsed ticks shows a half-full bar.
                progressBar?.max = it
            }
        })

        pollingViewModel?.elapsedTicks?.observe(this, {
            if (it != null) {
                progressBar?.progress = it
            }
        })

        pollingViewModel?.header?.observe(this, {
            if (it != null) {
                messageView?.text = it
            }
        })

        pollingViewModel?.footer?.observe(this, {
            if (it != null) {
                footerView?.text = it
            }
        })
    }

    private fun readInitModel() {
        intent?.extras?.run {
            // repository and verificationViewModel are inherited fields, and they are assigned
            // only when this extra holds an InitModel.
            if (get("init_model") is InitModel) {
                val initModel = get("init_model") as InitModel
                repository =
                    PaymentVerificationViewModel(
                        RetrofitPaymentStatusFetcher(),
                        initModel
                    )
                verificationViewModel =
                    ViewModelProvider(
                        this@VPAVerificationActivity,
                        VerificationViewModel.Factory(
                            repository,
                            initModel
                        )
                    ).get(VerificationViewModel::class.java)
                // With this activity as the lifecycle owner, updates stop once it is destroyed;
                // each value passes through statusObserver.
                verificationViewModel.remainingSeconds.observe(this@VPAVerificationActivity, statusObserver)
            }
        }
    }

    /**
     * Sends the verification view model's commModel under "comm_model" with RESULT_OK and closes.
     */
    override fun finishWithResult() {
        val it = Intent()
        val commModel = verificationViewModel.commModel
        it.putExtra("comm_model", commModel)
        setResult(RESULT_OK, it)
        finish()
    }
}
