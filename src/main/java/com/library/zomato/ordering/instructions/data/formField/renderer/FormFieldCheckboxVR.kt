/*
 * Builds list rows for CheckBoxModel items: each new holder gets a full-width CheckboxSnippet
 * wired to the FormFieldInteraction given at construction.
 */
package com.library.zomato.ordering.instructions.data.formField.renderer

import android.view.ViewGroup

import com.library.zomato.ordering.instructions.data.formField.CheckBoxModel
import com.library.zomato.ordering.instructions.data.formField.FormFieldInteraction
import com.library.zomato.ordering.instructions.data.formField.snippet.CheckboxSnippet
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

/**
 * width is passed to ViewWidthRenderer unchanged and defaults to 1.
 */
class FormFieldCheckboxVR(
   private val formFieldInteraction: FormFieldInteraction,
   width:Int=1
) : ViewWidthRenderer<CheckBoxModel>(CheckBoxModel::class.java, width){
    /**
     * Creates a fresh snippet for every holder and passes that one snippet as both arguments of
     * DataViewHolder.
     */
    override fun createViewHolder(parent: ViewGroup): DataViewHolder<CheckBoxModel> {
        return CheckboxSnippet(parent.context, formFieldInteraction = formFieldInteraction).apply {
            // Fills the parent's width and sizes the height to the content.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }.let {
            DataViewHolder(it, it)
        }
    }
}
