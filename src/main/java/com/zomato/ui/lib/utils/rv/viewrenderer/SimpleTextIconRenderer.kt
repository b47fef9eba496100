/*
 * Renders SimpleTextIconData as an inflated row with a title text and an optional icon-font glyph.
 * bindView runs the base bind first, then looks up each child by id and fills it from the data.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.rv.data.SimpleTextIconData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class SimpleTextIconRenderer : ViewRenderer2<SimpleTextIconData, BaseViewHolder>(SimpleTextIconData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder = inflateView(parent)

    fun inflateView(parent: ViewGroup): BaseViewHolder {
        val binding = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_simple_text_icon_font, parent, false)
        return BaseViewHolder(binding)
    }

    override fun bindView(data: SimpleTextIconData, holder: BaseViewHolder?) {
        super.bindView(data, holder)

        // The title is styled with type 24 and the theme's primary text colour; if the view is
        // missing, nothing is bound.
        val textView = holder?.itemView?.findViewById<ZTextView>(R.id.title)
        textView?.let {
            it.bindZTextData(
                ZTextData.create(
                    type = 24,
                    textData = data.textData,
                    textColorAttr = android.R.attr.textColorPrimary
                )
            )
        }

        // When iconData is null the icon view is left untouched, so it keeps whatever it showed
        // before.
        data.iconData?.let {
            holder?.itemView?.findViewById<ZIconFontTextView>(R.id.icon)?.setText(it.code)
            it.color?.run {
                // The colour is applied only when both the colour data and its resolved value are
                // non-null. holder is non-null inside because this safe-call chain reached let.
                holder?.itemView?.context?.getColorFromData(this)?.let {
                    holder.itemView.findViewById<ZIconFontTextView>(R.id.icon)?.setTextColor(it)
                }
            }
        }
    }
}
