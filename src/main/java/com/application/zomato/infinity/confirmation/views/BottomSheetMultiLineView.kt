/*
 * Shows a rounded bottom sheet listing MultiLineModel rows, which newInstance stores as a
 * serializable ArrayList under the "list" argument. onCreateView reads the list back and styles
 * the dialog window. onViewCreated then makes the sheet at least 60% of the screen height, binds
 * ConfirmationMultilineViewModel to the layout and fills it with the list. The sheet registers no
 * host listener and exposes no loading or dismiss methods, so it only displays rows.
 */
package com.application.zomato.infinity.confirmation.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.databinding.BottomSheetMultilineViewBinding
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel
import com.application.zomato.infinity.confirmation.viewmodels.ConfirmationMultilineViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.utils.ViewUtils

class BottomSheetMultiLineView : BaseBottomSheetProviderFragment() {

    /**
     * Set in onCreateView and accessed only through safe calls.
     */
    private var binding: BottomSheetMultilineViewBinding? = null

    /**
     * Null when the "list" argument is missing or is not an ArrayList.
     */
    private var multiLines: List<InfinityConfirmationModel.MultiLineModel>? = null

    private val peekRatio: Float = 0.6F

    /**
     * Scoped to this fragment; the factory takes no arguments, so the rows reach the view model
     * only through populate.
     */
    private val mViewModel: ConfirmationMultilineViewModel by lazy {
        ViewModelProvider(
            this,
            ConfirmationMultilineViewModel.Companion.Factory()
        ).get(ConfirmationMultilineViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = BottomSheetMultilineViewBinding.inflate(inflater, container, false)
        // The cast checks only for ArrayList, because generic element types are erased at runtime.
        multiLines = arguments?.getSerializable("list") as?  ArrayList<InfinityConfirmationModel.MultiLineModel>
        applyDialogWindowStyle()
        return binding?.root
    }

    /**
     * Styles the window only when the dialog and its window exist; otherwise it does nothing.
     */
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
        // Called after the view model is bound to the layout, with whatever multiLines holds,
        // including null.
        mViewModel.populate(multiLines)
    }

    private fun adjustSheetHeight(view: View) {
        // Posted so view.height holds the measured height after layout instead of 0.
        view.post {
            val contentViewHeight = view.height
            applyBehaviorState(view, computePeekHeight())
            // On a 1800 px screen the peek is 1080, so content of 600 px is stretched to 1080,
            // while 1300 px is kept.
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
        // The behavior is attached to the container around the content view, not to the content
        // view itself.
        val parent = contentView.parent as View
        BottomSheetBehavior.from(parent)?.let {
            it.setPeekHeight(peekHeight)
        }
    }

    // Peek height is 60% of the screen
    private fun computePeekHeight(): Int = (ViewUtils.getScreenHeight() * peekRatio).toInt()

    override fun getTheme(): Int {
        return R.style.RoundedBottomSheetDialogTheme
    }

    companion object {

        /**
         * Stores the list under the key that onCreateView reads back.
         */
        fun newInstance(multiLines: ArrayList<InfinityConfirmationModel.MultiLineModel>): BottomSheetMultiLineView {
            return BottomSheetMultiLineView().apply {
                arguments = Bundle().apply {
                    putSerializable("list", multiLines)
                }
            }
        }

    }
}
