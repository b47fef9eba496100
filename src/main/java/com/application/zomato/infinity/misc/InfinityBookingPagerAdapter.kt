/*
 * Backs a ViewPager of photos. addModel appends to the list that the count and every page read.
 * Each page is a full-size, center-cropped ImageView loaded from its photo's URL. The view is
 * added to the container when the page is built and removed when it is destroyed.
 */
package com.application.zomato.infinity.misc

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.application.zomato.infinity.booking.models.InfinityBookingModel.PhotoModel
import com.zomato.zimageloader.ZImageLoader

/**
 * The booking page's photo pager: one page a photo; a tap hands the page's position and all the
 * photos to the listener.
 */
class InfinityBookingPagerAdapter(private val interaction: PagerInteraction) : PagerAdapter() {

    interface PagerInteraction {
        fun onItemClicked(position: Int, listPhotos: List<PhotoModel>)
    }

    private val photos = mutableListOf<PhotoModel>()

    fun addModel(model: PhotoModel) {
        photos.add(model)
    }

    override fun getCount(): Int = photos.size

    /**
     * instantiateItem returns the ImageView itself as the page key, so an identity check matches a
     * page to its view.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(container.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // position is the page index captured when the page was built. The listener gets a
            // copy of the list taken at tap time, so later addModel calls don't change what it
            // received.
            setOnClickListener { interaction.onItemClicked(position, photos.toList()) }
        }
        ZImageLoader.load(imageView, photos[position].photoURL)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Only the view leaves the container; the photo stays in the list, so the page can be
        // built again.
        container.removeView(`object` as View)
    }
}
