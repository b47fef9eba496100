/*
 * Renders HorizontalOverlayRvData as a holder with a nested horizontal RecyclerView whose children
 * come from the shared renderer list. Creating a holder inflates the layout, sizes the feature
 * text and container with calculateItemWidth, and attaches a FirstItemLeftDecoration to the nested
 * list. A full bind may widen a type 2 background to match an image text type 18 first child and
 * move that holder's decoration spacing to the same width. Partial rebinds apply insert, remove
 * and update payloads to the holder and copy the holder's resulting list back into the item.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType2Data
import com.zomato.ui.lib.utils.getFloatResource
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.getScreenWidth
import com.zomato.ui.lib.utils.percentOf
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.FirstItemLeftDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.OverlayViewHolder

class HorizontalOverlayRenderer(private val list: MutableList<in ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>,
                                private val interaction: OverlayViewHolder.ActionClickListener?
) : ViewRenderer2<HorizontalOverlayRvData, OverlayViewHolder>(HorizontalOverlayRvData::class.java
) {

    private var sharedPool: RecyclerView.RecycledViewPool? =  null

    /**
     * Holds only the decoration of the most recently created holder; bindItem sets spacing on
     * the decoration of the holder being bound.
     */
    private var itemDecoration: FirstItemLeftDecoration? =  null


    override fun bindView(item: HorizontalOverlayRvData, holder: OverlayViewHolder?) {
        bindItem(item,holder)
    }

    override fun createViewHolder(parent: ViewGroup): OverlayViewHolder {
        return createOverlayViewHolder(parent)

    }

    override fun rebindView(item: HorizontalOverlayRvData, holder: OverlayViewHolder?, payloads: List<Any>) {
       bindPayloads(item,holder,payloads)
    }

    private fun createOverlayViewHolder(parent: ViewGroup): OverlayViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_horizontal_overlay_list, parent, false)

        // The feature text and the container both get this width, so they line up with each other.
        val itemWidth = calculateItemWidth(parent.context)

        view.findViewById<ZTextView>(R.id.tv_feature_set).apply{
            layoutParams.width = itemWidth
        }
        view.findViewById<ViewGroup>(R.id.type_3_container).apply {
            layoutParams.width = itemWidth
        }
        view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)?.apply {
            setRecycledViewPool(sharedPool)
            // The decoration's starting spacing is the same item width; bindItem may later replace
            // it with a background width.
            itemDecoration = FirstItemLeftDecoration(calculateItemWidth(context))
            itemDecoration?.let{itemDecoration ->
                addItemDecoration(itemDecoration)
            }
        }
        // The list is declared with an in-projection, so its element type is only known as a
        // supertype and must be cast before the holder can read renderers from it.
        @Suppress("UNCHECKED_CAST")
        return OverlayViewHolder(view,list as List<ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>,interaction)
    }

    private fun bindItem(data: HorizontalOverlayRvData, viewHolder: OverlayViewHolder?){
        // The parent's bind runs before the width adjustment, and the holder's own bind runs after
        // it.
        super.bindView(data, viewHolder)
        val bgLayoutModel =  data.bgLayoutModel?.bgLayoutData
        // Only a BGLayoutType2Data background is resized; null or other background types go
        // straight to the holder bind.
        if(bgLayoutModel is BGLayoutType2Data) {
            // With an image text type 18 snippet as the first child, the background width follows that snippet's width
            data.horizontalListItems?.getOrNull(0)?.let {
                if (it is ImageTextSnippetDataType18 && viewHolder != null) {
                    viewHolder.itemView?.context?.let { context ->
                        val itemSize =
                            context.getFloatResource(R.dimen.items_per_screen_image_text_type_18)
                        // Example: with a screen width of 1080 and a resource value of 2.5,
                        // newWidth is 1080 / 2.5 = 432; any fraction is dropped by toInt.
                        bgLayoutModel.newWidth = (context.getScreenWidth() / itemSize).toInt()
                        // Looks up the decoration on this holder's own nested list; if no
                        // FirstItemLeftDecoration is attached, the spacing is left unchanged.
                        viewHolder.itemView.findViewById<RecyclerView>(R.id.recyclerView)?.let { rv ->
                            (0 until rv.itemDecorationCount).map { index -> rv.getItemDecorationAt(index) }
                                .filterIsInstance<FirstItemLeftDecoration>().firstOrNull()
                                ?.setSpacing(bgLayoutModel.newWidth)
                        }
                    }
                }
            }
        }
        // The holder receives the data after newWidth has been written into its background model.
        viewHolder?.bind(data)
    }

    /**
     * Payloads are applied in list order, and types not listed in the when are ignored.
     */
    private fun bindPayloads(item: HorizontalOverlayRvData, holder: OverlayViewHolder?, payloads: List<Any>){
        super.rebindView(item, holder, payloads)
        payloads.forEach{ payload ->
            when(payload){
                is OverlayPayload.DataPayload -> {
                    // The item's list is overwritten only when there is a holder and insertItem
                    // returns a list. The list is cleared and refilled in place, so it stays the
                    // same object.
                    holder?.insertItem(payload.data, payload.index)?.also {
                            item.horizontalListItems?.run {
                                clear()
                                addAll(it)
                            }

                    }
                }
                is OverlayPayload.PositionPayload -> {
                    // Removal works like insertion: the holder's returned list replaces the item's
                    // contents, and a null result leaves the item as it was.
                    holder?.removeItem(payload.position)?.also {
                        item.horizontalListItems?.run {
                            clear()
                            addAll(it)
                        }
                    }
                }
                is OverlayPayload.ValuePayload -> {
                    // A value update changes only the holder and does not touch the item's list.
                    holder?.updateItem(payload.position, payload.value)
                }
            }
        }
    }

    /**
     * Update payloads for rebindView. DataPayload's index and ValuePayload's value both default to
     * null when not given.
     */
    sealed class OverlayPayload{
        class DataPayload(val data: UniversalRvData, val index: Int? = null): OverlayPayload()
        class PositionPayload(val position: Int): OverlayPayload()
        class ValuePayload(val position: Int, val value: Any? = null): OverlayPayload()

    }

    companion object{
        /**
         * Sits in the companion so it can be called without a renderer instance, and reads the
         * screen width each time it is called.
         */
        fun calculateItemWidth(context: Context): Int{
            val screenWidth = context.getScreenWidth()
            return (screenWidth.percentOf(50))
        }

    }
}
