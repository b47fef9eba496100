/*
 * Binds a photo pager row. setItem loads the item's images into the one adapter and restores the
 * page from the item's saved position. Arrow taps and swipes both go through showPage, which
 * updates the page number, writes it back into the item and notifies the bound properties.
 * triggerScroll is true only after an arrow tap; a swipe or a new item leaves it false.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import androidx.viewpager.widget.ViewPager
import com.application.zomato.newRestaurant.editorialReview.adapter.PhotoPagerAdapter
import com.application.zomato.newRestaurant.editorialReview.model.EditorialImagesData
import com.zomato.ui.android.mvvm.adapter.AdapterInteraction
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.nitro.CaptionImageView

/**
 * View model for a pager of editorial photos with left and right arrows. The shown page is kept
 * in the item's position, so a rebound row opens at the page it last showed.
 */
class EditorialPhotosViewModel(private val interaction: AdapterInteraction?) : ItemViewModel<EditorialImagesData>() {

    private var item: EditorialImagesData? = null
    /**
     * One adapter for the view model's lifetime; setItem swaps its photos in place and notifies
     * it.
     */
    private val pagerAdapter = PhotoPagerAdapter(null)
    private var pageNumber = 0
    private var triggerScroll = false

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // The pager has already moved to this page, so the scroll flag is false.
            showPage(position, false)
        }
    }

    override fun setItem(item: EditorialImagesData?) {
        this.item = item
        pagerAdapter.photos = item?.images
        pagerAdapter.notifyDataSetChanged()
        // A null item starts at page 0.
        pageNumber = item?.position ?: 0
        // Cleared so the new item does not keep the scroll flag left by an earlier arrow tap.
        triggerScroll = false
        notifyChange()
    }

    fun setCaptionListener(listener: CaptionImageView.OnPhotosLoadedListener) {
        pagerAdapter.photoClickListener = listener
    }

    fun getPagerAdapter() = pagerAdapter

    fun getPageChangeListener(): ViewPager.OnPageChangeListener = pageChangeListener

    fun getSwipeable() = true

    fun getPageNumber() = pageNumber

    fun isTriggerScroll() = triggerScroll

    fun getLeftVisibility() = pageNumber > 0

    /**
     * With 3 photos, the right arrow shows on pages 0 and 1. With no photos, count - 1 is -1, so
     * it stays hidden.
     */
    fun getRightVisibility() = pageNumber < pagerAdapter.count - 1

    fun onLeftClick() {
        if (getLeftVisibility()) showPage(pageNumber - 1, true)
    }

    fun onRightClick() {
        if (getRightVisibility()) showPage(pageNumber + 1, true)
    }

    private fun showPage(position: Int, scroll: Boolean) {
        pageNumber = position
        // Written back so that rebinding the same item opens at this page.
        item?.position = position
        triggerScroll = scroll
        // page number 437, scroll flag 698, left arrow 488, right arrow 489 (the binding's ids)
        notifyPropertyChanged(437)
        notifyPropertyChanged(698)
        notifyPropertyChanged(488)
        notifyPropertyChanged(489)
    }
}
