/*
 * Builds a TicketCancelViewModel from the TicketCancelActionData in its arguments, observes the
 * view model's overlay and item LiveData, then asks it to refresh once the view exists. Footer
 * buttons call back into onActionClicked. The cancel path observes the LiveData returned by
 * cancelTicket. It shows a toast with the server's message or an error, and on success it opens
 * any returned ticket deeplink and closes the sheet.
 */
package com.application.zomato.zomaland.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.zomaland.v2.data.TicketCancelActionData
import com.application.zomato.zomaland.v2.ticket.TicketCardType4Renderer
import com.application.zomato.zomaland.v2.ticket.TicketCardType5Renderer
import com.application.zomato.zomaland.v2.ticket.TicketFooterRenderer
import com.application.zomato.zomaland.v2.viewmodel.TicketCancelViewModel
import com.zomato.commons.network.Resource
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.zdatakit.accessibility.LoginHelper

/**
 * A ticket's cancellation sheet: the ticket card, the refund card and the action's two buttons
 * (TicketCancelViewModel's items). A deeplink button opens its link, the cancel action asks the
 * server to cancel the ticket, any other button closes the sheet.
 */
class BottomSheetZLTicketCancel : BaseBottomSheetProviderFragment(), TicketFooterRenderer.TicketFooterListener {

    companion object {
        private const val KEY_CANCEL_DATA = "cancel_data"

        /**
         * The data travels in the arguments Bundle as a Serializable, so it is still there when
         * the fragment is recreated; the view model's factory reads it back.
         */
        fun newInstance(data: TicketCancelActionData): BottomSheetZLTicketCancel {
            return BottomSheetZLTicketCancel().apply {
                arguments = Bundle().apply { putSerializable(KEY_CANCEL_DATA, data) }
            }
        }
    }

    /**
     * TicketFooterRenderer gets this fragment as its listener, which is how footer buttons reach
     * onActionClicked.
     */
    private val adapter by lazy {
        UniversalAdapter(listOf(TicketCardType4Renderer(), TicketCardType5Renderer(), SeparatorRenderer2(), TicketFooterRenderer(this)))
    }

    /**
     * A custom factory is needed because the view model takes a constructor argument; the provider
     * keyed on this fragment reuses an existing instance, so the factory only runs when none
     * exists. The as? cast yields null when the argument is missing or of another type.
     */
    private val viewModel: TicketCancelViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return TicketCancelViewModel(arguments?.getSerializable(KEY_CANCEL_DATA) as? TicketCancelActionData) as T
            }
        }).get(TicketCancelViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_zl_ticket_cancel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rv_ticket_cancel)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BottomSheetZLTicketCancel.adapter
        }
        // Observers are bound to viewLifecycleOwner so they stop with the view even while the
        // fragment lives on; null emissions are ignored.
        viewModel.getOverlayState().observe(viewLifecycleOwner, Observer {
            it?.let { view.findViewById<NitroOverlay<NitroOverlayData>>(R.id.overlay)?.setItem(it) }
        })
        viewModel.getItems().observe(viewLifecycleOwner, Observer {
            it?.let { adapter.replaceItems(it) }
        })
        // The items arrive through the getItems observer registered above, not as a return value.
        viewModel.refreshItems()
    }

    override fun onActionClicked(actionItem: ActionItemData) {
        val actionData = actionItem.actionData
        // Branch order matters: a deeplink action wins, then a cancel matched by data type or by
        // action type string; anything else, including a null actionData, closes the sheet.
        when {
            actionData is DeeplinkActionData -> activity?.let { LoginHelper.openDeeplink(it, actionData.url) }
            actionData is TicketCancelActionData || actionItem.actionType == "cancel_ticket_zomaland" -> cancelTicket()
            else -> dismissAllowingStateLoss()
        }
    }

    private fun cancelTicket() {
        // States other than SUCCESS and ERROR, such as loading, fall to else and change nothing.
        viewModel.cancelTicket().observe(viewLifecycleOwner, Observer { result ->
            val context = context ?: return@Observer
            when (result?.status) {
                Resource.Status.SUCCESS -> {
                    result.data?.message?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
                    result.data?.ticketDeeplink?.let { link -> activity?.let { LoginHelper.openDeeplink(it, link) } }
                    // The state-loss variant is used because the result can arrive after the
                    // fragment's state has been saved.
                    dismissAllowingStateLoss()
                }
                Resource.Status.ERROR -> {
                    Toast.makeText(context, result.message ?: getString(R.string.error_try_again), Toast.LENGTH_SHORT).show()
                }
                else -> Unit
            }
        })
    }
}
