/*
 * Creates and binds rows for CrystalSnippetDataType33 items. The view is built without the
 * interaction; instead each bind wires two click paths into it. The cancel icon reports the bound
 * item through onSnippetClicked, and the whole row forwards a deeplink URL through onTextAction
 * when the item's click action carries one.
 */
package com.library.zomato.ordering.crystalrevolution.view.renderers

import android.view.ViewGroup
import com.library.zomato.ordering.R
import com.library.zomato.ordering.crystalrevolution.snippets.type33.CrystalSnippetDataType33
import com.library.zomato.ordering.crystalrevolution.snippets.type33.CrystalSnippetType33
import com.library.zomato.ordering.crystalrevolution.snippets.type33.CrystalSnippetType33Interaction
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class CrystalSnippetType33Renderer(val interaction: CrystalSnippetType33Interaction, widthPercentage: Int = 1) : ViewWidthRenderer<CrystalSnippetDataType33>(CrystalSnippetDataType33::class.java, widthPercentage) {

    override fun createViewHolder(parent: ViewGroup) = createSnippetHolder(parent)

    fun createSnippetHolder(parent: ViewGroup): DataViewHolder<CrystalSnippetDataType33> {
        val crystalSnippetType33 = CrystalSnippetType33(parent.context)
        crystalSnippetType33.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DataViewHolder(crystalSnippetType33, crystalSnippetType33)
    }

    override fun bindView(data: CrystalSnippetDataType33, holder: DataViewHolder<CrystalSnippetDataType33>?): Unit = bindSnippet(data, holder)

    fun bindSnippet(item: CrystalSnippetDataType33, holder: DataViewHolder<CrystalSnippetDataType33>?) {
        super.bindView(item, holder)
        // Each step of this chain can be null, and an action that is not DeeplinkActionData also
        // yields null, which leaves the row without a deeplink handler.
        val clickAction = item.clickAction
        val actionData = clickAction?.actionData
        val data = actionData as? DeeplinkActionData
        // Set on every bind so the listener captures the item now shown rather than the one a
        // recycled view held before.
        holder?.itemView?.findViewById<ZIconFontTextView>(R.id.cancel)?.let {it.setOnClickListener {
            interaction.onSnippetClicked(item)
        }
        }
        // When no deeplink is present the row listener is cleared, so a recycled view does not keep
        // the previous item's URL handler.
        if (data == null) holder?.itemView?.setOnClickListener(null)
        // The URL is read only when the row is tapped; if it is null, the tap does nothing.
        data?.let { holder?.itemView?.setOnClickListener {
            data.url?.let { interaction.onTextAction(it) }
            } }

    }

}
