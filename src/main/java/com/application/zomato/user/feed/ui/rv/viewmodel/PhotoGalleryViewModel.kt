/*
 * Drives a photo grid for one feed post. setFeedData stores the PhotoListData and builds a
 * separate overflow list. The layout getters derive span count, aspect ratio, paddings and
 * per-slot visibility from the number of photos, with cut-offs at 2, 3 and maxVisiblePhotos. Taps
 * arrive by two paths that both report the full photo list, the post id and a start index.
 * onPhotoSelected uses the position as given, while onItemClick offsets by one because the
 * overflow list skips the first photo.
 */
package com.application.zomato.user.feed.ui.rv.viewmodel

import android.view.View
import com.application.zomato.R
import com.application.zomato.user.feed.PhotoDimensionsBuilder
import com.application.zomato.user.feed.ui.rv.data.PhotoListData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.zdatakit.callbacks.PositionClickListener
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

class PhotoGalleryViewModel(private var listener: OnPhotoClickListener?) : ItemViewModel<Any>(), PositionClickListener{

    private var feedData : PhotoListData? = null
    private var photos: MutableList<ZPhotoDetails>? = null

    override fun setItem(item: Any?) {
        this.setFeedData(item as PhotoListData)
    }

    /**
     * The photo count is passed in, or 0 when there is no data or photo list.
     */
    fun getSpanCount() = PhotoDimensionsBuilder.getWidth(feedData?.photos?.size ?: 0)

    fun getAspectRatio(): Float {
        // Two photos give 0.5 and three give 0.6. Zero, one, or more than three photos give 1.
        return when(feedData?.photos?.size ?: 0){
            2 -> 0.5f
            3 -> 0.6f
            else -> 1f
        }
    }

    /**
     * Padding applies only to the two- and three-photo layouts.
     */
    fun getItemPadding() : Int{
        if (feedData?.photos?.size == 2 || feedData?.photos?.size == 3 )
            return ResourceUtils.getDimensionPixelOffset(R.dimen.padding_small)
        return 0
    }

    /**
     * Only the three-photo layout halves the width.
     */
    fun getWidthRatio() = if (feedData?.photos?.size == 3) 0.5f else 1f

    /**
     * The three-photo layout is the only one that pads its last row.
     */
    fun getLastRowPadding(): Int {
        if (feedData?.photos?.size == 3)
            return ResourceUtils.getDimensionPixelOffset(R.dimen.padding_small)
        return 0
    }

    fun setFeedData(data: PhotoListData) {
        feedData = data
        // A fresh list is made on each call, so stale overflow photos from an earlier item never
        // remain.
        photos = ArrayList()
        // The list is filled only above maxVisiblePhotos. For example, 5 photos give entries 1 to
        // 4 (four items), while exactly 3 photos leave it empty.
        feedData?.photos?.takeIf { it.size > maxVisiblePhotos }?.let {
            photos?.addAll(it.subList(1, it.size))
        }
        notifyChange()
    }

    fun getPhotoUrl(position: Int): String?{
        // An index at or past the end returns null instead of throwing.
        if (position < feedData?.photos?.size ?: 0)
            return feedData?.photos?.get(position)?.url
        return null
    }

    fun getPhotoVisibility(position: Int): Int {

        // Trace: with 2 photos, positions 0 and 1 are visible and 2 is gone. With 5 photos, only
        // position 0 is visible. With 3 photos, positions 0 to 3 pass, since size >=
        // maxVisiblePhotos.
        val photos = feedData?.photos ?: return View.GONE
        if (photos.isEmpty())
            return View.GONE
        if (position > maxVisiblePhotos)
            return View.GONE
        if (photos.size > maxVisiblePhotos && position > 0)
            return View.GONE

        return if (photos.size >= maxVisiblePhotos || position < photos.size) View.VISIBLE else View.GONE
    }

    fun getOverflowVisibility() : Int {
        val photos = feedData?.photos
        // The overflow view appears only with more than maxVisiblePhotos photos.
        return if (photos != null && photos.size > maxVisiblePhotos)
            View.VISIBLE
        else
            View.GONE
    }

    fun onPhotoSelected(position: Int){
        val photos = feedData?.photos ?: return
        listener?.let {
            // The post id must be non-null, or the !! throws.
            it.onPhotoClick(photos, position, feedData?.id!!)
        }
    }

    fun getPhotos() = photos

    override fun onItemClick(position: Int, view: View) {
        val photos = feedData?.photos ?: return
        listener?.let {
            // The +1 maps an overflow-list position back to the full list. Overflow position 0 is
            // photo 1.
            it.onPhotoClick(photos, position + 1, feedData?.id!!)
        }
    }

    interface OnPhotoClickListener{
        fun onPhotoClick(photos: List<ZPhotoDetails>, startIndex: Int, id: String)
    }

    companion object{
        /**
         * A var in the companion object, so its value is shared by every instance.
         */
        private var maxVisiblePhotos = 3
    }

}
