/*
 * Declares what a reviews carousel view model offers its bindings. It is a data-binding
 * Observable, an ItemBindable over Any and a DataItem. It supplies a ViewPager adapter and
 * page-change listener, getters for titles, counts, colours, visibility and sizes, and actions to
 * reset, refresh, scroll and move between pages.
 */
package com.zomato.ui.android.media

import androidx.databinding.Observable
import androidx.viewpager.widget.ViewPager
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable
import com.zomato.ui.android.interfaces.DataItem

interface ReviewsCarouselViewModel : Observable,
    ItemBindable<Any>,
    DataItem {
    /**
     * The adapter is nullable, so a binding must handle an absent pager adapter.
     */
    fun getPagerAdapter(): androidx.viewpager.widget.PagerAdapter?
    val onPageChangeListener: ViewPager.OnPageChangeListener?
    fun isInitialized(): Boolean
    fun reset()
    fun refresh()
    fun getCurrentPosition(): Int
    fun isAutoScroll(): Boolean
    fun isSwipeEnabled(): Boolean
    fun getTitleText(): String?
    fun hasMoreReviews(): Boolean
    fun getTotalCount(): Int
    fun getPageCount(): Int
    fun scrollToStart()
    fun getSelectedTab(): Int
    fun getMaxReviews(): Int
    fun getReviewsHeight(): Int
    fun getSubtitleText(): String?
    fun getIndicatorColor(): Int
    fun getButtonText(): String?
    fun getBackgroundColor(): Int
    fun getAspectRatio(): Float
    fun getFooterText(): String?
    fun getColumnCount(): Int
    fun getPageChangeListener(): ViewPager.OnPageChangeListener?
    fun getTitle(): String?
    fun getTitleVisibility(): Int
    fun getImageUrl(): String?
    fun isAllowed(): Boolean
    fun getScrimColor(): Int
    fun getTextColor(): Int
    fun getPhotoCountVisibility(): Int
    fun getMediaCount(): Int
    fun isNavigationEnabled(): Boolean
    fun getGalleryLabel(): String?
    fun getOpacity(): Float
    fun getInfoText(): String?
    fun getInfoValue(): Int
    fun showNext()
    fun showPrevious()
    fun onGalleryClicked()
    fun getIconSize(): Int
}
