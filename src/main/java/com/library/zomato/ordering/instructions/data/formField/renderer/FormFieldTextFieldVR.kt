/*
 * Renders TextFieldData items, not TextFieldModel, as full-width TextFieldSnippet rows that share
 * the FormFieldInteraction given at construction.
 */
package com.library.zomato.ordering.instructions.data.formField.renderer

import android.view.ViewGroup

import com.library.zomato.ordering.crystalrevolution.data.TextFieldData
import com.library.zomato.ordering.instructions.data.formField.FormFieldInteraction
import com.library.zomato.ordering.instructions.data.formField.snippet.TextFieldSnippet
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

/**
 * width goes to ViewWidthRenderer unchanged and is 1 by default.
 */
class FormFieldTextFieldVR(
   private val formFieldInteraction: FormFieldInteraction,
   width:Int=1
) : ViewWidthRenderer<TextFieldData>(TextFieldData::class.java, width){
    /**
     * Builds a fresh snippet for every holder and passes it as both arguments of DataViewHolder.
     */
    override fun createViewHolder(parent: ViewGroup): DataViewHolder<TextFieldData> {
        return TextFieldSnippet(parent.context, formFieldInteraction = formFieldInteraction).apply {
            // Matches the parent's width and wraps the height to the content.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }.let {
            DataViewHolder(it, it)
        }
    }
}
