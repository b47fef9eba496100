/*
 * Shows a rounded bottom sheet of payment details, built from a PaymentDetails object that
 * newInstance stores under "payment_data". When the sheet is attached, its parent fragment, or
 * else its context, becomes PaymentDetailsViewModel's ActionListener if it implements that
 * interface; the listener is cleared on detach. After inflation and window styling, onViewCreated
 * makes the sheet at least half the screen height, binds the view model, hides the pay button when
 * there is no action data, and passes the details on. The host calls setLoading while a payment
 * request runs and calls reset to close.
 */
package com.application.zomato.infinity.confirmation.views

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.databinding.BottomSheetPaymentInfoBinding
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel
import com.application.zomato.infinity.confirmation.viewmodels.PaymentDetailsViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.utils.ViewUtils

/**
 * Sheet showing payment details. Pay actions reach the host through
 * PaymentDetailsViewModel.ActionListener.
 */
class BottomSheetPaymentInfo : BaseBottomSheetProviderFragment() {

    private var binding: BottomSheetPaymentInfoBinding? = null

    /**
     * Null when the "payment_data" argument is missing or has another type.
     */
    private var paymentDetails: InfinityConfirmationModel.PaymentDetails? = null

    /**
     * The peek is half the screen height.
     */
    private val peekRatio: Float = 0.5F

    private val mViewModel: PaymentDetailsViewModel by lazy {
        // Uses the default factory, so the details reach the view model only through bindDetails.
        ViewModelProvider(this).get(PaymentDetailsViewModel::class.java)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        (parentFragment ?: context).let {
            // Only a host implementing ActionListener receives pay actions; otherwise no listener
            // is set here.
            if (it is PaymentDetailsViewModel.ActionListener) {
                mViewModel.listener = it
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so pay actions no longer reach a host this sheet has left.
        mViewModel.listener = null
    }

    override fun getTheme() = R.style.RoundedBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = BottomSheetPaymentInfoBinding.inflate(inflater, container, false)
        paymentDetails = arguments?.getSerializable("payment_data") as? InfinityConfirmationModel.PaymentDetails
        applyDialogWindowStyle()
        return binding?.root
    }

    private fun applyDialogWindowStyle() = dialog?.window?.apply {
        val param = attributes
        param.dimAmount = 0.7f
        param.windowAnimations = R.style.DialogAnimationInfinityCart
        attributes = param
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustSheetHeight(view)
        binding?.lifecycleOwner = this
        binding?.setViewModel(mViewModel)
        // The pay button is also hidden when paymentDetails itself is null, because the safe call
        // then yields null.
        if (paymentDetails?.actionData == null) {
            // setLoading changes only isEnabled, so a button hidden here stays hidden.
            binding?.payButton?.visibility = View.GONE
        }
        mViewModel.bindDetails(paymentDetails)
    }

    private fun adjustSheetHeight(view: View) {
        // Posted so the measured height is available when the block runs.
        view.post {
            val contentViewHeight = view.height
            applyBehaviorState(view, computePeekHeight())
            view.layoutParams.height = when {
                // On a 2000 px screen the peek is 1000, so 700 px of content grows to 1000, while
                // 1400 px stays 1400.
                contentViewHeight <= computePeekHeight() -> computePeekHeight()
                else -> contentViewHeight
            }
        }
    }

    private fun applyBehaviorState(contentView: View, peekHeight: Int) {
        // The behavior lives on the container around the content view, so the lookup uses the
        // parent.
        val parent = contentView.parent as View
        BottomSheetBehavior.from(parent)?.let {
            it.setPeekHeight(peekHeight)
        }
    }

    // Peek height is 50% of the screen
    private fun computePeekHeight(): Int = (ViewUtils.getScreenHeight() * peekRatio).toInt()

    /**
     * Disables the pay button and shows the progress bar while loading, and reverses both
     * afterwards.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            binding?.payButton?.isEnabled = false
            binding?.paymentInfoProgressBar?.visibility = View.VISIBLE
        } else {
            binding?.payButton?.isEnabled = true
            binding?.paymentInfoProgressBar?.visibility = View.GONE
        }
    }

    /**
     * Closes the sheet once its request has gone through.
     */
    fun reset() = dismissAllowingStateLoss()

    companion object {

        // Stores the details under the key that onCreateView reads back.
        fun newInstance(paymentDetails: InfinityConfirmationModel.PaymentDetails): BottomSheetPaymentInfo {
            return BottomSheetPaymentInfo().apply {
                arguments = Bundle().apply {
                    putSerializable("payment_data", paymentDetails)
                }
            }
        }

    }
}
