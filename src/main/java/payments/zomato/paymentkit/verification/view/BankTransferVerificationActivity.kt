/*
 * Runs the bank transfer verification screen, which holds a details fragment and an instruction
 * web-page fragment backed by a payment status poller and VerifyPaymentStatusViewModel. onCreate
 * builds the repository and view model before adding fragments, because showFragments reads the
 * instruction URL from the view model. The status LiveData finishes the activity with a result,
 * and the cancelling state shows or hides the instruction container. showInstructions sets that
 * state, and the back button clears it instead of leaving. Destroying the activity outside a
 * configuration change cancels the transaction.
 */
package payments.zomato.paymentkit.verification.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import java.io.Serializable

import payments.zomato.paymentkit.R
import payments.zomato.paymentkit.common.CreatorViewModelFactory
import payments.zomato.paymentkit.verification.data.BankVerificationDisplay
import payments.zomato.paymentkit.verification.data.BankVerificationIM
import payments.zomato.paymentkit.verification.data.NetworkPaymentStatusFetcher
import payments.zomato.paymentkit.verification.data.PaymentStatusPoller
import payments.zomato.paymentkit.verification.data.VerificationViewModel
import payments.zomato.paymentkit.verification.viewmodel.VerifyPaymentStatusViewModel

class BankTransferVerificationActivity : PaymentVerificationActivity(), BankTransferVerificationFrag.ActivityCommunicator {
    companion object Launcher {
        /**
         * The model goes under "init_model", which getTrackId and setUpArchitectureComponents read
         * back, and the caller later gets the result through onActivityResult with requestCode.
         */
        fun start(activity: Activity, initModel: BankVerificationIM, requestCode: Int) {
            Intent(activity, BankTransferVerificationActivity::class.java).apply {
                putExtra("init_model", initModel as Serializable)
                activity.startActivityForResult(this, requestCode)
            }
        }
    }

    private val statusObserver = Observer<Int?> { status ->
        // Statuses 0 and 1 end the verification with a result
        when (status) {
            0, 1 -> {
                finishWithResult()
            }
        }
    }

    /**
     * True shows the instruction container and false hides it, and a null value counts as false.
     */
    private val loadingObserver = Observer<Boolean> { isCancelling ->
        findViewById<FrameLayout>(R.id.renamedtransfer_instruction_fragment_container)?.run {
            visibility = if (isCancelling ?: false) View.VISIBLE else View.GONE
        }
    }

    override fun getTrackId(): String {
        // Returns an empty string when the extras lack the model or hold another type.
        return (intent?.extras?.get("init_model") as? BankVerificationIM)?.trackId ?: String()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.renamedactivity_bank_transfer_verification)

        setUpArchitectureComponents()
        // On recreation the fragment manager restores the fragments on its own, so adding them
        // again would duplicate them.
        if (savedInstanceState == null) {
            showFragments()
        }
    }

    private fun setUpArchitectureComponents() {
        // The !! and the hard cast throw when the extra is missing, so the activity has to be
        // launched with the model, as start does.
        val args = intent.extras!!.get("init_model") as BankVerificationIM

        // Create repository
        repository = PaymentStatusPoller(NetworkPaymentStatusFetcher(), args)

        // Create view model
        verificationViewModel = ViewModelProvider(this, CreatorViewModelFactory {
            // ViewModelProvider calls this lambda only when no view model of this class is stored
            // yet for the activity.
            VerifyPaymentStatusViewModel(repository as VerificationViewModel, args, application.resources)
        }).run {
            get(VerifyPaymentStatusViewModel::class.java)
        }

        // Both observers are tied to the activity lifecycle, so they stop receiving updates once
        // it is destroyed.
        verificationViewModel.status.observe(this, statusObserver)
        (verificationViewModel as VerifyPaymentStatusViewModel).getCancellingState().observe(this, loadingObserver)
    }

    private fun showFragments() {
        supportFragmentManager.beginTransaction().apply {
            add(R.id.renamedtransfer_details_fragment_container, BankTransferVerificationFrag.createFragment(), "BankTransferVerificationFrag")
        }.commit()

        (verificationViewModel as VerifyPaymentStatusViewModel).transferInstructionUrl.let { url ->
            BankTransferInstructionFragment.InstructionIM(url).apply {
                supportFragmentManager.beginTransaction().run {
                    add(R.id.renamedtransfer_instruction_fragment_container, BankTransferInstructionFragment.newInstance(this@apply), "BankTransferInstructionFragment")
                }.commit()
            }
        }
    }

    override fun getVerificationData(): BankVerificationDisplay {
        return repository as BankVerificationDisplay
    }

    override fun showInstructions() {
        (verificationViewModel as VerifyPaymentStatusViewModel).markCancelling()
    }

    /**
     * Both ending statuses come here and both set RESULT_OK, so the caller tells the outcomes
     * apart by the "comm_model" extra.
     */
    override fun finishWithResult() {
        val modelStr = verificationViewModel.commModel

        val intent = Intent()
        intent.putExtra("comm_model", modelStr)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * While cancelling is true, back clears it, which hides the instruction container through
     * loadingObserver, instead of closing the screen.
     */
    override fun onBackPressed() {
        if ((verificationViewModel as VerifyPaymentStatusViewModel).getCancellingState().value == true) {
            (verificationViewModel as VerifyPaymentStatusViewModel).clearCancelling()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Destroying the activity, other than for a configuration change, cancels the transaction
     * through the view model.
     */
    override fun onDestroy() {
        super.onDestroy()
        // isChangingConfigurations is true during a rotation, so the cancel is skipped while the
        // view model lives on.
        if (!isChangingConfigurations) {
            (verificationViewModel as VerifyPaymentStatusViewModel).cancelTransaction()
        }
    }
}
