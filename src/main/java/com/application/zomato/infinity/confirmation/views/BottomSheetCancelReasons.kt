/*
 * Shows a rounded bottom sheet of cancellation reasons, built from a CancellationDetails object
 * that newInstance stores in the fragment arguments. When the sheet is attached, its parent
 * fragment, or else its context, becomes CancellationViewModel's selection listener if it
 * implements SelectionListener; the listener is cleared on detach. onCreateView reads the
 * arguments and styles the dialog window, then onViewCreated sizes the sheet, binds the view model
 * to the layout and passes it the details. The host calls setLoading while its request runs and
 * calls reset to dismiss.
 */
package com.application.zomato.infinity.confirmation.views

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.databinding.CancellationReasonBinding
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel
import com.application.zomato.infinity.confirmation.viewmodels.CancellationViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.utils.ViewUtils

/**
 * Bottom sheet for choosing a cancellation reason. The host receives choices through
 * CancellationViewModel.SelectionListener.
 */
class BottomSheetCancelReasons : BaseBottomSheetProviderFragment() {

    /**
     * Set in onCreateView; every use goes through a safe call, so setLoading does nothing before
     * the view is inflated.
     */
    private var binding: CancellationReasonBinding? = null

    /**
     * Read from the "cancellation_data" argument; it stays null if that argument is missing or of
     * another type, and bindDetails still receives that null.
     */
    private var cancellationDetails: InfinityConfirmationModel.CancellationDetails? = null

    private val peekRatio: Float = 0.6F

    /**
     * Created on first access, which can be as early as onAttach, and scoped to this fragment
     * through a factory that receives the fragment itself.
     */
    private val mViewModel: CancellationViewModel by lazy {
        ViewModelProvider(
            this,
            CancellationViewModel.Companion.ViewModelFactory(this)
        ).get(CancellationViewModel::class.java)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        (parentFragment ?: context).let {
            // Only a host implementing SelectionListener is wired; any other parent or context
            // leaves the listener unset here.
            if (it is CancellationViewModel.SelectionListener) {
                mViewModel.selectionListener = it
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the view model no longer calls back into a host this sheet has left.
        mViewModel.selectionListener = null
    }

    override fun getTheme() = R.style.RoundedBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = CancellationReasonBinding.inflate(inflater, container, false)
        cancellationDetails = arguments?.getSerializable("cancellation_data") as? InfinityConfirmationModel.CancellationDetails
        // Styles the window only if the dialog and its window already exist at this point;
        // otherwise nothing changes.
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
        // Sizing is posted from here, so it runs only after the first layout pass.
        adjustSheetHeight(view)
        binding?.lifecycleOwner = this
        binding?.setViewModel(mViewModel)
        mViewModel.bindDetails(cancellationDetails)
    }

    private fun adjustSheetHeight(view: View) {
        // Posted because view.height is still 0 before layout; inside the posted block it holds
        // the measured content height.
        view.post {
            val contentViewHeight = view.height
            applyBehaviorState(view, computePeekHeight())
            // The sheet is never shorter than the peek: on a 2000 px screen the peek is 1200, so
            // 800 px of content is stretched to 1200, while 1500 px stays 1500.
            view.layoutParams.height = when {
                contentViewHeight <= computePeekHeight() -> {
                    computePeekHeight()
                }
                else -> {
                    contentViewHeight
                }
            }
        }
    }

    private fun applyBehaviorState(contentView: View, peekHeight: Int) {
        // The BottomSheetBehavior belongs to the container holding the content view, so the lookup
        // starts at the parent.
        val parent = contentView.parent as View
        BottomSheetBehavior.from(parent)?.let {
            it.setPeekHeight(peekHeight)
        }
    }

    // Peek height is 60% of the screen
    private fun computePeekHeight(): Int = (ViewUtils.getScreenHeight() * peekRatio).toInt()

    /**
     * Disables the confirm button and shows the progress bar while a request runs, and reverses
     * both when it ends.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            binding?.confirmButton?.isEnabled = false
            binding?.pbCancelReasons?.visibility = View.VISIBLE
        } else {
            binding?.confirmButton?.isEnabled = true
            binding?.pbCancelReasons?.visibility = View.GONE
        }
    }

    /**
     * Closes the sheet once its request has gone through.
     */
    fun reset() = dismissAllowingStateLoss()

    companion object {

        // Uses the same key that onCreateView reads, and the arguments Bundle carries the details
        // across fragment recreation.
        fun newInstance(cancellationDetails: InfinityConfirmationModel.CancellationDetails): BottomSheetCancelReasons {
            return BottomSheetCancelReasons().apply {
                arguments = Bundle().apply {
                    putSerializable("cancellation_data", cancellationDetails)
                }
            }
        }

    }
}
