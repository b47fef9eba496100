/*
 * Shows a user's deals history as a paged, refreshable list. Each time the fragment's view is
 * created, it wires the chat button, back button, RecyclerView and swipe-to-refresh, then obtains
 * a DealsHistoryViewModel and observes its overlay, title, item and paged-resource streams before
 * starting the first load. List updates only ever add items, so every reload, whether from a swipe
 * or from a "deal_event_action" local broadcast, clears the adapter before asking the view model
 * to refresh. Card and header renderers report user actions to a shared DealsHistoryActionHandler,
 * which gets the host activity in onAttach.
 */
package com.application.zomato.deals.dealsHistory.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.zomato.R
import com.application.zomato.deals.DealTriggerPage
import com.application.zomato.deals.dealsHistory.data.DealsHistoryRepository
import com.application.zomato.deals.dealsHistory.domain.DealsHistoryActionHandler
import com.application.zomato.deals.dealsHistory.domain.DealsHistoryViewModel
import com.application.zomato.deals.trackChat
import com.library.zomato.ordering.home.HomeSectionAdapterFactory
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartPaddingRenderer
import com.zomato.commons.network.Resource
import com.zomato.ui.android.chat.ChatLauncher
import com.zomato.ui.android.chat.ChatType
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.DealsHistoryCardRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ResHeaderViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TextItemRenderer

/**
 * Also acts as the navigator that DealsHistoryActionHandler hands navigation requests to.
 */
class DealsHistoryPageFragment : Fragment(), DealsHistoryActionHandler.DealsHistoryNavigator {

