/*
 * Bottom sheet that shows tamper-proof details for a tab id passed as a String argument.
 * onCreateView reads the id and inflates the binding. onViewCreated then sizes the sheet and
 * builds a TamperProofViewModel, which fetches at once through fetchTamperProofDetails and
 * observes with this fragment as lifecycle owner. The close button dismisses the sheet.
 */
package com.library.zomato.ordering.tamperproof

import com.library.zomato.ordering.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.databinding.TamperProofDetailsBinding
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.utils.ViewUtils
import java.lang.ref.WeakReference

class TamperProofBottomSheet : BaseBottomSheetProviderFragment() {

    lateinit var tabID: String
    lateinit var binding: TamperProofDetailsBinding

    override fun getTheme(): Int {
        return R.style.RoundedBottomSheetDialogTheme
    }

    private fun fetchTamperProofDetails(callback: ApiCallback<TamperProofResponse>) {
        // A blank id sends no request, so the callback never runs and the loading state stays at
        // 1.
        if (tabID.isNotBlank()) {
            TamperProofApi.createApi().getTamperProofDetails(tabID).enqueue(callback)
        }
    }

    private fun adjustHeightOnLayout(view: View) {
        // Posting defers the work until after layout, so view.height holds the measured value.
        view.post {
            val height = view.height
            setBehaviorState(view, BottomSheetBehavior.STATE_EXPANDED)
            // Height is raised to at least 80% of the screen. With a 2000px screen the floor is
            // 1600, so a 1200px view becomes 1600 while an 1800px view keeps 1800.
            view.layoutParams.height = if (height > computeMaxHeight()) height else computeMaxHeight()
        }
    }

    private fun computeMaxHeight(): Int {
        return (ViewUtils.getScreenHeight() * 0.8f).toInt()
    }

    private fun setBehaviorState(view: View, state: Int) {
        // The behavior is attached to the parent container, not to the fragment's own view.
        val behavior = BottomSheetBehavior.from(view.parent as View)
        behavior?.state = state
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        tabID = arguments?.getString("tabID", "") ?: ""

        // create data binding
        val layoutInflater = LayoutInflater.from(activity)
        binding = TamperProofDetailsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adjustHeightOnLayout(view)
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = TamperProofViewModel(
                    object : LifecycleOwnerProvider {
                        override fun getLifecycleOwnerRef(): WeakReference<LifecycleOwner> {
                            return WeakReference(this@TamperProofBottomSheet)
                        }
                    }, this::fetchTamperProofDetails
        )
        binding.onClickClose = View.OnClickListener { dismiss() }
        binding.lifecycleOwner = this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
