/*
 * Shows a collection as a grid RecyclerView driven by a CollectionViewModel. onFragmentViewReady
 * binds the overlay, builds the view model from the argument bundle, starts observing it, and then
 * creates the adapter. A SUCCESS resource becomes list items. A NORMAL request replaces the list
 * with a header card plus snippets, while a LOAD_MORE request inserts only the snippets. Scroll
 * deltas are summed and sent with the measured height to the hosting activity if it is a
 * RangeListener.
 */
package com.application.zomato.collections.v14.views

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.collections.v14.CollectionRepository
import com.application.zomato.collections.v14.CollectionRepositoryStub
import com.application.zomato.collections.v14.api.CollectionApi
import com.application.zomato.collections.v14.interfaces.CollectionDataSource
import com.application.zomato.collections.v14.interfaces.CollectionViewModel
import com.application.zomato.collections.v14.interfaces.HeightListener
import com.application.zomato.collections.v14.interfaces.RangeListener
import com.application.zomato.collections.v14.renderers.CollectionHeaderRenderer
import com.application.zomato.collections.v14.models.CollectionApiResponseV2
import com.application.zomato.collections.v14.models.CollectionBundleDataClass
import com.application.zomato.collections.v14.models.CollectionType
import com.application.zomato.nitro.home.listfragment.rv.data.HomeSmallCardData
import com.library.zomato.ordering.home.HomeSectionAdapterFactory
import com.library.zomato.ordering.home.HomeSpacingHelper
import com.library.zomato.ordering.home.RequestType
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.callbacks.SnippetActionListener
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.zdatakit.accessibility.LoginHelper

class CollectionDetailsFragment : LazyStubFragment(), HeightListener, SnippetActionListener {

    /**
     * Assigned in initViewModel. Every other method that touches the view model needs
     * initViewModel to have run first.
     */
    private lateinit var collectionDetailsViewModel: CollectionViewModel
    private lateinit var adapter: UniversalAdapter
    /**
     * Holds the last value from onHeightMeasured. It is sent as the first argument of
     * onRangeChanged.
     */
    private var scrollPosition = 0
    private lateinit var nitroOverlay: NitroOverlay<NitroOverlayData>
    /**
     * The running sum of every vertical scroll delta since the listener was added. It is never
     * reset.
     */
    private var totalScrollY = 0

    companion object Factory {
        /**
         * The bundle becomes the fragment arguments, which getCollectionBundleData reads.
         */
        fun newInstance(bundle: Bundle): CollectionDetailsFragment {
            val fragment = CollectionDetailsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_collections

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        bindViews(view)
        initViewModel()
        observeViewModel()
        setupAdapter()
    }

    fun bindViews(root: View) {
        // The overlay starts with type 2, the same value showLoading sets. Retry re-requests
        // position 0, just as observeViewModel does at start.
        nitroOverlay = root.findViewById<NitroOverlay<NitroOverlayData>>(R.id.homeNitroOverlay).also {
            it.setItem(NitroOverlayData().apply {
                setOverlayType(2)
                sizeType = 1
            })

            it.setOverlayClickInterface(object : NitroOverlay.RetryListener<NitroOverlayData> {
                override fun onRetryClicked(item: NitroOverlayData) {
                    collectionDetailsViewModel.setSelectedPosition(0)
                }
            })
        }
    }

    /**
     * True only for LOAD_MORE. The other loading and error paths branch on this request type.
     */
    private val isLoadingMore: Boolean
        get() = collectionDetailsViewModel.getRequestType() == RequestType.LOAD_MORE

    /**
     * During a load-more request the overlay is left as it is and only normal requests change it.
     */
    fun showLoading() {
        if (isLoadingMore) {
            return
        }
        nitroOverlay.setOverlayType(2)
    }

    /**
     * Runs on every SUCCESS. It marks any pending load-more as finished and sets the overlay to
     * type 0.
     */
    fun onSecondaryClick() {
        adapter.notifyLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.FINISHED)
        nitroOverlay.setOverlayType(0)
    }

