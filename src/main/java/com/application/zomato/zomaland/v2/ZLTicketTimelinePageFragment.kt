/*
 * Shows a ticket timeline in a RecyclerView fed by a TicketDetailViewModel, which is built from
 * the "action" and "order_id" strings inside the fragment's "starter" argument bundle. On first
 * view creation the fragment creates the view model and subscribes to its overlay, item, title,
 * payment and analytics streams. It then calls retry to start loading. Item lists go into a lazily
 * built UniversalAdapter that the spacing and colour decorations also read. A true payment value
 * re-measures the list and rounds the first row, purchase analytics go to EventTracker, and ticket
 * card taps open ZLTicketPageActivity.
 */
package com.application.zomato.zomaland.v2

import com.application.zomato.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.zomaland.v2.fetch.TicketLoader
import com.application.zomato.zomaland.v2.analytics.EventTracker
import com.application.zomato.zomaland.v2.ticket.TicketCardType1Renderer
import com.application.zomato.zomaland.v2.ticket.TicketInfoHeaderRenderer
import com.application.zomato.zomaland.v2.ticket.TicketTimelineHeaderRenderer
import com.application.zomato.zomaland.v2.viewmodel.TicketDetailViewModel
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketCardDataType1
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketCardType1
import com.zomato.commons.common.AnalyticsEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.ColorItemDecoration
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import java.util.HashMap

class ZLTicketTimelinePageFragment : Fragment(), ZLTicketCardType1.OnTicketClickListener {

    /**
     * Null until observeViewModel runs; onViewCreated checks for that null, so subscriptions and
     * the first retry happen once per fragment instance and not on every view recreation.
     */
    private var viewModel: TicketDetailViewModel? = null

    /**
     * Holds the last non-null payment value; it is only read inside the payment observer, right
     * after being set.
     */
    private var needsScroll: Boolean = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.layout_ticket_timeline_fragment,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (viewModel == null) {
            observeViewModel()
        }

        view.findViewById<RecyclerView>(R.id.rv_timeline)?.apply {
            layoutManager = LinearLayoutManager(context)
            // The decorations read from the same adapter instance that is attached at the end of
            // this block, so the positions they receive match that adapter's items.
            val spacingProvider = TicketSpacingProvider(this@ZLTicketTimelinePageFragment.adapter)
            addItemDecoration(SpacingDecoration(spacingProvider))
            addItemDecoration(ColorItemDecoration(object : ColorItemDecoration.ColorProvider {
                override fun getColorAt(position: Int): Int? {
                    // Only rows that implement BgColorHolder and carry a bgColor get a colour; any
                    // other row, an out-of-range position or a detached context yields null.
                    return ((this@ZLTicketTimelinePageFragment.adapter.getItems().getOrNull(position) as? BgColorHolder)
                        ?.bgColor?.let {
                            this@ZLTicketTimelinePageFragment.context?.getColorFromData(it)
                        })
                }
            }))

            adapter = this@ZLTicketTimelinePageFragment.adapter
        }
    }

    private fun observeViewModel() {
        val vm = createViewModel()
        viewModel = vm
        // The observers are bound to the fragment's own lifecycle rather than the view's, matching
        // the once-per-instance subscription; the overlay is looked up through view, so updates
        // that arrive while there is no view are dropped.
        vm.getOverlayState().observe(this, Observer {
            it?.let {
                view?.findViewById<NitroOverlay<NitroOverlayData>>(R.id.overlay)
                    ?.setItem(it)
            }
        })

        vm.getItems().observe(this, Observer {
            it?.let {
                // Each emitted list is passed to insertItems; whether that appends or replaces
                // depends on UniversalAdapter.
                adapter.insertItems(it)
            }
        })
        // Only a non-null title text is forwarded, and only when the host activity implements
        // ScheduleListener.
        vm.getPageTitle().observe(this, Observer {
            it?.let {
                it.text?.let {
                    (activity as? ScheduleListener)?.onMessage(it)
                }
            }
        })

        vm.getPaymentSuccess2().observe(this, Observer {
            if (it != null) {
                needsScroll = it
                if (needsScroll) {
                    adjustTimelineSpacing()
                }
            }
        })

        vm.getAnalyticsData().observe(this, Observer {
            // Only maps containing a "purchase_event" key are tracked; other analytics payloads
            // are ignored.
            if (it?.containsKey("purchase_event") == true) {
                trackTicketConfirmation(it)
            }
        })
        // Called last so that every observer is attached before the view model starts emitting.
        vm.retry()
    }

    override fun onTicketClick(type: ZLTicketCardDataType1?){
        // Navigation needs both an attached context and a ticket id; the last argument to start is
        // always null here.
        context?.let { context ->
            type?.ticketId?.let {
                ZLTicketPageActivity.start(context, it, null)
            }
        }
    }

    private fun adjustTimelineSpacing() {
        val timeline = requireView().findViewById<RecyclerView>(R.id.rv_timeline)
        // Measures the list at its current width with unbounded height, so the layout manager has
        // child views before findViewByPosition(0) is queried; if position 0 is not laid out,
        // nothing is clipped.
        timeline.measure(
            View.MeasureSpec.makeMeasureSpec(timeline.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        )
        requireView().findViewById<RecyclerView>(R.id.rv_timeline)
            .layoutManager?.findViewByPosition(0)?.let {
                ViewBindings.setRoundedClip(it, ResourceUtils.getDimension(com.library.zomato.ordering.R.dimen.sushi_spacing_mini))
            }

    }

    private fun trackTicketConfirmation(it: HashMap<String, Any?>) {
        val event = AnalyticsEvent.builder().setEventName("ticket_confirmation")
            .setAppsflyerEnabled(true)
            .build()
        EventTracker.trackPurchase(event, it)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Lazy, so the renderers are built on first use in onViewCreated; TicketCardType1Renderer
     * receives this fragment as its click listener.
     */
    val adapter: UniversalAdapter by lazy {
        UniversalAdapter(
            listOf<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>>(
                TicketCardType1Renderer(this),
                TicketTimelineHeaderRenderer(), TicketInfoHeaderRenderer(), SeparatorRenderer2()
            )
        )
    }

    companion object {

        /**
         * The caller's bundle is stored whole under "starter"; createViewModel later reads
         * "action" and "order_id" from it.
         */
        fun newInstance(starter: Bundle): ZLTicketTimelinePageFragment {
            return ZLTicketTimelinePageFragment().apply {
                arguments = Bundle().apply {
                    putBundle("starter", starter)

                }
            }
        }
    }

    private fun createViewModel(): TicketDetailViewModel {
        return ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Missing arguments or keys fall back to empty strings, so a TicketLoader is
                    // always created.
                    val action = arguments?.getBundle("starter")?.getString("action") ?: ""
                    val orderId = arguments?.getBundle("starter")?.getString("order_id")?: ""
                    val fetcher = TicketLoader(orderId,action)
                    // The factory ignores modelClass and always returns a TicketDetailViewModel;
                    // ViewModelProvider reuses an instance already stored for this owner, so the
                    // factory only runs when none exists.
                    return TicketDetailViewModel(fetcher) as T
                }
            }
        ).get(TicketDetailViewModel::class.java)
    }
}
