/*
 * Renders SimpleTextData as an inflated two-line layout, with a title from textData1 and a
 * description from textData2. The base bind runs first, then each text view is found by id and
 * bound.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.data.SimpleTextData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class SimpleTextRenderer : ViewRenderer2<SimpleTextData, BaseViewHolder>(SimpleTextData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder = inflateView(parent)

    /**
     * The view is inflated with attachToRoot false, and the RecyclerView attaches it itself.
     */
    fun inflateView(parent: ViewGroup): BaseViewHolder {
        val binding = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_simple_text_views, parent, false)
        return BaseViewHolder(binding)
    }

    override fun bindView(data: SimpleTextData, holder: BaseViewHolder?) {
        super.bindView(data, holder)

        // The title uses type 14 with the theme's secondary text colour; a missing view is
        // skipped.
        val textView = holder?.itemView?.findViewById<ZTextView>(R.id.title)
        textView?.let {
            it.bindZTextData(
                ZTextData.create(
                    type = 14,
                    textData = data.textData1,
                    textColorAttr = android.R.attr.textColorSecondary
                )
            )
        }

        // The description uses type 24 with the primary text colour, so the two lines differ in
        // both style type and colour.
        val descTextView = holder?.itemView?.findViewById<ZTextView>(R.id.description)
        descTextView?.let {
            it.bindZTextData(
                ZTextData.create(
                    type = 24,
                    textData = data.textData2,
                    textColorAttr = android.R.attr.textColorPrimary
                )
            )
        }
    }
}