    /**
     * Handles ERROR by request type. NORMAL changes the overlay, LOAD_MORE puts the adapter's
     * load-more row in its error state, and other types do nothing.
     */
    fun openRedChat() {
        val requestType: RequestType = collectionDetailsViewModel.getRequestType()
        when (requestType) {
            RequestType.NORMAL -> {
                nitroOverlay.setSizeType(1)
                nitroOverlay.setOverlayType(1)
            }

            RequestType.LOAD_MORE -> adapter.notifyLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.ERROR)
            else -> {
            }
        }
    }

    /**
     * More data is allowed while getIsRefreshing returns true. A load-more request asks for the
     * position equal to the current item count, for example 20 items gives
     * setSelectedPosition(20).
     */
    fun setupAdapter() {
        val adapter = createAdapter()
        this.adapter = adapter
        adapter.setLoadMoreProvider(object : HomeSectionAdapterFactory() {
            override fun canLoadMore(): Boolean {
                return collectionDetailsViewModel.getIsRefreshing()
            }

            override fun onLoadMoreRequest(data: Any?) {
                val viewModel = collectionDetailsViewModel
                viewModel.setSelectedPosition(viewModel.getItemCount())
            }
        })
        setupRecyclerView(adapter)
    }

    fun setupRecyclerView(adapter: UniversalAdapter) {
        // If the view is null this setup is skipped, but updatePaymentMethod uses requireView,
        // which throws IllegalStateException on a null view.
        view?.findViewById<RecyclerView>(R.id.collection_details_rv)
                ?.also {
                    // The span lookup gets each position's item from this same adapter through
                    // SpanConfig.
                    it.layoutManager = SpanLayoutConfigGridLayoutManager(context, itemLookup = SpanConfig(adapter))
                    it.adapter = adapter
                    it.addItemDecoration(SpacingDecoration(HomeSpacingHelper(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base), adapter)))
                }
        updatePaymentMethod()
    }

    /**
     * Each call adds another scroll listener to the same RecyclerView.
     */
    fun updatePaymentMethod() {
        requireView().findViewById<RecyclerView>(R.id.collection_details_rv).apply {
            // Reports the accumulated scroll offset to the hosting activity
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Deltas can be negative, so scrolling 30 then -10 leaves totalScrollY at 20.
                    totalScrollY += dy
                    (activity as? RangeListener)?.onRangeChanged(scrollPosition, totalScrollY)
                }
            })
        }
    }

    fun initViewModel() {
        // For TYPE_ZOMALAND the stub repository gets only the collection id. Every other type,
        // including missing data, gives CollectionRepository the whole bundle data, which may be
        // null.
        val dataSource: CollectionDataSource = if (getCollectionBundleData()?.type == CollectionType.TYPE_ZOMALAND) CollectionRepositoryStub(createApiService(), getCollectionBundleData()?.collectionId) else CollectionRepository(createApiService(), getCollectionBundleData())
        // Fully qualified because the imported interface CollectionViewModel has the same simple
        // name as this implementation.
        collectionDetailsViewModel = com.application.zomato.collections.v14.CollectionViewModel(dataSource)
    }

    fun getCollectionDetailsViewModel(): CollectionViewModel {
        return collectionDetailsViewModel
    }

    fun createAdapter() = UniversalAdapter(createViewRenderers())

    /**
     * The adapter picks a renderer for each item from this list of snippet and collection-header
     * renderers.
     */
    fun createViewRenderers(): List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> {
        return listOf(
                SnippetRenderer(this),
                CollectionHeaderRenderer(this)
        )
    }

    fun createApiService(): CollectionApi {
        return RetrofitServiceFactory.createService(CollectionApi::class.java)
    }

    fun getCollectionBundleData(): CollectionBundleDataClass? {
        // Returns null when arguments are absent or the entry is not a CollectionBundleDataClass.
        return arguments?.get("TRIGGER_COLLECTION_DATA_BUNDLE_CLASS") as? CollectionBundleDataClass
    }

    /**
     * All three snippet callbacks go through handleDeeplink. This one uses the card's clickAction
     * and ignores the passed action item.
     */
    override fun onSnippetAction(interaction: ZResCardBaseData?, type: ActionItemData?) {
        handleDeeplink(interaction?.clickAction)
    }

    override fun onActionItemClick(actionItem: ActionItemData?) {
        handleDeeplink(actionItem)
    }

    override fun onButtonActionClick(actionItem: ActionItemData?) {
        handleDeeplink(actionItem)
    }

    private fun handleDeeplink(actionItem: ActionItemData?) {
        // Opens only a DeeplinkActionData with a non-null url. Nothing happens when the fragment
        // has no context.
        val url = (actionItem?.actionData as? DeeplinkActionData)?.url
        if (url != null) {
            context?.let { LoginHelper.openDeeplink(it, url) }
        }
    }

    /**
     * Used for LOAD_MORE. It adds the new snippets to the items already in the adapter.
     */
    fun renderResponse(response: CollectionApiResponseV2) {
        val listItems: MutableList<UniversalRvData> = mutableListOf()
        addSnippetItems(response, listItems)
        adapter.insertItems(listItems)
    }

    /**
     * Used for NORMAL. The header card comes first and the snippets follow, replacing the whole
     * list. A null numRestaurants is shown as 0.
     */
    fun appendResponse(response: CollectionApiResponseV2) {
        val listItems: MutableList<UniversalRvData> = mutableListOf()
        val data: UniversalRvData? = HomeSmallCardData(response.name, response.description, response.numRestaurants
                ?: 0, response.imageUrl, null, null, 0)
        data?.let { listItems.add(it) }
        addSnippetItems(response, listItems)
        adapter.replaceItems(listItems)
    }

    /**
     * A null collectionItems adds nothing, so the list gets only the header or no new items.
     */
    fun addSnippetItems(response: CollectionApiResponseV2, listItems: MutableList<UniversalRvData>) {
        val snippets: List<SnippetResponseData>? = response.collectionItems
        if (snippets != null) {
            listItems.addAll(SearchResultCurator.buildSnippets(snippets))
        }
    }

    /**
     * A null response is ignored. Request types other than NORMAL and LOAD_MORE leave the list
     * unchanged.
     */
    fun handleResponseByType(response: CollectionApiResponseV2?) {
        if (response != null) {
            when (collectionDetailsViewModel.getRequestType()) {
                RequestType.NORMAL -> appendResponse(response)
                RequestType.LOAD_MORE -> renderResponse(response)
                else -> {
                }
            }
        }
    }

    /**
     * Called through HeightListener. The value is kept for the next scroll report to the activity.
     */
    override fun onHeightMeasured(scrollY: Int) {
        scrollPosition = scrollY
    }

    fun observeViewModel() {
        // Requests position 0 first, then observes with the fragment as lifecycle owner.
        collectionDetailsViewModel.setSelectedPosition(0)
        collectionDetailsViewModel.getResultLiveData().observe(this, Observer { resource: Resource<CollectionApiResponseV2>? ->
            when (resource?.status) {
                Resource.Status.SUCCESS -> {
                    // Clears the overlay and load-more state first, then renders the data for the
                    // current request type.
                    onSecondaryClick()
                    handleResponseByType(resource?.data)
                }

                Resource.Status.LOADING -> showLoading()
                Resource.Status.ERROR -> openRedChat()
                else -> {
                }
            }
        })
    }

    /**
     * getItemOrNull returns null for positions outside the adapter's items instead of failing.
     */
    private class SpanConfig(private val adapter: UniversalAdapter) : SpanLayoutConfigGridLayoutManager.ItemLookup {
        override fun getItem(position: Int): Any? = adapter.getItemOrNull(position)
    }

}
