/*
 * Shows one tab of deals as a vertical list. create hands the fragment its items and a listener,
 * and onViewCreated sets up the RecyclerView, gives the items to the adapter and shows or hides
 * the empty view. The lazy adapter's renderers receive the listener, so the listener must be set
 * before the view is created. Two item decorations look up the item at each position to get its
 * spacing and background colour. Dismissing an optional-info card removes that item from the
 * adapter.
 */
package com.application.zomato.deals.dealsListing.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.deals.dealsListing.view.snippets.ZDealTicket
import com.application.zomato.deals.dealsListing.view.snippets.ZDealTicketRenderer
import com.application.zomato.deals.dealsListing.view.snippets.ZDealsOptionalInfo
import com.application.zomato.deals.dealsListing.view.snippets.ZDealsOptionalInfoData
import com.application.zomato.deals.dealsListing.view.snippets.ZDealsOptionalInfoRenderer
import com.application.zomato.zomaland.v2.ticket.TicketCardType3Renderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartPaddingRenderer
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.emptyStates.NoContentView
import com.zomato.ui.android.recyclerViews.universalRV.renderers.ActionButtonRenderer
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ActionButtonViewModel
import com.zomato.ui.android.utils.EmptyStateImages
import com.zomato.ui.lib.organisms.snippets.deals.type1.ZDealCardType1
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.ColorItemDecoration
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.ActionListener
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.DealCardType1Renderer
import kotlinx.android.synthetic.main.fragment_deals_tab.*

class DealsPageTabFragment : Fragment(), ZDealsOptionalInfo.DismissListener {

    // Read once, when the lazy adapter is first built; a change after that does not reach the
    // renderers.
    var listener: DealsTabListener? = null
    var dataHolder: DealsTabData = DealsTabData()

    // Merges the click callbacks of all the renderers, so one object passed to create can serve
    // them all.
    interface DealsTabListener : ZDealTicket.ActionListener,
        TicketCardType3Renderer.TicketCardType3Listener,
        ActionButtonViewModel.ActionListener,
        ZDealCardType1.OnDealActionListener, ActionListener

    // Built on first access, usually in setupRecyclerView, with the listener current at that
    // moment.
    private val adapter by lazy {
        UniversalAdapter(
            listOf(
                DealCardType1Renderer(listener),
                ZDealsOptionalInfoRenderer(this),
                CartPaddingRenderer(),
                ZDealTicketRenderer(listener),
                ActionButtonRenderer(listener)
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_deals_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The decorations and adapter are attached first, then the items are set, and the empty
        // state is decided from the same item list.
        setupRecyclerView()
        submitData()
        updateEmptyState()
    }

    // A null object is ignored. Only the adapter loses the item; dataHolder.items still holds it.
    override fun onDismiss(dataObject: ZDealsOptionalInfoData?) {
        dataObject?.also(adapter::removeItem)
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)
        // Spacing is read from the item itself: a position past the end of the list, or an item
        // that is not a SpacingConfigurationHolder, yields null.
        recyclerView.addItemDecoration(
            SpacingDecoration(
                object : SpacingDecoration.SpacingProvider {
                    override fun getSpacingConfiguration(
                        position: Int,
                        view: View,
                        parent: RecyclerView
                    ): SpacingConfiguration? {
                        return adapter.getItems().getOrNull(position).let {
                            (it as? SpacingConfigurationHolder)?.spacingConfiguration
                        }
                    }
                }
            )
        )
        // Uses the same lookup for background colour, and also yields null when the fragment has
        // no context, such as after it is detached.
        recyclerView.addItemDecoration(
            ColorItemDecoration(
                object : ColorItemDecoration.ColorProvider {
                    override fun getColorAt(position: Int): Int? {
                        return adapter.getItems().getOrNull(position).let {
                            (it as? BgColorHolder)?.bgColor?.let { bgColor ->
                                context?.getColorFromData(bgColor)
                            }
                        }
                    }
                }
            )
        )
        recyclerView.adapter = adapter
    }

    // Checked once, from dataHolder.items: an empty list shows the no-deals message with the
    // empty-cart image, and any item hides the view.
    private fun updateEmptyState() {
        if (dataHolder.items.isEmpty()) {
            val noContentItem = EmptyStateData().apply {
                setImage(EmptyStateImages.EMPTY_CART_ICON_RES)
                type = -1
                title = ResourceUtils.getString(R.string.deal_page_no_deals_found_small)
            }
            noContentView?.setItem(noContentItem)
            noContentView.visibility = View.VISIBLE
        } else {
            noContentView.visibility = View.GONE
        }
    }

    private fun submitData() {
        adapter.setItems(dataHolder.items)
    }


    companion object {
        /**
         * Sets the data and listener right after construction, before the fragment is attached, so
         * onViewCreated and the lazy adapter can read them.
         */
        fun create(data: DealsTabData, listener: DealsTabListener?): DealsPageTabFragment {
            return DealsPageTabFragment().also {
                it.dataHolder = data
                it.listener = listener
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
