/*
 * Shows the cuisines page. The fragment creates a CuisineViewModel with an interaction that opens
 * links in a web view, hands deeplinks to LoginHelper and reports the page type once loading
 * succeeds. When the view is ready it takes the binding, colours the list, binds the view model
 * and then sets up a two-column grid that uses the view model's adapter. Tracking data arrives
 * through the arguments bundle that newInstance fills.
 */
package com.application.zomato.tabbed.goout.cuisine

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.application.zomato.R
import com.application.zomato.databinding.OverlayContainerBinding
import com.application.zomato.tabbed.PageTypeListener
import com.application.zomato.tabbed.data.PageTrigger
import com.application.zomato.tabbed.data.PageTypeEnum
import com.application.zomato.tabbed.ui.viewmodel.OverlayViewModel
import com.library.zomato.ordering.webview.WebViewActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyViewModelStubFragment
import com.zomato.zdatakit.accessibility.LoginHelper

class CuisineFragment : LazyViewModelStubFragment<CuisineViewModel>() {

    private var binding: OverlayContainerBinding? = null

    override fun createViewModel(savedInstanceState: BaseViewModel.SavedState?): CuisineViewModel {
        return createFragmentViewModel(savedInstanceState)
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        super.onFragmentViewReady(view, savedInstanceState)

        // The binding stays nullable and every later use goes through it, so a missing binding
        // skips setup instead of crashing.
        binding = getBinding<OverlayContainerBinding>()

        val recyclerView = binding?.recyclerView
        recyclerView?.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_color_home_grid))

        // The cast works because CuisineViewModel extends OverlayViewModel, which is the type the
        // overlay layout binds.
        binding?.setViewModel(getViewModel() as OverlayViewModel?)

        // onSecondaryClick installs the layout manager, decoration and adapter. It must run after
        // binding is assigned, because otherwise recyclerView is null and nothing is attached.
        onSecondaryClick()
    }

    protected fun createFragmentViewModel(savedInstanceState: BaseViewModel.SavedState?) =
            CuisineViewModel(createInteraction(), arguments?.getParcelable<PageTrigger>("TRACKING_DATA_BUNDLE_KEY"))

    private fun createInteraction() = object : CuisineViewModel.Interaction {
        override fun onLinkClick(link: String?) {
            // A null link is ignored, so only a real link opens the web view, titled with the
            // advertising policy string.
            if (link == null) {
                return
            }
            // When the fragment is detached, context is null and no activity is started.
            context?.let { startActivity(WebViewActivity.createIntent(it, link,
                    ResourceUtils.getString(R.string.app_advertising_policy))) }
        }

        override fun openDeeplink(deeplink: String) {
            context?.let { LoginHelper.handleDeeplink(it, deeplink) }
        }

        override fun onLoaded() {
            // Tells the nearest parent PageTypeListener, if there is one, that the cuisines page
            // is showing; this is called on every successful load.
            findParentProvider(PageTypeListener::class.java)?.onPageTypeSelected(PageTypeEnum.PAGE_CUISINES)
        }
    }

    override fun getLayoutResId() = R.layout.recyclerview_overlay_container

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onSecondaryClick() {
        val recyclerView = binding?.recyclerView
        // Two spans per row.
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            // Cuisine items (view type 3) take one column, everything else the whole row
            override fun getSpanSize(position: Int): Int {
                // Checked on each layout pass. A cuisine row (type 3) takes one span, so two sit
                // side by side. Footer (999), overlay and network-state rows take both spans and
                // fill the row.
                return if ((getViewModel() as CuisineViewModel?)?.adapter?.getItemViewType(position) == 3) {
                    1
                } else 2
            }

        })
        // Adds a fixed top gap above every item on top of the grid spacing.
        recyclerView?.addItemDecoration(TopSpacingDecoration())
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = (getViewModel() as CuisineViewModel?)?.adapter
    }

    companion object {
        /**
         * Arguments are set only when tracking data is given; otherwise the fragment has none.
         */
        fun newInstance(trackingData: PageTrigger?) = CuisineFragment().apply {
            if (trackingData != null) {
                arguments = Bundle().apply { putParcelable("TRACKING_DATA_BUNDLE_KEY", trackingData) }
            }
        }
    }

}
