/*
 * Carries every field a home-feed restaurant card can show, as mutable properties filled in after
 * construction, and tracks the card's impression. shouldTrack stays true until trackImpression has
 * run once. That call logs the search impression and logs an ad impression only for boosted ads.
 * It then calls any attached TrackInterface before marking the card as tracked. Chain outlets are
 * nested instances of this same class.
 */
package com.library.zomato.ordering.nitro.home.recyclerview.viewholderdata.restaurant

import com.library.zomato.ordering.R
import com.library.zomato.ordering.data.TextObject
import com.library.zomato.ordering.data.TextViewObject
import com.library.zomato.ordering.data.homepromo.HomePromo
import com.library.zomato.ordering.nitro.home.GenericHomeData
import com.library.zomato.ordering.nitro.home.searchV2.tracking.SearchTracking
import com.library.zomato.ordering.nitro.home.searchV2.tracking.SearchTrackingData
import com.library.zomato.ordering.utils.OrderAnalytics
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.sexyadapter.AdapterItem
import com.zomato.ui.lib.utils.rv.data.ImpressionTracker
import com.zomato.zdatakit.userModals.UserRating

open class RestaurantHomeVHData : AdapterItem(), GenericHomeData, ImpressionTracker {

    /**
     * Callback for extra work tied to this card's impression; trackImpression calls it after the
     * search and ad events.
     */
    interface TrackInterface {
        fun trackImpression()
    }

    var isShouldShowShimmer: Boolean = false
    /**
     * Both paddings start at the side padding dimension, read from resources when the object is
     * built, and can be overridden per card.
     */
    var topPadding: Int = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding)
    var bottomPadding: Int = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding)
    var piggyImage: String? = null
    var location: String? = null
    var brandLogo: String? = null
    var brandLogoBackground: String? = null
    var cuisines: String? = null
    var costPerPerson: String? = null
    var deliveyTime: String? = null
    var piggyTopRowImage: String? = null
    var piggyTopRowText: String? = null
    var piggyTopRowTextColor: String? = null
    var highlightedDishes: String? = null
    var deepLink: String? = null
    var outlets: String? = null
    var pickupTime: String? = null
    var pickupDistance: String? = null
    var treatsText: String? = null
    var queryParam: String? = null
    var searchTitle: String? = null
    var zomatoExclusiveText: String? = null
    var isPickUp: Boolean = false
    var isZomatoExclusive: Boolean = false
    var title: String? = null
    var locality: String? = null
    var paymentText: String? = null
    var rating: UserRating? = null
    var ddtObject: TextViewObject? = null
    var imageUrl: String? = null
    var openTimings: String? = null
    var alertMessage: String? = null
    var takeawayPickupTime: TextViewObject? = null
    var takeawayDistance: TextViewObject? = null
    var runnerObject: TextViewObject? = null

    var cftObject: TextViewObject? = null
    var vendorID: Int = 0
    var searchDisplayTitle: String? = null

    var isLoadMore: Boolean = false
    var loadMoreCount: Int = 20

    var isBoostedAd: Boolean = false

    var adsMetaData: Map<String, String>? = null

    var loyaltyObj: TextViewObject? = null
    var loyaltyText: String? = null

    var trackingData: TrackingData? = null

    var isRestaurantDelivering: Boolean = false

    var isFirst: Boolean = false

    var resId: Int = 0

    private var queryParams: String? = null

    var resPromoObject: HomePromo? = null

    var preAddress: Int = 0

    var trackInterface: TrackInterface? = null

    var deliveryClosingInfo: String? = null
    var deliveryEstimationInfo: String? = null

    var deliveredByZomato: String? = null

    var contextualMenuItem: String? = null

    var discount: String? = null

    var discountString: String? = null

    var lifetimeOrders: String? = null

    var o2InfoString: TextObject? = null

    var cardVersion: Double? = null

    // Reading the outlets passes the current shimmer state on to each of them
    var chainOutlets: ArrayList<RestaurantHomeVHData>? = null
        get() {
            field?.let {
                // The copy happens on each read, not when the list is set. A later change to the
                // parent's shimmer flag reaches the outlets only the next time the list is read.
                if (!ListUtils.isEmpty(it)) {
                    for (rhData in it) {
                        rhData.isShouldShowShimmer = isShouldShowShimmer
                    }
                }
            }
            return field
        }

    var cft: String? = null

    var searchTrackingData: SearchTrackingData? = null

    var impressionTracked: Boolean = false

    var isSimilar: Boolean? = false

    fun setQueryParams(queryParams: String) {
        this.queryParams = queryParams
    }

    override fun shouldTrack(): Boolean = !impressionTracked

    override fun trackImpression(position: Int) {
        SearchTracking.logImpression(searchTrackingData)

        // Metadata alone is not enough. With metadata present but isBoostedAd false, no ad
        // impression is sent.
        adsMetaData?.let { map ->
            if (isBoostedAd) {
                OrderAnalytics.trackJadImpression(map)
            }
        }

        trackInterface?.trackImpression()

        // Set after the callback, so shouldTrack returns false from then on. trackImpression does
        // not check this flag itself, so calling it again would log again.
        impressionTracked = true
    }
}
