/*
 * Shows one of three list pages, each built from a bundled JSON asset, chosen by an integer page
 * type passed in the arguments. Once the view is ready, the page type picks a renderer set for a
 * new UniversalAdapter. It also asks the activity-scoped ItemsViewModel to parse the matching
 * asset with a response container and converter. The list is then attached to that adapter, and
 * each non-null item list the view model publishes replaces the adapter's contents. Because the
 * view model is scoped to the activity, it outlives this fragment's view.
 */
package com.library.zomato.ordering.restaurant.coreFeatures

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.hygiene.model.HygieneRatingAdapter
import com.library.zomato.ordering.restaurant.coreFeatures.converters.HyperPureConverter
import com.library.zomato.ordering.restaurant.coreFeatures.converters.PackagingQualityConverter
import com.library.zomato.ordering.restaurant.coreFeatures.renderers.HygieneDescRenderer
import com.library.zomato.ordering.restaurant.coreFeatures.renderers.HygieneRatingDetailsRenderer
import com.library.zomato.ordering.restaurant.coreFeatures.renderers.HyperPureHeaderRenderer
import com.library.zomato.ordering.restaurant.coreFeatures.models.PackagingQualityResponse
import com.library.zomato.ordering.restaurant.coreFeatures.pageheader.PageHeaderRenderer
import com.library.zomato.ordering.restaurant.coreFeatures.viewmodel.ItemsViewModel
import com.library.zomato.ordering.restaurant.hyperpure.data.HyperPureResponse
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import com.zomato.ui.android.recyclerViews.universalRV.renderers.DummySpaceRenderer
import com.zomato.ui.android.utils.TextSpanUtils
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TextItemRenderer
import com.zomato.zdatakit.accessibility.LoginHelper

class CoreFeaturesFragment: LazyStubFragment(), HygieneRatingAdapter.DeeplinkListener {

    /**
     * Taken from the activity's ViewModelProvider; null until onFragmentViewReady runs.
     */
    private var viewModel: ItemsViewModel? = null
    /**
     * Values 1, 2 and 3 each select a page; any other value leaves the adapter unset.
     */
    private var pageType = 1
    /**
     * Built by the page setup methods; stays null for an unknown page type, so the list then gets
     * no adapter.
     */
    private var adapter: UniversalAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_core_features
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        // activity!! throws if the fragment is not attached, so this must only run while attached.
        viewModel = ViewModelProvider(activity!!).get(ItemsViewModel::class.java)
        // Falls back to 1 only when there is no arguments bundle; a bundle without the key gives 0
        // from getInt, which selects no page.
        pageType = arguments?.getInt("PAGE_TYPE") ?: 1
        // Must run before the RecyclerView setup below, because it creates the adapter that is
        // assigned there.
        setupForPageType(pageType)

        requireView().findViewById<RecyclerView>(R.id.coreFeaturesRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@CoreFeaturesFragment.context)
            adapter  = this@CoreFeaturesFragment.adapter
        }

        // Null emissions are ignored; each non-null list is handed whole to replaceItems.
        viewModel?.items?.observe(this, Observer { items ->
            items?.let { adapter?.replaceItems(it) }
        })
    }

    override fun onDestroyView(){
        super.onDestroyView()
    }

    /**
     * Values other than 1, 2 and 3 match no branch, so nothing is built or loaded.
     */
    fun setupForPageType(type: Int){
        when (type){
            1 -> setupHyperPure()
            2 -> onSecondaryClick()
            3 -> openRedChat()
        }
    }

    fun setupHyperPure() {
        // This renderer list decides which item data types the page can display.
        adapter = UniversalAdapter(listOf(
            DummySpaceRenderer(),
            PageHeaderRenderer(),
            TextItemRenderer(),
            HygieneDescRenderer(),
            HygieneRatingDetailsRenderer(),
            HyperPureHeaderRenderer()))
        // The asset text, an empty HyperPureResponse container and a HyperPureConverter go to
        // loadItems together; page type 2 uses the same pair with a different asset.
        viewModel?.loadItems(TextSpanUtils.readAssetAsString("hyperpure.json", context),  HyperPureResponse.Container(), HyperPureConverter())
    }

    /**
     * Page type 2 uses the same renderers as page type 1 in a different order, and reads
     * transparency.json instead.
     */
    fun onSecondaryClick() {
        adapter = UniversalAdapter(
            listOf(DummySpaceRenderer(), PageHeaderRenderer(), HygieneDescRenderer(), TextItemRenderer(),
                HygieneRatingDetailsRenderer(),
                HyperPureHeaderRenderer()))
        viewModel?.loadItems(TextSpanUtils.readAssetAsString("transparency.json", context), HyperPureResponse.Container(), HyperPureConverter())
    }

    /**
     * Page type 3 shows only spacing, text and image items, parsed from packagingQuality.json with
     * the packaging-quality envelope and converter.
     */
    fun openRedChat() {
        adapter = UniversalAdapter(
            listOf(DummySpaceRenderer(), TextItemRenderer(), ImageRenderer()))
        viewModel?.loadItems(TextSpanUtils.readAssetAsString("packagingQuality.json", context), PackagingQualityResponse.PackagingQualityEnvelope(), PackagingQualityConverter())
    }

    /**
     * Called through HygieneRatingAdapter.DeeplinkListener; does nothing when the fragment has no
     * context, and passes the deeplink on even when it is null.
     */
    override fun fireDeeplink(deeplink: String?) {
        context?.let {
            LoginHelper.handleDeeplink(it, deeplink)
        }
    }

    companion object {
        /**
         * Stores type under PAGE_TYPE, the key onFragmentViewReady reads; for example,
         * newInstance(3) leads to openRedChat and packagingQuality.json.
         */
        fun newInstance(type: Int) : CoreFeaturesFragment {
            val args = Bundle()
            args.putInt("PAGE_TYPE", type)

            val fragment = CoreFeaturesFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
