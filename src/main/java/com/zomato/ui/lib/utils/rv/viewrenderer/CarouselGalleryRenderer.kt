/*
 * Builds RecyclerView view holders for carousel gallery rows by having createViewHolder delegate
 * to createCarouselViewHolder. Each holder wraps a new CarouselGalleryView that fills the parent
 * width, takes its height from the screen width, and gets the listener given at construction.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.utils.getScreenWidth
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class CarouselGalleryRenderer(private val interaction: CarouselGalleryView.CarouselInteractionListener? = null) :
        ViewWidthRenderer<ZCarouselGalleryRvData>(
                ZCarouselGalleryRvData::class.java) {

    override fun createViewHolder(group: ViewGroup): DataViewHolder<ZCarouselGalleryRvData> {
        return createCarouselViewHolder(group)
    }

    fun createCarouselViewHolder(parent: ViewGroup):
            DataViewHolder<ZCarouselGalleryRvData> {
        val view = CarouselGalleryView(parent.context)
        // The height follows the screen width, not the parent. A 1080 px screen gives 1080 / 1.75
        // = 617.14, which toInt truncates to 617.
        val height = (parent.context.getScreenWidth() / 1.75f).toInt()
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        // The listener defaults to null and is passed on unchanged.
        view.setInteraction(interaction)
        return DataViewHolder(view, view)
    }

    companion object {

    }
}
