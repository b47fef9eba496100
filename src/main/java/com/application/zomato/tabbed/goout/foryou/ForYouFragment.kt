/*
 * Fragment that shows the for-you feed in a recycler inside an overlay container. The factory
 * stores an optional page trigger in the arguments, and `createViewModel` reads it back under the
 * same key. Once the view is ready, the overlay view model is bound and the recycler gets a linear
 * layout manager and the view model's state controller as its adapter. Link and deeplink clicks
 * are turned into activity launches or calls to parent providers.
 */
package com.application.zomato.tabbed.goout.foryou

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.databinding.OverlayContainerBinding
import com.application.zomato.search.SearchCallback
import com.application.zomato.tabbed.PageTypeListener
import com.application.zomato.tabbed.data.PageTrigger
import com.application.zomato.tabbed.data.PageTypeEnum
import com.application.zomato.tabbed.ui.viewmodel.OverlayViewModel
import com.library.zomato.ordering.webview.WebViewActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyViewModelStubFragment
import com.zomato.zdatakit.accessibility.LoginHelper

class ForYouFragment :
        LazyViewModelStubFragment<GoOutForYouViewModel>() {

    companion object Factory {
        /**
         * With no trigger the fragment gets no arguments bundle, and the view model then receives
         * null.
         */
        fun create(pageTrigger: PageTrigger? = null) = ForYouFragment().apply {
            if (pageTrigger != null) {
                arguments = Bundle().apply {
                    putParcelable("TRACKING_DATA_BUNDLE_KEY", pageTrigger)
                }
            }
        }
    }

    private var binding: OverlayContainerBinding? = null

    override fun getLayoutResId(): Int = R.layout.recyclerview_overlay_container

    override fun createViewModel(savedState: BaseViewModel.SavedState?): GoOutForYouViewModel {
        // The key must match the one written in `create`, or the trigger is lost.
        return GoOutForYouViewModel(createListener(), arguments?.getParcelable("TRACKING_DATA_BUNDLE_KEY"))
    }

    /**
     * `super` must run first so the binding exists before it is read and wired.
     */
    override fun onFragmentViewReady(view: View, savedState: Bundle?) {
        super.onFragmentViewReady(view, savedState)
        binding = getBinding<OverlayContainerBinding>()
        binding?.setViewModel(getViewModel() as OverlayViewModel)
        binding?.recyclerView?.setBackgroundColor(ResourceUtils.getColor2(R.color.sushi_color_home_grid))
        onSecondaryClick()
    }

    private fun createListener() = object : GoOutForYouViewModel.ForYouInteraction {
        override fun onLinkClick(url: String?) {
            // A null url, or a fragment with no context after detaching, makes the click a no-op.
            if (url != null) {
                context?.let { startActivity(WebViewActivity.createIntent(it, url, ResourceUtils.getString(R.string.app_advertising_policy))) }
            }
        }

        override fun openDeeplink(deeplink: String) {
            context?.let { LoginHelper.openDeeplink(it, deeplink) }
        }

        override fun openLink(title: String?) {
            // Switches the parent to the dine-out page first, then hands the search text to the
            // parent search callback; either call is skipped if that parent provider is not found.
            findParentProvider(PageTypeListener::class.java)?.onPageTypeSelected(PageTypeEnum.PAGE_DINE_OUT)

            // an empty title falls back to the tab label
            findParentProvider(SearchCallback::class.java)?.onResult(if (title.isNullOrEmpty()) ResourceUtils.getString(R.string.label_for_you) else title)
        }

    }

    /**
     * Despite its name, this only attaches the layout manager and uses the view model's state
     * controller as the recycler adapter.
     */
    private fun onSecondaryClick() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = (getViewModel() as GoOutForYouViewModel?)?.stateController as RecyclerView.Adapter<*>?
    }
}
