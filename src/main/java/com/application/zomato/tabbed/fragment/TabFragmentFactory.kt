/*
 * Turns tab and subtab descriptions into the Android fragments that show them, through stateless
 * functions on a companion object. createTabFragment wraps every valid top-level Tab in a
 * TabsFragment keyed by the tab type's own id. createSubtabFragment chooses a concrete fragment
 * from a SubTab's page type, most often a HomeListFragment told which LocationSearchSource it
 * serves. Private helpers build the PageTrigger tracking model, the Zomaland pre-register web view
 * and the table finder screen. Both public functions can return null, so callers must handle a
 * missing fragment.
 */
package com.application.zomato.tabbed.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.application.zomato.collections.NitroCollectionFragment
import com.application.zomato.foodatwork.fawcontent.FawContentFragment
import com.application.zomato.newRestaurant.editorialReview.view.LocationVideosFragment
import com.application.zomato.red.planpage.view.GoldPlanPageFragment
import com.application.zomato.search.events.EventListFragment
import com.application.zomato.search.params.SearchParams
import com.application.zomato.tabbed.data.PageTrigger
import com.application.zomato.tabbed.data.PageTypeEnum.*
import com.application.zomato.tabbed.data.SubTab
import com.application.zomato.tabbed.data.Tab
import com.application.zomato.tabbed.data.TabEnum.*
import com.application.zomato.tabbed.goout.cuisine.CuisineFragment
import com.application.zomato.tabbed.user.HomeUserFragment
import com.application.zomato.zomaland.ZLWebViewFragment
import com.library.zomato.ordering.home.HomeListFragment
import com.library.zomato.ordering.home.repo.HomeFetcherType
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.nitro.tabbed.filter.data.FilterData
import com.library.zomato.ordering.order.history.OrderHistoryConfig
import com.library.zomato.ordering.order.history.OrderHistoryFragment
import com.library.zomato.ordering.order.history.OrderHistoryType
import com.library.zomato.ordering.webview.WebViewFragment
import com.zomato.android.book.checkavailability.fragments.TableFinderFragment
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.logging.ZLogger

/**
 * Holds nothing but a companion object, so callers use its functions without making an instance.
 */
class TabFragmentFactory {

