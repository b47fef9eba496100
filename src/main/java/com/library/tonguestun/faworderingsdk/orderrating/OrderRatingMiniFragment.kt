/*
 * Shows the rating dialog layout inside a fragment and connects it to OrderRatingDialogViewModel.
 * newInstance puts the dialog model into the arguments. onViewCreated reads the model back, hands
 * it to the view model, binds the layout and starts observing. Result and close events go to the
 * OrderRatingInteraction set through setInteraction, with results tagged as the overlay dialog
 * type.
 */
package com.library.tonguestun.faworderingsdk.orderrating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.databinding.OrderRatingPopupBinding
import com.library.tonguestun.faworderingsdk.orderrating.models.FwOrderRatingDialogModel
import com.library.tonguestun.faworderingsdk.orderrating.models.FwOrderRatingResultModel as RatingResultModel
import com.zomato.ui.android.baseClasses.BaseFragment

class OrderRatingMiniFragment : BaseFragment() {
    /**
     * Created on first use and scoped to this fragment.
     */
    private val viewModel: OrderRatingDialogViewModel by lazy {
        ViewModelProvider(this).get(OrderRatingDialogViewModel::class.java)
    }
    private var binding: OrderRatingPopupBinding? = null
    /**
     * Stays null until setInteraction is called; events that arrive before then reach no host.
     */
    private var interaction : OrderRatingInteraction ?= null

    companion object{
        fun newInstance(model: FwOrderRatingDialogModel): OrderRatingMiniFragment {
            val miniFragment = OrderRatingMiniFragment()
            val bundle = Bundle()
            // This key must match the one read in onViewCreated.
            bundle.putSerializable("ORDER_RATING_MODEL", model)
            miniFragment.arguments = bundle
            return miniFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OrderRatingPopupBinding.inflate(inflater, container, false)
        return binding?.root
    }

    fun setInteraction(interaction: OrderRatingInteraction) {
        this.interaction = interaction
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or wrongly typed argument yields null, which setRatingModel ignores.
        val initRatingModel = arguments?.getSerializable("ORDER_RATING_MODEL") as? FwOrderRatingDialogModel
        viewModel.setRatingModel(initRatingModel)
        bindViewModel()
        observeViewModel()
    }

    private fun bindViewModel() {
        binding?.apply {
            // Ties the layout's LiveData bindings to the view's lifecycle rather than the
            // fragment's.
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@OrderRatingMiniFragment.viewModel)
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            resultEvent.observe(viewLifecycleOwner, { dispatchResult(it) })
            closeEvent.observe(viewLifecycleOwner, { interaction?.onDismissRequested() })
        }
    }

    /**
     * Null results are skipped.
     */
    private fun dispatchResult(result: RatingResultModel?) {
        result?.let {
            interaction?.onRatingResult(OrderRatingDialogType.OVERLAY_RATING_DIALOG, it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
