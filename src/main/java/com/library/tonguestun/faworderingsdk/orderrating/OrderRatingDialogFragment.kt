/*
 * Shows the order rating form as a bottom sheet that opens expanded and is stretched to the full
 * screen height. The rating model comes in through the arguments that create sets, and onAttach
 * hands it to OrderRatingDialogViewModel, whose LiveData then drives two tag lists, a result and a
 * close signal. Top-level tag toggles go straight to the view model, while sub-tag toggles pass
 * through this fragment's onTagChecked to onSubTagToggled. A non-null result goes to the
 * interaction from setInteraction, then a thank-you toast, dismissal and a HideRatingOverlayEvent
 * on the default event bus follow.
 */
package com.library.tonguestun.faworderingsdk.orderrating

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.databinding.OrderRatingDialogFragmentBinding
import com.library.tonguestun.faworderingsdk.events.HideRatingOverlayEvent
import com.library.tonguestun.faworderingsdk.orderrating.models.FwOrderRatingDialogModel
import com.library.tonguestun.faworderingsdk.orderrating.models.FwOrderRatingResultModel as RatingResultModel
import com.library.tonguestun.faworderingsdk.orderrating.rv.toggletags.RatingTagViewModel.TagCheckedListener
import com.library.tonguestun.faworderingsdk.orderrating.rv.toggletags.RatingTagViewRenderer
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter

class OrderRatingDialogFragment : BaseBottomSheetProviderFragment(), TagCheckedListener {

    companion object {
        private const val ORDER_RATING_MODEL = "ORDER_RATING_MODEL"

        /**
         * The model travels as a Serializable argument, so it is restored along with the
         * fragment's arguments when the system recreates the fragment.
         */
        fun create(orderRatingDialogModel: FwOrderRatingDialogModel): OrderRatingDialogFragment {
            val dialog = OrderRatingDialogFragment()
            val args = Bundle()
            args.putSerializable(ORDER_RATING_MODEL, orderRatingDialogModel)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Scoped to this fragment through ViewModelProvider, so the same instance outlives view
     * recreation; it is first created when onAttach reads it.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(OrderRatingDialogViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing argument, or one of another type, reaches the view model as null because of
        // the safe cast.
        viewModel.setRatingModel(arguments?.getSerializable(ORDER_RATING_MODEL) as? FwOrderRatingDialogModel)
    }

    private fun expandSheet(dialogView: View) {
        // Posted so the state and height change run after the current layout pass, once the view
        // sits inside the sheet container.
        dialogView.post {
            setSheetState(dialogView, BottomSheetBehavior.STATE_EXPANDED)
            ViewUtils.setViewHeight(dialogView, ViewUtils.getScreenHeight())
        }
    }

    private fun setSheetState(dialogView: View, state: Int) {
        // Requires the parent view to carry a BottomSheetBehavior; BottomSheetBehavior.from throws
        // if it does not.
        BottomSheetBehavior.from(dialogView.parent as View)?.run {
            this.state = state
        }
    }

    private var interaction: OrderRatingInteraction? = null

    /**
     * Main tags report their toggles to the view model directly, while sub tags report to this
     * fragment, which forwards them through onTagChecked.
     */
    private val tagsAdapter by lazy { createTagsAdapterFor(viewModel) }
    private val subTagsAdapter by lazy { createTagsAdapterFor(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A mandatory rating makes the sheet non-cancelable; a null flag counts as not mandatory
        // and leaves it cancelable.
        setCancelable(!(viewModel.isMandatory() ?: false))
        binding = OrderRatingDialogFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(dialogView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(dialogView, savedInstanceState)

        // The lifecycle owner lets the layout's binding expressions observe the view model's
        // LiveData.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setViewModel(viewModel)
        expandSheet(dialogView)

        binding?.reviewList?.adapter = tagsAdapter
        binding?.itemsList?.adapter = subTagsAdapter

        // A null list is ignored, so the adapter keeps the items it already had.
        viewModel.allTagItems.observe(viewLifecycleOwner, { list -> list?.let { tagsAdapter.replaceItems(it) } })

        viewModel.filteredTagItems.observe(viewLifecycleOwner, { list -> list?.let { subTagsAdapter.replaceItems(it) } })

        viewModel.resultEvent.observe(viewLifecycleOwner, { result -> showResult(result) })

        viewModel.closeEvent.observe(viewLifecycleOwner, { dismiss() })

        // Runs after every observer is attached, so the state it loads is rendered through them.
        viewModel.loadInitialState()
    }

    private fun showResult(result: RatingResultModel?) {
        result?.let {
            // If no interaction was set, the result is only acknowledged here and never reaches a
            // submit call.
            interaction?.onRatingResult(OrderRatingDialogType.FULL_PAGE_RATING_DIALOG, it)
            Toast.makeText(context, ResourceUtils.getString(R.string.app_thanks_for_feedback), Toast.LENGTH_SHORT).show()
            dismiss()
            DefaultEventBus.getInstance().publish(Event(HideRatingOverlayEvent, null))
        }
    }

    private fun createTagsAdapterFor(listener: TagCheckedListener) = UniversalAdapter(listOf(RatingTagViewRenderer(listener)))

    private var binding: OrderRatingDialogFragmentBinding? = null

    override fun onDestroyView() {
        // Clearing the binding stops the fragment from holding the destroyed view hierarchy; the
        // binding?. calls elsewhere rely on this null.
        binding = null
        super.onDestroyView()
    }

    override fun onTagChecked(isChecked: Boolean, id: String) {
        viewModel.onSubTagToggled(isChecked, id)
    }

    fun setInteraction(interaction: OrderRatingInteraction) {
        this.interaction = interaction
    }
}