    companion object {

        /**
         * Every branch except TAB_TYPE_INVALID calls TabsFragment.create with the matching enum's
         * id, so the tab type decides only that id. Because this when is an expression with no
         * else, a new TabEnum value will not compile until it gets a branch here.
         */
        fun createTabFragment(tab: Tab, pageId: String?): Fragment? {
            // A tab without subtabs yields null before its type is even looked at, so even a valid
            // tab type gets no fragment when it has no subtabs.
            if(ListUtils.isEmpty(tab.subtabs))
                return null

            // pageId is passed on unchanged as subTabTrackId, and tab.trackId goes as the second
            // argument.
            return when (tab.tabEnum) {
                TAB_TYPE_HOME -> TabsFragment.create(
                    TAB_TYPE_HOME.id,
                    tab.trackId, subTabTrackId = pageId)
                TAB_TYPE_EXPLORE -> TabsFragment.create(
                    TAB_TYPE_EXPLORE.id,
                    tab.trackId,
                    subTabTrackId = pageId)
                TAB_TYPE_GOOUT -> TabsFragment.create(TAB_TYPE_GOOUT.id, tab.trackId,
                    subTabTrackId = pageId)
                TAB_TYPE_DINEOUT -> TabsFragment.create(TAB_TYPE_DINEOUT.id, tab.trackId,
                    subTabTrackId = pageId)
                TAB_TYPE_MEMBERSHIP -> TabsFragment.create(TAB_TYPE_MEMBERSHIP.id, tab.trackId,
                    subTabTrackId = pageId)
                TAB_TYPE_VIDEOS -> TabsFragment.create(TAB_TYPE_VIDEOS.id, tab.trackId, subTabTrackId = pageId)
                TAB_TYPE_SEARCH -> TabsFragment.create(TAB_TYPE_SEARCH.id, tab.trackId, subTabTrackId = pageId)
                TAB_TYPE_PROFILE -> TabsFragment.create(TAB_TYPE_PROFILE.id, tab.trackId, subTabTrackId = pageId)
                TAB_TYPE_TAKEAWAY -> TabsFragment.create(TAB_TYPE_TAKEAWAY.id, tab.trackId,
                    subTabTrackId = pageId)
                TAB_TYPE_ORDER_FAVORITE -> TabsFragment.create(TAB_TYPE_ORDER_FAVORITE.id, tab.trackId,
                    subTabTrackId = pageId)
                TAB_TYPE_ORDER_HISTORY -> TabsFragment.create(TAB_TYPE_ORDER_HISTORY.id, tab.trackId,
                    subTabTrackId = pageId)
                TAB_TYPE_ORDER_ACCOUNT -> TabsFragment.create(TAB_TYPE_ORDER_ACCOUNT.id, tab.trackId,
                    subTabTrackId = pageId)
                TAB_TYPE_NIGHTLIFE -> TabsFragment.create(TAB_TYPE_NIGHTLIFE.id, tab.trackId,
                    subTabTrackId = pageId)
                TAB_TYPE_GOLD_DELIVERY -> TabsFragment.create(TAB_TYPE_GOLD_DELIVERY.id, tab.trackId,
                    subTabTrackId = pageId)
                TAB_TYPE_GOLD_DINEOUT -> TabsFragment.create(TAB_TYPE_GOLD_DINEOUT.id, tab.trackId,
                    subTabTrackId = pageId)
                TAB_TYPE_DAILY_MENU -> TabsFragment.create(TAB_TYPE_DAILY_MENU.id, tab.trackId,
                    subTabTrackId = pageId)
                TAB_TYPE_ZOMALAND -> TabsFragment.create(TAB_TYPE_ZOMALAND.id, tab.trackId,
                    subTabTrackId = pageId)
                // Callers get null here, as they do for a tab with no subtabs.
                TAB_TYPE_INVALID -> null
            }
        }

        /**
         * Logs the page type, then dispatches on it, and any type not listed falls to else and
         * returns null. trackId and subtabIndex are only used by the branches that call
         * createInitModel. Those are trending videos, collections, cuisines, editorial videos, red
         * webview, gold plan and profile, and every other branch ignores them.
         */
        fun createSubtabFragment(subtab: SubTab, trackId: String, subtabIndex: Int?): Fragment? {
            ZLogger.logInfo("tab_test", "subtab = ${subtab.pageTypeEnum}")
            return when (subtab.pageTypeEnum) {
                // The HomeListFragment branches differ only in their LocationSearchSource.
                // PAGE_WATCH and PAGE_ZOMALAND also pass a HomeFetcherType.
                PAGE_ORDER ->
                    HomeListFragment.newInstance(subtab.searchParams, locationSearchSource = LocationSearchSource.ORDER_SEARCH)
                PAGE_TAKEAWAY ->
                    HomeListFragment.newInstance(subtab.searchParams, locationSearchSource = LocationSearchSource.TAKEAWAY_HOME)
                // The about and authenticated pages differ only in the first argument, false here
                // and true below, and both pass "direct".
                PAGE_FAW_ABOUT ->
                    FawContentFragment.newInstance(false, subtab.searchParams, "direct")
                PAGE_FAW_AUTHENTICATED ->
                    FawContentFragment.newInstance(true, subtab.searchParams, "direct")
                PAGE_DINE_OUT ->
                    HomeListFragment.newInstance(subtab.searchParams, locationSearchSource = LocationSearchSource.FOR_YOU)
                PAGE_GOLD ->
                    HomeListFragment.newInstance(subtab.searchParams, locationSearchSource = LocationSearchSource.GOLD)
                PAGE_WATCH ->
                    HomeListFragment.newInstance(subtab.searchParams, HomeFetcherType.WATCH_API, locationSearchSource = LocationSearchSource.WATCH)
                PAGE_TRENDING_VIDEOS ->
                    LocationVideosFragment.newInstance(createInitModel(subtab, trackId, subtabIndex))
                PAGE_COLLECTIONS ->
                    NitroCollectionFragment.newInstance(
                        trackingBundle = createInitModel(subtab, trackId, subtabIndex))
                // Both search page types share one branch and the CONSUMER_SEARCH source.
                PAGE_SEARCH, PAGE_SEARCH_V14 ->
                    HomeListFragment.newInstance(subtab.searchParams, locationSearchSource = LocationSearchSource.CONSUMER_SEARCH)
                PAGE_CUISINES ->
                    CuisineFragment.newInstance(createInitModel(subtab, trackId, subtabIndex))
                PAGE_EDITORIAL_VIDEOS ->
                    LocationVideosFragment.newInstance(createInitModel(subtab, trackId, subtabIndex))
                PAGE_TABLE_FINDER ->
                    createTableFinderFragment()
                // Builds exactly the same fragment and arguments as PAGE_GOLD_PLAN below.
                PAGE_RED_WEBVIEW -> GoldPlanPageFragment.newInstance(data = createInitModel(subtab, trackId, subtabIndex))
                // When extraData or its webviewUrl is null, the fragment is given an empty string
                // instead of null.
                PAGE_WEBVIEW ->
                    WebViewFragment.newInstance(subtab.extraData?.webviewUrl ?: "")
                PAGE_GOLD_PLAN ->
                    GoldPlanPageFragment.newInstance(data = createInitModel(subtab, trackId, subtabIndex))
                PAGE_PROFILE ->
                    HomeUserFragment.newInstance(createInitModel(subtab, trackId, subtabIndex))
                PAGE_ZOMALAND_PRE_REGISTER ->
                    createZomalandPreRegisterFragment(subtab)
                PAGE_ZOMALAND ->
                    HomeListFragment.newInstance(subtab.searchParams, HomeFetcherType.ZOMALAND_API, locationSearchSource = LocationSearchSource.ZOMALAND)
                // Both order history pages set extraTopPadding to true. They differ only in the
                // history type, FAVORITES here and ALL for PAGE_ORDER_HISTORY.
                PAGE_FAVOURITE_ORDERS ->
                    OrderHistoryFragment.create(OrderHistoryConfig(
                        OrderHistoryType.FAVORITES, extraTopPadding = true))
                PAGE_ORDER_HISTORY ->
                    OrderHistoryFragment.create(OrderHistoryConfig(OrderHistoryType.ALL, extraTopPadding = true))
                PAGE_EVENTS -> {
                    EventListFragment.newInstance()
                }
                PAGE_NIGHTLIFE ->
                        HomeListFragment.newInstance(subtab.searchParams, locationSearchSource = LocationSearchSource.NIGHTLIFE)
                PAGE_GOLD_DELIVERY ->
                        HomeListFragment.newInstance(subtab.searchParams, locationSearchSource = LocationSearchSource.GOLD_DELIVERY)
                PAGE_GOLD_DINEOUT ->
                        HomeListFragment.newInstance(subtab.searchParams, locationSearchSource = LocationSearchSource.GOLD_DINEOUT)
                // This is the last listed page type, and anything after it reaches else and
                // returns null.
                PAGE_DAILY_MENU ->
                        HomeListFragment.newInstance(subtab.searchParams, locationSearchSource = LocationSearchSource.ORDER_MENU)
                else -> null
            }
        }

        /**
         * Takes the URL the same way PAGE_WATCH's sibling PAGE_WEBVIEW does, falling back to an
         * empty string, and passes true as the second InitModel argument.
         */
        private fun createZomalandPreRegisterFragment(subtab: SubTab): Fragment {

            return ZLWebViewFragment.factory.newInstance(
                ZLWebViewFragment.InitModel(subtab.extraData?.webviewUrl ?: "", true)
            )
        }

        /**
         * Puts subtab.extraTrackId, the parent trackId and the index into PageTrigger in that
         * order. A null index passes through as null, so a call with trackId "t1" and index 2
         * gives PageTrigger(extraTrackId, "t1", 2).
         */
        private fun createInitModel(
            subtab: SubTab,
            trackId: String,
            subTabIndex: Int?
        ): PageTrigger {

            return PageTrigger(subtab.extraTrackId, trackId, subTabIndex)
        }

        /**
         * The filter bundle is always built, but it only reaches a fragment when the current city
         * supports table finding.
         */
        private fun createTableFinderFragment(): Fragment {
            val bundle = Bundle()

            // The filter starts from an empty list and has only tableBooking switched on, so the
            // table finder opens filtered to table booking.
            val filterData = FilterData(ArrayList())
            filterData.tableBooking = true
            bundle.putSerializable(SearchParams.filterDataKey, filterData)
            // The city is read once, at creation time, so a later change of city does not swap the
            // fragment already made.
            val city = LocationKit.getCity()
            // Cities without table finder support get a placeholder fragment
            return if (city != null && city.hasTableFinder()) {
                TableFinderFragment.newInstance(bundle)
            } else {
                TestFragment()
            }
        }
    }
}
