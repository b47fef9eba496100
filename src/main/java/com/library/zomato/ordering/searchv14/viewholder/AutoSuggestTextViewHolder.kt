/*
 * Inflates an auto-suggest text card and binds its title and subtitle from the renderer data. Both
 * views use the same ZTextData type argument and the primary text colour attribute, so they differ
 * only in the text they carry.
 */
package com.library.zomato.ordering.searchv14.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.searchv14.SearchActionListener
import com.library.zomato.ordering.searchv14.renderers.AutoSuggestTextRenderer
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData

class AutoSuggestTextViewHolder(
    viewGroup: ViewGroup,
    private val listener: SearchActionListener? = null
) : RecyclerView.ViewHolder(
    LayoutInflater.from(viewGroup.context).inflate(
        R.layout.layout_auto_suggest_text_card_v14,
        viewGroup,
        false
    )
) {

    private val titleView: ZTextView = itemView.findViewById(R.id.title)
    private val subTitleView: ZTextView = itemView.findViewById(R.id.subTitle)

    fun bind(item: AutoSuggestTextRenderer.Data) {
        titleView.bindZTextData(
            ZTextData.Companion.create(
                14,
                textData = item.data.title,
                textColorAttr = android.R.attr.textColorPrimary
            )
        )

        // The subtitle is rebound on every call, just like the title, so a recycled card never
        // keeps an earlier item's subtitle.
        subTitleView.bindZTextData(
            ZTextData.Companion.create(
                14,
                textData = item.data.subTitle,
                textColorAttr = android.R.attr.textColorPrimary
            )
        )
    }
}
