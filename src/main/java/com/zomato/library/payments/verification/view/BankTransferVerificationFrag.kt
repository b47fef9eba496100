/*
 * Shows the account and transfer details for a bank transfer, lets the user copy a payment value,
 * opens the transfer instructions and shows a countdown bar. The host must implement
 * ActivityCommunicator: onAttach checks this, and onActivityCreated asks the host for
 * VerificationInitData and builds a fragment-scoped VerificationDetailsViewModel from it.
 * bindViews then fills the texts and buttons from that view model, and its spannableMessage
 * LiveData drives the expiry text and the progress bar through expiryObserver. The order matters,
 * because fragmentView and expiryTV are set in onCreateView and onViewCreated, both before
 * onActivityCreated registers the observer that uses them.
 */
package com.zomato.library.payments.verification.view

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

import com.zomato.library.payments.R
import com.zomato.library.payments.verification.data.VerificationInitData
import com.zomato.library.payments.verification.viewmodel.VerificationDetailsViewModel
import com.zomato.ui.android.buttons.ZTextButton
import com.zomato.ui.android.mvvm.binding.ViewUtils2
import com.zomato.ui.android.nitro.textViewNew.NitroTextView

/**
 * Accepts activity context
 * Transfer x amount to following bank account,
 * label, label, at times label
 */
class BankTransferVerificationFrag : Fragment() {
    /**
     * Assigned in onAttach and used both for the init data and for the instruction button.
     */
    private lateinit var listener: ActivityCommunicator
    private lateinit var viewModel: VerificationDetailsViewModel
    private lateinit var fragmentView: View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement ActivityCommunicator fails at attach time with a
        // RuntimeException, rather than later when listener is first read.
        if (context is ActivityCommunicator)
            listener = context
        else
            throw RuntimeException("Context must be ActivityCommunicator")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentView = inflater.inflate(R.layout.fragment_bank_transfer_verification, container, false)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        expiryTV = fragmentView.findViewById(R.id.acc_expiry)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val initData = listener.getInitData()
        // The factory runs only when no VerificationDetailsViewModel is stored for this fragment,
        // so a recreated fragment keeps its earlier view model and initData is then not used.
        viewModel = ViewModelProvider(this, VerificationDetailsViewModel.Factory(initData)).get(VerificationDetailsViewModel::class.java)
        bindViews()
    }

    private fun bindViews() {
        // Each value is set once from the view model; only spannableMessage is observed for later
        // changes.
        fragmentView.findViewById<ImageView>(R.id.bank_image).apply {
            ViewUtils2.loadImage(this, viewModel.bankName)
        }

        fragmentView.findViewById<NitroTextView>(R.id.transfer_title).apply {
            setText(viewModel.transferLabel)
        }

        fragmentView.findViewById<NitroTextView>(R.id.transfer_amount).apply {
            setText(viewModel.branchCode)
        }

        fragmentView.findViewById<NitroTextView>(R.id.acc_name_title).apply {
            setText(viewModel.accountName)
        }

        fragmentView.findViewById<NitroTextView>(R.id.acc_name).apply {
            setText(viewModel.referenceId)
        }

        fragmentView.findViewById<NitroTextView>(R.id.acc_number_title).apply {
            setText(viewModel.accountNumber)
        }

        fragmentView.findViewById<NitroTextView>(R.id.acc_number).apply {
            setText(viewModel.paymentNote)
        }

        fragmentView.findViewById<ZTextButton>(R.id.copy_button).apply {
            setButtonText(viewModel.copyHint)
        }

        fragmentView.findViewById<ZTextButton>(R.id.copy_button).apply {
            setOnClickListener {
                copyAccountNumber()
            }
        }

        // With the fragment as owner, updates arrive only while the fragment is at least started,
        // and the latest value is delivered when it becomes active.
        viewModel.spannableMessage.observe(this@BankTransferVerificationFrag, expiryObserver)


        fragmentView.findViewById<ZTextButton>(R.id.instruction_button).apply {
            setButtonText(viewModel.transferInstruction)
        }

        fragmentView.findViewById<ZTextButton>(R.id.instruction_button).apply {
            setOnClickListener {
                // The host's retryVerification shows the instruction dialog, which makes the
                // activity reveal the instruction container.
                listener.retryVerification()
            }
        }
    }

    private fun copyAccountNumber() {
        val accNum = viewModel.paymentNote
        val clipboard = context?.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text also serves as the clip label, so both come from viewModel.paymentNote,
        // the same value shown in acc_number.
        val clip = ClipData.newPlainText(accNum, accNum)
        clipboard.primaryClip = clip
        Toast.makeText(context, viewModel.copiedMessage, Toast.LENGTH_SHORT).show()
    }

    private lateinit var expiryTV: NitroTextView
    private val expiryObserver = object: Observer<SpannableString?> {

        override fun onChanged(string: SpannableString?) {
            // A null message clears the text instead of leaving the previous one in place.
            expiryTV.setText(string ?: "", TextView.BufferType.SPANNABLE)
            fragmentView.findViewById<ProgressBar>(R.id.verification_count_down_progress).apply {
                // The bar's maximum is codeLength and its progress is resendSeconds, so with
                // codeLength 60 and resendSeconds 15 the bar is a quarter full. Both are reread on
                // every message change.
                max = viewModel.codeLength
            }

            fragmentView.findViewById<ProgressBar>(R.id.verification_count_down_progress).apply {
                progress = viewModel.resendSeconds
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface ActivityCommunicator {
        /**
         * Supplies the data from which the fragment's VerificationDetailsViewModel is built.
         */
        fun getInitData(): VerificationInitData
        fun retryVerification()
    }

    companion object Factory {
        fun newInstance(): BankTransferVerificationFrag {
            return BankTransferVerificationFrag()
        }
    }
}
