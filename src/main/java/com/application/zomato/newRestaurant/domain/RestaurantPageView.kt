/*
 * Declares what a restaurant page screen must handle on top of PageListener: setting the title,
 * showing progress and errors, saving and restoring state through a Bundle, and opening photos,
 * menus, links, bookings, offers, maps, sharing and other screens. Most navigation calls carry
 * their arguments in a Bundle for the implementer to forward, and openPageForResult pairs its
 * Bundle with a request code. Of the members declared here, only getRestaurantName returns a
 * value.
 */
package com.application.zomato.newRestaurant.domain

import android.net.Uri
import android.os.Bundle
import com.application.zomato.newRestaurant.models.data.v14.RestaurantMetaDataHolder
import com.google.android.gms.maps.model.LatLng
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.android.book.models.BookingDetails
import com.zomato.restaurantkit.newRestaurant.data.RedData
import com.zomato.restaurantkit.newRestaurant.data.TextMenu
import com.zomato.restaurantkit.newRestaurant.models.CollectionData
import com.zomato.restaurantkit.newRestaurant.models.ShareData
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.PageListener
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.StrippedRestaurantCompact

interface RestaurantPageView : PageListener {
    fun showTitle(resName: String?)

    fun showProgress()

    fun showError(error: String)

    fun saveState(bundle: Bundle)

    fun restoreState(savedInstanceState: Bundle)

    fun onPhotoSelected(pos: Int)

    fun showPhotoCaption(position: Int, caption: String)

    /**
     * isVideoTabOnly defaults to false, so callers can leave it out; Kotlin does not let an
     * override declare its own default, so every implementation gets this one.
     */
    fun openAllPhotos(resId: Int, resName: String, zomatoPath: String, from: String, currentIndex: Int, isVideoTabOnly: Boolean = false)

    fun showMenu(resId: Int, textMenu: List<TextMenu>)

    fun openWebLink(url: Uri)

    fun openRestaurantPage(bundle: Bundle)

    fun openPageForResult(bundle: Bundle, requestCode: Int)

    fun showMetaData(ratingObject: RestaurantMetaDataHolder)

    /**
     * The bundle may be null but src may not; BookingShowTask passes restaurantUrlOf here, or an
     * empty string when that is null.
     */
    fun openBookingDetails(bookingData: BookingItemModelData, bundle: Bundle?, src : String)

    fun showBookingConfirmation(data: BookingDetails)

    fun openRedPage(redData: RedData, bundle: Bundle?)

    /**
     * listingName and listingTypeText may be null; NearbyShowTask fills them from its address ref
     * and its label.
     */
    fun showNearbyRestaurant(compact: StrippedRestaurantCompact, distance: Double, listingName: String?, listingTypeText: String?)

    fun showCollection(collectionData: CollectionData)

    fun showItemDetails(item: ShareData?, menuSrc: String?)

    fun showReview(review: Review)

    fun shareRestaurant(name: String, location: String, url: String, from: String)

    fun openSection(itemType: Int?, sectionInfo: Bundle?)

    fun openScreen(from: String, bundle: Bundle)

    fun showLocationOnMap(resName: String, location: LatLng)

    fun getRestaurantName() : String

    fun showPhotoPicker(photoInfo : Array<String>,currentIndex : Int,from: String?)

    /**
     * Unlike showPhotoPicker, whose from is a nullable String, from here is an Int.
     */
    fun showPhotoGallery(images: ArrayList<String>, currentIndex : Int, from: Int)

    fun showOffer(resId : Int, from : String)

    fun openOrderPage(bundle: Bundle)

    fun onScreenOpened(bundle: Bundle)

}
