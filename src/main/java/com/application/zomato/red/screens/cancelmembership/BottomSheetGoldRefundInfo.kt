/*
 * Bottom sheet fragment that shows refund details from a GoldRefundInfoNextPageActionData passed
 * as a serialized argument. onCreateView reads that argument and dims the window. onViewCreated
 * then builds the adapter, sets the height after layout, wires the close button and the list, and
 * fills the title and rows through RefundInfoCurator. Action button taps in the list go to a
 * parent fragment or host that implements ActionListener.
 */
package com.application.zomato.red.screens.cancelmembership

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.infinity.misc.viewrenderers.KeyValueRenderer
import com.application.zomato.red.screens.cancelmembership.curators.RefundInfoCurator
import com.application.zomato.red.screens.cancelmembership.data.GoldRefundInfoNextPageActionData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.recyclerViews.universalRV.renderers.ActionButtonRenderer
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ActionButtonViewModel
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.TextItemRenderer

class BottomSheetGoldRefundInfo : BaseBottomSheetProviderFragment(), ActionButtonViewModel.ActionListener {
    /**
     * Fraction of screen height used as peek height; a 2000 px screen gives 1000 px.
     */
    private val heightRatio = 0.5f

    private var actionData: GoldRefundInfoNextPageActionData? = null

    private var listener: ActionListener? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The parent fragment is checked before the context; if neither implements ActionListener,
        // listener stays null and actions are dropped.
        listener = (parentFragment ?: context) as? ActionListener // Get hold of the parent to interact with
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so the sheet holds no reference to its former host.
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = LayoutInflater.from(activity).inflate(R.layout.bottom_sheet_gold_cancel_info, container, false)

        // The key must match the one written in newInstance.
        actionData = arguments?.getSerializable("model_data") as? GoldRefundInfoNextPageActionData

        // The view is still returned after dismiss; populateContent then does nothing because
        // actionData is null.
        if (actionData == null)
            dismiss()

        applyWindowAttributes(
            dialog
        )

        return view
    }

    private fun applyWindowAttributes(dialog: Dialog?) {
        dialog?.window?.let {
            val windowParams = it.attributes
            windowParams.dimAmount = 0.70f
            windowParams.windowAnimations = R.style.DialogAnimationInfinityCart
            it.attributes = windowParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupCloseButton calls setupRecyclerView, which creates a new adapter and attaches it;
        // populateContent must run after that so it fills the attached adapter.
        adapter = createInfinityAdapter()
        adjustHeightAfterLayout(view)
        setupCloseButton()
        populateContent()
    }

    fun populateContent(){
        actionData?.let { data ->
            requireView().findViewById<ZTextView>(R.id.title)?.let {
                it.bindZTextData(ZTextData.create(27, text = data.pageTitle))
            }
            // replaceItems swaps in the whole curated list at once.
            adapter.replaceItems(RefundInfoCurator().buildRefundInfoItems(data))
        }
    }

    fun setupCloseButton() {
        requireView().findViewById<ZIconFontTextView>(R.id.closeButton).setOnClickListener {
            dismiss()
        }
        setupRecyclerView()
    }

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var adapter : UniversalAdapter

    /**
     * Holds renderers for text, key-value, action button and separator rows; the action button
     * renderer reports taps to this fragment's onAction.
     */
    private fun createInfinityAdapter() = UniversalAdapter(
        listOf(
            TextItemRenderer(),
            KeyValueRenderer(),
            ActionButtonRenderer(this),
            SeparatorRenderer2()
        )
    )

    private fun setupRecyclerView() {
        adapter = createInfinityAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Adds the spacing item decoration
            it.addItemDecoration(SpacingDecoration(SpacingConfigProvider(adapter)))
        }
    }

    private fun adjustHeightAfterLayout(rv: View) {
        // Posted so it runs after layout, when rv.height holds the measured size rather than 0.
        rv.post {
            val bottomSheetHeight = rv.height
            setPeekHeight(rv, calculatePeekHeight())
            // Takes the larger of the measured and peek heights: with a 1000 px peek, a 700 px
            // sheet becomes 1000 px and a 1300 px sheet stays 1300 px.
            rv.layoutParams.height = if (bottomSheetHeight > calculatePeekHeight()) {
                bottomSheetHeight
            } else {
                calculatePeekHeight()
            }
        }
    }

    private fun setPeekHeight(rv: View, height: Int) {
        // BottomSheetBehavior.from throws if the parent's layout params carry no
        // BottomSheetBehavior.
        val behaviour = BottomSheetBehavior.from(rv.parent as View)
        behaviour?.setPeekHeight(height)
    }

    private fun calculatePeekHeight() = (ViewUtils.getScreenHeight() * heightRatio).toInt()

    override fun onAction(
        id: String?,
        trackingData: String,
        value: String?,
        actionItemData: ActionItemData?
    ) {
        // Taps without ActionItemData are ignored; id, trackingData and value are not passed on.
        actionItemData ?: return
        listener?.onActionItemClick(actionItemData)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface ActionListener{
        fun onActionItemClick(data: ActionItemData)
    }

    companion object{
        /**
         * Putting the data in the arguments lets the fragment read it again after it is recreated.
         */
        fun newInstance(paymentDetails: GoldRefundInfoNextPageActionData) =
            BottomSheetGoldRefundInfo().apply {
                arguments = Bundle().apply {
                    putSerializable("model_data", paymentDetails)
                }
            }
    }
}
