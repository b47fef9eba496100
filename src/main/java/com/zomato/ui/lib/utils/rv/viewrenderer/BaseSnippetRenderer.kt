/*
 * Builds one ZActionSnippetType1 per view holder and wires its tap to the optional
 * OverlayViewHolder.ActionClickListener. Binding the data is left to the ViewWidthRenderer and
 * DataViewHolder base types.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.imagetext.actioin.type.InteractionListener
import com.zomato.ui.lib.organisms.snippets.imagetext.actioin.type.ZActionSnippetType1
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.OverlayViewHolder

/**
 * Renders ActionSnippetType1Data (a list's "action_snippet_type_1") in a ZActionSnippetType1; a tap
 * hands the snippet's click action to the listener.
 */
class BaseSnippetRenderer(private val listener: OverlayViewHolder.ActionClickListener? = null, spanCount: Int = 1) :
    ViewWidthRenderer<ActionSnippetType1Data>(ActionSnippetType1Data::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ActionSnippetType1Data> {
        // The adapter object takes the snippet's data callback and passes on only its click
        // action. Null data passes a null action, and a null listener drops the tap.
        val snippet = ZActionSnippetType1(parent.context, interaction = object : InteractionListener {
            override fun onActionClick(data: ActionSnippetType1Data?) {
                listener?.onActionClick(data?.clickAction)
            }
        })
        return DataViewHolder(snippet, snippet)
    }
}