    companion object {
        fun createFragment() : DealsHistoryPageFragment = DealsHistoryPageFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_deals_history, container, false)
    }

    /**
     * Null until observeViewModel runs, so the load-more and refresh callbacks use safe calls and
     * do nothing before then.
     */
    private var viewModel : DealsHistoryViewModel? = null

    /**
     * Shared by the card and header renderers, so the activity set in onAttach is the one their
     * clicks act on.
     */
    private var interactor: DealsHistoryActionHandler = DealsHistoryActionHandler()

    /**
     * Lazy, so it is built on first use by setupViews, the broadcast receiver or an observer,
     * after the interactor already exists.
     */
    private val adapter by lazy {
        UniversalAdapter(listOf(
                TextItemRenderer(),
                DealsHistoryCardRenderer(interactor),
                CartPaddingRenderer(),
                ResHeaderViewRenderer(interactor)
        ))
    }

    /**
     * Builds whatever view model is requested as a DealsHistoryViewModel backed by a new
     * DealsHistoryRepository.
     */
    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DealsHistoryViewModel(DealsHistoryRepository()) as T
        }
    }

    private fun createViewModel() : DealsHistoryViewModel {
        // Scoped to this fragment, so the same view model instance is returned for as long as the
        // fragment is alive.
        return ViewModelProvider(this, ViewModelFactory())[DealsHistoryViewModel::class.java]
    }

    // Reloads the history whenever a deal event is broadcast
    private val dealEventReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if (action == "deal_event_action") {
                // Cleared first because the observers only add items; without this the reloaded
                // list would be appended after the old one.
                adapter.clearItems()
                viewModel?.refreshKeepingTitle()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        observeViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not an AppCompatActivity gives the handler null rather than throwing.
        interactor.setActivity(context as? AppCompatActivity)
    }

    private fun setupViews() {
        requireView().findViewById<ZIconFontTextView>(R.id.dealsChatButton).text = resources.getString(R.string.icon_font_chat) + " " + resources.getString(R.string.app_help)

        requireView().findViewById<ZIconFontTextView>(R.id.dealsChatButton).setOnClickListener {
            context?.let {
                // Records the chat tap for the history page before opening the deals chat; nothing
                // happens if the fragment is detached.
                trackChat(
                        DealTriggerPage.History,
                        "",
                        0
                )

                ChatLauncher.launchChat(
                        it,
                        ChatType.get(ChatType.ZOMATO_DEALS.value)
                )
            }
        }



        requireView().findViewById<ZIconFontTextView>(R.id.backButton).setOnClickListener {
            (context as? AppCompatActivity)?.onBackPressed()

        }

        requireView().findViewById<RecyclerView>(R.id.rv)?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpacingDecoration(object : SpacingDecoration.SpacingProvider {
                override fun getSpacingConfiguration(position: Int, itemView: View, parent: RecyclerView): SpacingConfiguration? {
                    // A position past the end, or an item without spacing data, yields null.
                    return (this@DealsHistoryPageFragment.adapter.getItems().getOrNull(position) as? SpacingConfigurationHolder)?.spacingConfiguration
                }
            }))
            // The provider asks the view model on every check, so it reports false until the view
            // model is created and follows its paging state afterwards.
            this@DealsHistoryPageFragment.adapter.setLoadMoreProvider(object : HomeSectionAdapterFactory() {

                override fun canLoadMore(): Boolean {
                    return viewModel?.canLoadMore() ?: false
                }

                override fun onLoadMoreRequest(item: Any?) {
                    viewModel?.loadMore()
                }
            })

            // Attached last, after the layout manager, decoration and load-more provider are in
            // place.
            this.adapter = this@DealsHistoryPageFragment.adapter
        }
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                adapter.clearItems()
                // The spinner is stopped at once; progress of the reload is reported through the
                // adapter's load-more state instead.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                viewModel?.refreshKeepingTitle()
            }
        })
    }

    /**
     * Runs after setupViews, so the views the observers write to and the adapter callbacks already
     * exist.
     */
    private fun observeViewModel() {
        createViewModel().also {
            viewModel = it
            it.overlayState.observe(this, object : Observer<NitroOverlayData?> {
                override fun onChanged(data: NitroOverlayData?) {
                    showOverlay(data)
                }

                private fun showOverlay(data: NitroOverlayData?) {
                    // Null data leaves the overlay showing whatever it last had.
                    if (data != null) {
                        val overlay: NitroOverlay<NitroOverlayData>? = view?.findViewById(R.id.overlay)
                        overlay?.setItem(data)
                    }
                }
            })

            it.items.observe(this, object : Observer<List<UniversalRvData>?> {
                override fun onChanged(items: List<UniversalRvData>?) {
                    showItems(items)
                }

                private fun showItems(items: List<UniversalRvData>?) {
                    if (items != null) {
                        // Any list on this stream also ends a pending load-more, so the adapter's
                        // loading footer is cleared before the items are added.
                        adapter.notifyLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.FINISHED)
                        adapter.addItems(items)
                    }
                }
            })

            it.title.observe(this, object : Observer<ZTextData?> {
                override fun onChanged(textData: ZTextData?) {
                    showTitle(textData)
                }

                private fun showTitle(textData: ZTextData?) {
                    view?.findViewById<ZTextView>(R.id.title).bindZTextData(textData)
                }
            })

            it.resourceItems.observe(this, object : Observer<Resource<out List<UniversalRvData>?>?> {

                override fun onChanged(resource: Resource<out List<UniversalRvData>?>?) {
                    showResource(resource)
                }

                // Maps the paging state onto the adapter: LOADING starts the load-more indicator,
                // SUCCESS finishes it and inserts any returned items, and ERROR puts it into the
                // error state; a null resource changes nothing.
                private fun showResource(resource: Resource<out List<UniversalRvData>?>?) {
                    if (resource != null) {
                        val status: Resource.Status = resource.status
                        when (status) {
                            Resource.Status.LOADING -> adapter.notifyLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.STARTED)
                            Resource.Status.SUCCESS -> {
                                adapter.notifyLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.FINISHED)
                                val currentItems = resource.data
                                if (currentItems != null) {
                                    adapter.insertItems(currentItems)
                                }
                            }
                            Resource.Status.ERROR -> adapter.notifyLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.ERROR)
                        }
                    }

                }
            })

            // Issued after all four observers are attached, so the first results have somewhere to
            // go.
            it.refresh()
        }

        // The receiver is registered with the current context; any exception while registering is
        // swallowed.
        try {
            context?.let {
                LocalBroadcastManager.getInstance(it).registerReceiver(
                        dealEventReceiver,
                        IntentFilter("deal_event_action")
                )
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Unregisters the receiver registered in observeViewModel; failures here are also swallowed so
     * destruction always reaches super.onDestroy.
     */
    override fun onDestroy() {
        try{
            context?.let {
                LocalBroadcastManager.getInstance(it).unregisterReceiver(dealEventReceiver)
            }
        } catch (ignored: Exception) {
        }
        super.onDestroy()
    }

}
