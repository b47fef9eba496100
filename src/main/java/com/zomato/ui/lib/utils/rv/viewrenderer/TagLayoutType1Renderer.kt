/*
 * Renders TagLayoutDataType1 items as ZTagLayout1 views created in code. Each view gets the
 * optional tag click listener, and the base width renderer gets a span count that defaults to 1.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.ZTagLayout1
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class TagLayoutType1Renderer(private val listener: ZTagLayout1.OnTagClickListener? = null,
                             spanCount: Int = 1
) : ViewWidthRenderer<TagLayoutDataType1>
    (TagLayoutDataType1::class.java, spanCount) {
    override fun createViewHolder(parent: ViewGroup): DataViewHolder<TagLayoutDataType1> {
        return createTagView(parent)
    }

    fun createTagView(parent: ViewGroup): DataViewHolder<TagLayoutDataType1> {
        val tagView = ZTagLayout1(
            parent.context,
            interaction = listener
        )
        // The tag view is passed as both holder arguments.
        return DataViewHolder(tagView, tagView)
    }
}
