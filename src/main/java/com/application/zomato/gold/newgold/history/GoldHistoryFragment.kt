/*
 * Shows one paged list of history snippets as a tab page. newInstance stores a "params" string,
 * and onAttach uses it to build a HistoryTabDataRepository and a HistoryTabDataViewModel with a
 * snippet action handler. onCreateView inflates the list and overlay; onActivityCreated then
 * creates the adapter, starts observing and requests the first page, in that order because
 * renderState reads the adapter. While the list is empty, each Resource status drives a full
 * overlay; once items exist, it drives only the adapter's load-more state, and successes append
 * curated snippets. Further pages come from the adapter's load-more provider using the view
 * model's counts, and the host must implement InteractionListener.
 */
package com.application.zomato.gold.newgold.history

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.home.HomeSectionAdapterFactory
import com.library.zomato.ordering.home.HomeRenderersBuilder
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.home.repo.SnippetActionHandler
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.utils.EmptyStateImages
import com.zomato.ui.android.video.toro.CacheManager
import com.zomato.ui.android.video.toro.widget.Container
import com.zomato.ui.android.video.utils.PlaybackErrors
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class GoldHistoryFragment : androidx.fragment.app.Fragment() {
    private lateinit var overlay: NitroOverlay<NitroOverlayData>
    private lateinit var recyclerView: Container
    private lateinit var adapter: UniversalAdapter

    private var listener: InteractionListener? = null
    private lateinit var viewModel: HistoryTabDataViewModel
    private lateinit var params: String

    /**
     * Arguments are checked when newInstance assigns them: a bundle without "params" fails on the
     * !!, and an empty value throws RuntimeException, so the fragment needs a non-empty params
     * string.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)

        if (args != null) {
            params = args.getString("params")!!
        }
        if (TextUtils.isEmpty(params)) throw RuntimeException("params cannot be null")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The layout is inflated with the activity as context rather than with the supplied
        // inflater.
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_gold_history, container, false)
        recyclerView = view.findViewById(R.id.recycler_view)
        overlay = view.findViewById(R.id.overlay)
        // The overlay starts as type 3 with a shimmer layout, the same type renderState applies to
        // LOADING while the list is empty.
        val overlayData = NitroOverlayData()
        overlayData.setOverlayType(3)
        overlayData.setSizeType(1)
        overlayData.setShimmerLayoutID(R.layout.shimmer_home_order)
        overlay.setItem(overlayData)
        // Retry always restarts from the first page, never the failed later page.
        overlay.setOverlayClickInterface(object : NitroOverlay.RetryListener<NitroOverlayData> {
            override fun onRetryClicked(nitroOverlayData: NitroOverlayData) {
                viewModel.loadFirstPage()
            }
        })
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupRecyclerView()
        observeViewModel()
        // The first page is requested only after the adapter and observer exist, since renderState
        // calls into the adapter.
        viewModel.loadFirstPage()
    }

    /**
     * Renderers come from a shared builder that is given the view model, so snippet interactions
     * are routed through it.
     */
    private fun buildItems(): ArrayList<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> {
        return HomeRenderersBuilder.createRenderers(viewModel)
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // each view recreation has a single observer.
        viewModel.result.observe(viewLifecycleOwner, Observer<Resource<GoldHistorySnippetResponse>> { resource ->
            resource?.let {
                handleResource(it)
            }
        })
    }

    private fun handleResource(resource: Resource<GoldHistorySnippetResponse>) {
        renderState(resource)
    }

    private fun renderState(resource: Resource<GoldHistorySnippetResponse>) {
        // adapter.itemCount tells a first load from paging. For example, a failed second page
        // keeps the existing rows and sets load-more to ERROR, whereas a failed first page shows
        // overlay type 1 with an empty state.
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                overlay.setOverlayType(0)
                val data = overlay.data
                data?.setOverlayType(0)
                overlay.setItem(data)
                // Any pending load-more is marked finished before appending, so the footer clears
                // even when results is null.
                adapter.notifyLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.FINISHED)

                resource.data?.results?.let {
                    // Results are turned into snippet data by SearchResultCurator and appended, so
                    // each page adds rows below the earlier ones.
                    addItems(SearchResultCurator.buildSnippets(it))
                }
            }
            Resource.Status.LOADING -> {
                if (adapter.itemCount > 0) {
                    adapter.notifyLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.STARTED)
                } else {
                    overlay.setOverlayType(3)
                    val data = overlay.data
                    data?.setOverlayType(3)
                    overlay.setItem(data)
                }
            }
            Resource.Status.ERROR -> {
                if (adapter.itemCount > 0) {
                    adapter.notifyLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.ERROR)
                } else {
                    val data = overlay.data
                    data?.setOverlayType(1)
                    data?.setNoContentViewData(buildEmptyState(resource.message))
                    overlay.setItem(data)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Offline gives type 0, online with no message gives type 1, and online with a message gives
     * type -1 with the empty-cart image and that text; for example, "No history" while connected
     * shows type -1 with "No history".
     */
    private fun buildEmptyState(message: String?): EmptyStateData {
        val emptyStateData = EmptyStateData()

        if (NetworkUtils.isAppNetworkConnected()) {
            if (TextUtils.isEmpty(message)) {
                emptyStateData.type = 1
            } else {
                emptyStateData.type = -1
                emptyStateData.imageRes = EmptyStateImages.emptyCartIconRes
                // isEmpty has already excluded null here, so the elvis only satisfies the non-null
                // property type.
                emptyStateData.message = message ?: ""
            }
        } else {
            emptyStateData.type = 0
        }

        return emptyStateData
    }

    private fun addItems(items: List<UniversalRvData>) {
        adapter.insertItems(items)
    }

    fun setupRecyclerView() {
        adapter = UniversalAdapter(buildItems())
        // setup cache manager
        recyclerView.setCacheManager(CacheManager.DEFAULT)
        recyclerView.setPlayerSelector(PlaybackErrors.getPlayerSelector())
        // Both spacing values come from the same base dimension, one as a pixel size and one as a
        // pixel offset.
        recyclerView.addItemDecoration(HistoryItemSpacing(
                ResourceUtils.getDimensionPixelSize2(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base)))
        // More pages are offered while viewModel.hasCount() is true; each request ignores its
        // argument and passes viewModel.getTotalCount() to loadPage.
        adapter.setLoadMoreProvider(object : HomeSectionAdapterFactory() {
            override fun canLoadMore(): Boolean {
                return viewModel.hasCount()
            }

            override fun onLoadMoreRequest(loadMoreRequest: Any?) {
                viewModel.loadPage(viewModel.getTotalCount())
            }
        })
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Attaching to a host that does not implement InteractionListener throws;
        // GoldHistoryActivity implements it.
        if (context is InteractionListener) {
            listener = context
        } else {
            throw Exception("CoreFeaturesInteractionListener not attached")
        }
        // The handler tags interactions with the gold-history source key, and its type-24 tracking
        // hook is overridden to do nothing.
        val snippetActionHandler = object : SnippetActionHandler(activity!!, "key_interaction_source_gold_history") {
            override fun onType24Tracked(data: ImageTextSnippetDataType24?) {
            }

        }
        // onAttach runs after newInstance has set the arguments, so params is already assigned
        // here.
        val repository = HistoryTabDataRepository(params)
        val viewModelFactory = HistoryTabDataViewModel.HistoryTabDataViewModelFactory(repository, snippetActionHandler)
        // The view model is scoped to this fragment, so each tab keeps its own instance across
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(HistoryTabDataViewModel::class.java)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface InteractionListener

    companion object {
        /**
         * params goes under the "params" key that setArguments reads back and validates.
         */
        fun newInstance(params: String): GoldHistoryFragment {
            val fragment = GoldHistoryFragment()
            val args = Bundle()
            args.putString("params", params)
            fragment.arguments = args
            return fragment
        }
    }
}
