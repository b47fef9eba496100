/*
 * Supplies ViewPager pages, one CaptionImageView per photo, with zero pages when photos is null.
 * Each page is its own key: instantiateItem adds it to the container and returns it, and
 * destroyItem removes it. A click on any page reports that page's position together with the
 * details of every photo to photoClickListener.
 */
package com.application.zomato.newRestaurant.editorialReview.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.zomato.ui.android.nitro.CaptionImageView
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import java.util.ArrayList

class PhotoPagerAdapter(var photos: List<CaptionImageView.PhotoItem>?) : PagerAdapter() {

    /**
     * This listener is read at click time, so it can be set after pages exist. While it is null,
     * clicks are ignored.
     */
    var photoClickListener: CaptionImageView.OnPhotosLoadedListener? = null

    override fun getCount() = photos?.size ?: 0
    override fun isViewFromObject(view: View, `object`: Any) = view === `object`
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val nitroView = CaptionImageView(container.context)
        photos?.let {
            nitroView.setData(it[position])
            nitroView.setOnCaptionImageClickListener(object : CaptionImageView.OnCaptionImageClickListener {
                override fun onPhotoClick(zPhotoDetails: ZPhotoDetails?) {
                    // The details list is rebuilt on every click from the current photos list.
                    val photoDetails = ArrayList<ZPhotoDetails>(photos!!.size)
                    photos?.mapTo(photoDetails) {
                        it.photo
                    }
                    // position is captured when the page is created, so it is the index of the
                    // clicked page.
                    photoClickListener?.onPhotosLoaded(position, photoDetails)
                }
            })
        }
        container.addView(nitroView)
        return nitroView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
