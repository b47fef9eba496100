/*
 * Hosts the bank transfer verification screen: a details fragment and a web instruction fragment,
 * backed by a VerificationViewModel built from the BankVerificationIM in the launch intent. launch
 * starts the activity for a result. onCreate builds the repository and the view model before
 * adding fragments, because showFragments reads the instruction URL from the view model and the
 * details fragment later asks this activity for the repository through ActivityCommunicator.
 * Observers on the view model finish the activity with a result and toggle the instruction
 * container, while back presses hide the instruction dialog before leaving. onDestroy cancels
 * verification unless the activity is only being recreated.
 */
package com.zomato.library.payments.verification.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.zomato.library.payments.R
import com.zomato.library.payments.verification.data.BankVerificationIM
import com.zomato.library.payments.verification.data.InitModel
import com.zomato.library.payments.verification.data.RetrofitPaymentStatusFetcher
import com.zomato.library.payments.verification.data.VerificationInitData
import com.zomato.library.payments.verification.data.PaymentVerificationViewModel
import com.zomato.library.payments.verification.viewmodel.VerificationViewModel
import com.zomato.ui.android.utils.FragmentUtils

class BankTransferVerificationActivity: PaymentVerificationActivity(), BankTransferVerificationFrag.ActivityCommunicator {
    override fun showFinish(): String {
        // Reads the same "init_model" extra as setupViewModel. It returns the track id, or an
        // empty string when the extra is missing or is not a BankVerificationIM.
        val im = intent.extras?.get("init_model") as? BankVerificationIM
        return im?.trackId ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_transfer_verification)

        setEmptyToolbar()
        setupViewModel()
        // After recreation the fragment manager restores both fragments itself, so adding them
        // again would stack duplicates in the containers.
        if (savedInstanceState == null) {
            showFragments()
        }
    }

    private fun setupViewModel() {
        // Unlike showFinish, this cast throws when the extra is missing or of another type, so the
        // activity has to be started with a BankVerificationIM under "init_model", as launch does.
        val initModel = intent.extras?.get("init_model") as BankVerificationIM
        val model = initModel as InitModel
        repository = PaymentVerificationViewModel(RetrofitPaymentStatusFetcher(), model)
        // ViewModelProvider keeps the same VerificationViewModel across configuration changes. The
        // factory, with the freshly built repository, is used only when no stored instance exists.
        verificationViewModel = ViewModelProvider(this, VerificationViewModel.Factory(repository, model)).get(VerificationViewModel::class.java)
        verificationViewModel.remainingSeconds.observe(this@BankTransferVerificationActivity, resultObserver)
        (verificationViewModel as VerificationViewModel).dialogVisible.observe(this@BankTransferVerificationActivity, instructionVisibilityObserver)
    }

    private fun showFragments() {
        FragmentUtils.addFragment(BankTransferVerificationFrag.newInstance(), R.id.transfer_details_fragment_container, supportFragmentManager, "BankTransferVerificationFrag")

        val url = (verificationViewModel as VerificationViewModel).transferInstructionUrl
        val im = BankTransferInstructionFragment.InstructionIM(url)
        FragmentUtils.addFragment(BankTransferInstructionFragment.newInstance(im), R.id.transfer_instruction_fragment_container, supportFragmentManager, "BankTransferInstructionFragment")

    }

    private val resultObserver = object : Observer<Int?> {
        override fun onChanged(state: Int?) {
            // A value of 0 or 1 finishes the activity with a result; any other value, including
            // null, is ignored.
            when(state) {
                0, 1 -> {
                    finishWithResult()
                }
            }
        }
    }

    private val instructionVisibilityObserver = object: Observer<Boolean?> {
        override fun onChanged(showInstructions: Boolean?) {
            findViewById<FrameLayout>(R.id.transfer_instruction_fragment_container)?.apply {
                // Null counts as hidden, so the container is visible only while dialogVisible
                // holds true.
                visibility = if(showInstructions == true) View.VISIBLE else View.GONE
            }
        }
    }

    override fun getInitData(): VerificationInitData {
        // BankTransferVerificationFrag calls this in onActivityCreated, which runs after this
        // activity's onCreate has set repository.
        return repository
    }

    override fun retryVerification() {
        (verificationViewModel as VerificationViewModel).apply {
            // Reached from the details fragment's instruction button through ActivityCommunicator.
            showDialog()
        }
    }

    override fun finishWithResult() {
        val data = Intent()
        // The caller reads commModel from the "comm_model" extra in its onActivityResult.
        data.putExtra("comm_model", verificationViewModel.commModel)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onBackPressed() {
            // While dialogVisible is true, back only hides the dialog, and the activity closes on
            // a later back press.
            if((verificationViewModel as VerificationViewModel).dialogVisible.value == true) {
                (verificationViewModel as VerificationViewModel).apply {
                    hideDialog()
                }
            } else {
                super.onBackPressed()
            }
    }

    override fun onDestroy() {
        // onDestroy also runs when the activity is recreated, so verification is cancelled only
        // when the activity is not being recreated for a configuration change.
        super.onDestroy()
        if (!isChangingConfigurations) {
            (verificationViewModel as VerificationViewModel).cancelVerification()
        }
    }

    companion object Launcher {
        @JvmStatic
        fun launch(activity: Activity, initModel: BankVerificationIM, requestCode: Int) {
            val callee = Intent(activity, BankTransferVerificationActivity::class.java)
            callee.putExtra("init_model", initModel)
            // The requestCode comes back to the calling activity together with the result set in
            // finishWithResult.
            activity.startActivityForResult(callee, requestCode)
        }
    }
}
