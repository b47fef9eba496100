/*
 * Shows the details of a bank transfer payment and a countdown to its expiry, inside a host
 * activity that must implement ActivityCommunicator. onAttach captures the host and onCreateView
 * inflates the layout. onViewCreated finds the expiry text view, and onActivityCreated builds a
 * VerificationMessageViewModel from the host's BankVerificationDisplay before bindViews fills the
 * labels. After binding, the view model's spannableMessage LiveData updates the expiry text and
 * progress bar through expiryObserver. The copy button puts a value on the clipboard, and the
 * instruction button asks the host to show instructions.
 */
package payments.zomato.paymentkit.verification.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import payments.zomato.baseui.atoms.buttons.PaymentsButton
import payments.zomato.baseui.atoms.textviews.PaymentsTextView
import payments.zomato.paymentkit.R
import payments.zomato.paymentkit.common.CreatorViewModelFactory
import payments.zomato.paymentkit.verification.data.BankVerificationDisplay
import payments.zomato.paymentkit.verification.viewmodel.VerificationMessageViewModel
import payments.zomato.ui.android.imageutils.ImageVisibility

class BankTransferVerificationFrag : Fragment() {
    private var viewCache: HashMap<Int, View>? = null
    private lateinit var fragmentView: View
    private lateinit var viewModel: VerificationMessageViewModel
    private lateinit var expiryTV: PaymentsTextView
    private lateinit var listener: ActivityCommunicator

    /**
     * Registered in bindViews with the fragment as lifecycle owner, so it gets values only while
     * the fragment is at least started and is dropped when the fragment is destroyed.
     */
    private val expiryObserver = Observer<SpannableString> { spannable ->
        updateExpiry(spannable)
    }

    /**
     * A null message clears the text. The progress bar is rescaled on each update: its maximum
     * becomes timeoutSeconds and its position pollIntervalSeconds, both read from the view model
     * at that moment, so values of 300 and 10 show the bar about 3% full.
     */
    private fun updateExpiry(string: SpannableString?) {
        expiryTV.setText(string ?: "", TextView.BufferType.SPANNABLE)

        fragmentView.findViewById<ProgressBar>(R.id.renamedverification_count_down_progress).max =
            viewModel.timeoutSeconds
        fragmentView.findViewById<ProgressBar>(R.id.renamedverification_count_down_progress).progress =
            viewModel.pollIntervalSeconds
    }

    companion object {
        fun createFragment(): BankTransferVerificationFrag {
            return BankTransferVerificationFrag()
        }
    }

    interface ActivityCommunicator {
        fun getVerificationData(): BankVerificationDisplay
        fun showInstructions()
    }

    /**
     * Throws a RuntimeException when the host does not implement ActivityCommunicator, so later
     * uses of listener can rely on it being set.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ActivityCommunicator) {
            listener = context
        } else {
            throw RuntimeException("Context must be ActivityCommunicator")
        }
    }

    /**
     * Stores the inflated root in fragmentView, and every later lookup in this class goes through
     * it, so those methods must run only after this one.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentView =
            inflater.inflate(R.layout.renamedfragment_bank_transfer_verification, container, false)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        expiryTV = fragmentView.findViewById(R.id.renamedacc_expiry)
    }

    /**
     * The factory calls the listener and reads resources, so it needs an attached fragment.
     * ViewModelProvider runs it only when no instance is stored for this fragment, so after a
     * configuration change the existing view model, with its first BankVerificationDisplay, is
     * reused.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            CreatorViewModelFactory {
                VerificationMessageViewModel(
                    listener.getVerificationData(),
                    resources
                )
            }).get(VerificationMessageViewModel::class.java)
        bindViews()
    }

    /**
     * Copies the view model's strings into the layout. Each view is looked up again by id with
     * findViewById rather than kept in a field.
     */
    private fun bindViews() {

        ImageVisibility.bindImageVisibility(
            fragmentView.findViewById<ImageView>(R.id.renamedbank_image),
            viewModel.heading
        )
        fragmentView.findViewById<PaymentsTextView>(R.id.renamedtransfer_title).setText(viewModel.transferLabel)
        fragmentView.findViewById<PaymentsTextView>(R.id.renamedtransfer_amount).setText(viewModel.secondaryText)
        fragmentView.findViewById<PaymentsTextView>(R.id.renamedacc_name_title).setText(viewModel.accountName)
        fragmentView.findViewById<PaymentsTextView>(R.id.renamedacc_name).setText(viewModel.accountHint)
        fragmentView.findViewById<PaymentsTextView>(R.id.renamedacc_number_title).setText(viewModel.accountNumber)
        fragmentView.findViewById<PaymentsTextView>(R.id.renamedacc_number).setText(viewModel.paymentNote)

        fragmentView.findViewById<PaymentsButton>(R.id.renamedcopy_button).setText(viewModel.tapToCopyLabel)
        fragmentView.findViewById<PaymentsButton>(R.id.renamedcopy_button).setOnClickListener {
            //copy account number
            copyAccountNumber()
        }

        // Must come after the view model is assigned in onActivityCreated, because observation
        // starts from viewModel.spannableMessage.
        viewModel.spannableMessage.observe(this, expiryObserver)

        fragmentView.findViewById<PaymentsButton>(R.id.renamedinstruction_button).setText(viewModel.transferInstruction)
        fragmentView.findViewById<PaymentsButton>(R.id.renamedinstruction_button).setOnClickListener {
            listener.showInstructions()
        }
    }

    /**
     * Puts viewModel.paymentNote on the clipboard as plain text, using it as both the clip label
     * and the content, then shows copiedLabel in a short toast.
     */
    private fun copyAccountNumber() {
        val string = viewModel.paymentNote
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val clip = ClipData.newPlainText(string, string)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, viewModel.copiedLabel, Toast.LENGTH_SHORT).show()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Clears viewCache when the view hierarchy goes away, so no View from the destroyed layout
     * stays referenced through it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }


}
