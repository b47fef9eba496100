/*
 * Shows one deal in a bottom sheet. The caller builds it with create(dealId) and calls setListener
 * and setButton before the sheet is shown. onViewCreated binds the list and the button, then
 * observeViewModel gets a DealDetailsViewModel for the deal id. It observes the model's overlay,
 * title and items and asks it to refresh. A click on the button hands its click action and the
 * deal id to the listener, then closes the sheet.
 */
package com.application.zomato.deals.dealDetails.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.deals.dealDetails.data.DealDetailsRepository
import com.application.zomato.deals.dealDetails.domain.DealDetailsViewModel
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartPaddingRenderer
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.application.zomato.zomatoPay.success.repo.UniversalSpacingProvider
import com.zomato.ui.lib.utils.rv.viewrenderer.DealCardType2Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TextItemRenderer

/**
 * A deal's page as a bottom sheet: its title and sections from the deal details call, and the
 * deal card's button, whose click action goes to the listener before the sheet closes.
 */
class BottomSheetDealDetails : BaseBottomSheetProviderFragment() {

    /**
     * Receives the button's click action and the sheet's deal id; the id is null only if the sheet
     * has no arguments, and the sheet closes right after the call.
     */
    interface Listener {
        fun onDealDetailsAction(actionItemData: ActionItemData, dealId: String?)
    }

    companion object FACTORY {
        /**
         * The deal id is kept in arguments, so it survives recreation, while the listener and the
         * button live only in this instance's fields.
         */
        fun create(dealId: String): BottomSheetDealDetails = BottomSheetDealDetails().apply {
            arguments = Bundle().apply { putString("deal_id", dealId) }
        }
    }

    private var listener: Listener? = null
    /**
     * Read once in onViewCreated, so setButton has to be called before the view is created to take
     * effect.
     */
    private var button: ButtonData? = null
    private var viewModel: DealDetailsViewModel? = null

    /**
     * One adapter per sheet, kept across view recreation; its three renderers decide which item
     * types the details can show, and the spacing decoration reads this same adapter.
     */
    private val adapter = UniversalAdapter(
        listOf(
            DealCardType2Renderer(),
            TextItemRenderer(),
            CartPaddingRenderer()
        )
    )

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setButton(button: ButtonData?) {
        this.button = button
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_deal_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BottomSheetDealDetails.adapter
            addItemDecoration(SpacingDecoration(UniversalSpacingProvider(this@BottomSheetDealDetails.adapter)))
        }
        // Without a button, or one without a click action, the sheet only shows the details.
        view.findViewById<ZButton>(R.id.button).apply {
            bind(button)
            visibility = if (button?.clickAction == null) View.GONE else View.VISIBLE
            setOnClickListener {
                // The listener is called only when a click action exists; the sheet is dismissed
                // on every click either way.
                button?.clickAction?.let { listener?.onDealDetailsAction(it, arguments?.getString("deal_id")) }
                dismiss()
            }
        }
        observeViewModel(view)
    }

    private fun observeViewModel(view: View) {
        // The factory runs only when this fragment's ViewModel store has no DealDetailsViewModel
        // yet, so a recreated view reuses the existing model with the deal id it was first made
        // with.
        val model = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return DealDetailsViewModel(DealDetailsRepository(arguments?.getString("deal_id"))) as T
            }
        }).get(DealDetailsViewModel::class.java)
        viewModel = model
        model.overlayLiveData.observe(viewLifecycleOwner, Observer {
            view.findViewById<NitroOverlay<NitroOverlayData>>(R.id.overlay).setItem(it)
        })
        model.titleLiveData.observe(viewLifecycleOwner, Observer {
            view.findViewById<ZTextView>(R.id.title).bindZTextData(it)
        })
        model.itemsLiveData.observe(viewLifecycleOwner, Observer {
            // A null list clears the rows rather than leaving the old ones on screen.
            adapter.replaceItems(it ?: emptyList())
        })
        // Runs on each view creation, after all three observers are attached.
        model.refresh()
    }
}
