/*
 * Renders bare TextData items as full-width LabelSnippet rows; unlike the other two renderers it
 * takes no FormFieldInteraction, and LabelModel is not its item type.
 */
package com.library.zomato.ordering.instructions.data.formField.renderer

import android.view.ViewGroup

import com.library.zomato.ordering.instructions.data.formField.snippet.LabelSnippet
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class FormFieldLabelVR(
    width:Int=1
) : ViewWidthRenderer<TextData>(TextData::class.java, width){
    override fun createViewHolder(parent: ViewGroup): DataViewHolder<TextData> {
        // Each new holder gets a fresh snippet built from the parent's context.
        return LabelSnippet(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }.let {
            DataViewHolder(it, it)
        }
    }
}
