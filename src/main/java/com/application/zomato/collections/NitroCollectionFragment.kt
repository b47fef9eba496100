/*
 * Fragment that shows the collections list through a lazily built recycler stub and connects a
 * NitroCollectionController to callbacks that act on the host. The controller receives the
 * fragment arguments, which newInstance fills with tracking data, plus a listener for taps,
 * visibility, paging and links. A tap opens the collection details screen. Visibility reports the
 * collections page type to a parent provider. A link click opens an in-app web view.
 */
package com.application.zomato.collections

import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.application.zomato.collections.v14.models.CollectionBundleDataClass
import com.application.zomato.collections.v14.views.CollectionDetailsActivity
import com.application.zomato.data.UserCollection
import com.application.zomato.startup.AppSettings
import com.application.zomato.tabbed.PageTypeListener
import com.application.zomato.tabbed.data.PageTrigger
import com.application.zomato.tabbed.data.PageTypeEnum
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.webview.WebViewActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyRecyclerStubFragment

class NitroCollectionFragment : LazyRecyclerStubFragment<NitroCollectionAdapter, NitroCollectionController>() {
    /**
     * Uses the arguments set by newInstance; savedState is not consulted.
     */
    override fun createViewModel(savedState: BaseViewModel.SavedState?): NitroCollectionController {
        return NitroCollectionController(arguments, createCallbacks())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun createCallbacks(): NitroCollectionController.CollectionsScreenListener {
        return object : NitroCollectionController.CollectionsScreenListener {

            override fun onCollectionTapped(cardData: NitroCollectionCardData) {
                launchCollectionDetails(cardData.userCollection)
            }

            override fun onCollectionsShown() {
                // Does nothing when no parent implements PageTypeListener.
                findParentProvider(PageTypeListener::class.java)?.onPageTypeSelected(PageTypeEnum.PAGE_COLLECTIONS)
            }

            override fun canLoadMore(): Boolean {
                // More pages are requested only while the device has a network connection.
                return NetworkUtils.isNetworkConnected(context)
            }

            override fun onLinkClick(url: String?) {
                // A null url or a detached fragment (null context) skips the launch; the page
                // title is the app_advertising_policy string.
                url?.let {
                    context?.let {
                        startActivity(WebViewActivity.createIntent(it, url, ResourceUtils.getString(R.string.app_advertising_policy)))
                    }
                }
            }

        }
    }

    /**
     * Only the collection id comes from the tapped card. The city comes from the app instance, the
     * user id from settings with 0 when unset, and the location is a fresh empty ZomatoLocation.
     */
    private fun launchCollectionDetails(collection: UserCollection) {
        val bundleData = CollectionBundleDataClass().apply {
            collectionId = collection.userCollectionId.toString()
            cityId = ZomatoApp.getInstance().currentCityId
            userId = AppSettings.getInt("uid", 0)
            location = ZomatoLocation()
        }
        context?.let { context ->
            CollectionDetailsActivity.start(context, bundleData)
        }
    }

    companion object {
        private const val TYPE = "type"
        private const val USER_ID = "USER_ID"
        private const val SOURCE = "source"
        private const val GA_TITLE = "ga_title"
        private const val TITLE = "title"
        private const val URL = "url"
        private const val CITY_ID = "city_id"
        private const val ID = "id"
        private const val RES_COUNT = "res_count"
        private const val COLLECTIONS = "collections"
        private const val HOMEVIEW_TO_COLLECTIONVIEW = "homeview_to_collectionview"

        /**
         * Puts trackingBundle under TRACKING_DATA_BUNDLE_KEY even when it is null. A caller's
         * bundle is modified in place and reused as the arguments; otherwise a new bundle is made.
         * JvmOverloads gives Java callers the no-argument and one-argument forms.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(bundle: Bundle? = null, trackingBundle: PageTrigger? = null): NitroCollectionFragment {
            return NitroCollectionFragment().apply {
                if (bundle != null) {
                    bundle.putParcelable("TRACKING_DATA_BUNDLE_KEY", trackingBundle)
                    arguments = bundle
                } else {
                    arguments = Bundle().apply {
                        putParcelable("TRACKING_DATA_BUNDLE_KEY", trackingBundle)
                    }
                }
            }
        }
    }

}
