/*
 * Item view model for a perks section row that stores a PerksSectionItem and exposes its title and
 * subtitle, returning null when no item is set. The visibility getters hide a view whenever its
 * text is null or empty. The nested view model gives the section's video a fixed aspect ratio
 * string.
 */
package com.application.zomato.red.planpage.viewModel

import android.text.TextUtils
import android.view.View
import com.application.zomato.red.data.PerksSectionItem
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.video.baseViewModels.ExpandableVideoViewModel
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener

class PerksSectionViewModel(listener: VideoItemListener) : ItemViewModel<Any>() {
    private var item: PerksSectionItem? = null

    /**
     * The nullable cast lets null through, but any object that is not a PerksSectionItem throws
     * ClassCastException.
     */
    override fun setItem(item: Any?) {
        setPerksItem(item as PerksSectionItem?)
    }

    fun setPerksItem(perksItem: PerksSectionItem?){
        this.item = perksItem
    }

    fun getTitle() = item?.title

    fun getSubtitle() = item?.subtitle

    /**
     * The same listener is passed for both constructor parameters.
     */
    val aspectRatioViewModel = AspectRatioViewModel(listener, listener)

    /**
     * With no item set, getTitle returns null, which also counts as empty and gives GONE.
     */
    fun getTitleVisibility() = if(TextUtils.isEmpty(getTitle())) View.GONE else View.VISIBLE

    fun getSubtitleVisibility() = if(TextUtils.isEmpty(getSubtitle())) View.GONE else View.VISIBLE

    class AspectRatioViewModel(listener: VideoItemListener, videoViewListener: VideoItemListener): ExpandableVideoViewModel(videoViewListener){
        /**
         * Returns the same ratio for every item, whatever the video's own size.
         */
        override fun getAspectRatioString(): String {
            return "H,16:9"
        }
    }
}
