/*
 * Runs a UPI payment verification screen that returns a result to its caller. launch passes an
 * InitModel under the "init_model" extra, and onCreate builds a repository and a
 * VerificationViewModel from it. The view model's remainingSeconds LiveData then drives the
 * screen: states 0 and 1 return the commModel to the caller, and state 2 shows a progress view.
 */
package com.zomato.library.payments.verification.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zomato.library.payments.R
import com.zomato.library.payments.verification.data.InitModel
import com.zomato.library.payments.verification.data.PaymentVerificationViewModel
import com.zomato.library.payments.verification.data.RetrofitPaymentStatusFetcher
import com.zomato.library.payments.verification.viewmodel.VerificationViewModel
import com.zomato.ui.android.nitro.textViewNew.NitroTextView
import java.io.Serializable

class UPIVerificationActivity : PaymentVerificationActivity() {
    override fun showFinish(): String {
        // Reads the same extra as getInitData, but a missing or mistyped extra gives an empty
        // category instead of throwing.
        val data = intent.extras?.get("init_model") as? InitModel
        return data?.trackId ?: ""
    }

    companion object {
        @JvmStatic
        fun launch(activity: Activity, initModel: InitModel, requestCode: Int) {
            val intent = Intent(activity, UPIVerificationActivity::class.java)
            intent.putExtra("init_model", initModel as Serializable)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private val stateObserver = object : Observer<Int> {
        override fun onChanged(integer: Int?) {
            handleState(integer)
        }

        // States 0 and 1 end the verification, state 2 shows the progress view
        private fun handleState(reqState: Int?) {
            // Any other value, null included, changes nothing.
            when (reqState) {
                0 -> finishWithResult()
                1 -> finishWithResult()
                2 -> {
                    val progressBar = findViewById<View>(R.id.progress_view)
                    progressBar.visibility = View.VISIBLE
                }
            }
        }

    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_verification_payment)
        // Must run before the next line, since it sets both lateinit fields that the message text
        // and the parent class read.
        getInitData()
        (findViewById<View>(R.id.verification_loading_msg) as NitroTextView).text =
            verificationViewModel.verificationMessage

    }

    private fun getInitData() {
        val initData = intent.extras?.get("init_model") as InitModel

        repository = PaymentVerificationViewModel(
            RetrofitPaymentStatusFetcher(),
            initData
        )
        // ViewModelProvider keeps one VerificationViewModel across configuration changes, so the
        // factory and this repository are only used when no instance exists yet.
        verificationViewModel = ViewModelProvider(
            this@UPIVerificationActivity,
            VerificationViewModel.Factory(
                repository,
                initData
            )
        )
            .get(VerificationViewModel::class.java)

        verificationViewModel.remainingSeconds.observe(this, stateObserver)
    }

    /**
     * Sends RESULT_OK for state 0, for state 1 and when the user confirms leaving, so the outcome
     * travels only in the "comm_model" extra.
     */
    override fun finishWithResult() {
        val intent = Intent()
        intent.putExtra(
            "comm_model",
            verificationViewModel.commModel as Serializable
        )
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
