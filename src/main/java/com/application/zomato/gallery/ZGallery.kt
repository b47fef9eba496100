package com.application.zomato.gallery

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zimageloader.ZImageLoader

/**
 * Full-screen photos, swiped one at a time. The launch extras give the photos ("photos"), the one
 * to open first ("position") and where the gallery was opened from ("source"); a launch with
 * only a photo id ("photo_id") has no picture to show until the photo is fetched.
 */
class ZGallery : BaseAppCompactActivity() {

    private var photos: List<ZPhotoDetails> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        photos = (intent?.getSerializableExtra("photos") as? ArrayList<ZPhotoDetails>) ?: emptyList()
        // Built after photos is read, so the adapter's first count is already the real size.
        val pager = ViewPager(this).apply {
            setBackgroundColor(Color.BLACK)
            adapter = PhotoPagerAdapter()
        }
        setContentView(pager)
        val position = intent?.getIntExtra("position", 0) ?: 0
        // An out-of-range position, and any position on an empty list, is ignored, and the pager
        // stays on the first photo.
        if (position in photos.indices) pager.currentItem = position
    }

    private inner class PhotoPagerAdapter : PagerAdapter() {
        override fun getCount(): Int = photos.size

        /**
         * instantiateItem returns the page's view as its key, so an identity check is enough.
         */
        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val image = ImageView(container.context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
            ZImageLoader.load(image, photos[position].url)
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return image
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            // The key is the ImageView made in instantiateItem.
            container.removeView(item as View)
        }
    }
}
