/*
 * Inflates a section header row and fills its two text views from the bound renderer data. The
 * header uses the secondary text colour attribute and the section title uses the primary one. Each
 * is styled through ZTextData.create with its own numeric type argument.
 */
package com.library.zomato.ordering.searchv14.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.searchv14.SearchActionListener
import com.library.zomato.ordering.searchv14.renderers.AutoSuggestionSectionHeaderRenderer
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData

class AutoSuggestSectionHeaderViewHolder(
    viewGroup: ViewGroup,
    private val listener: SearchActionListener? = null
) : RecyclerView.ViewHolder(
    LayoutInflater.from(viewGroup.context).inflate(
        R.layout.layout_auto_suggest_section_header_v14,
        viewGroup,
        false
    )
) {

    private val headerView: ZTextView = itemView.findViewById(R.id.header)
    private val sectionTitleView: ZTextView = itemView.findViewById(R.id.sectionHeaderTitle)

    fun bind(item: AutoSuggestionSectionHeaderRenderer.Data) {
        // Both views are rebound on every bind, so a recycled row shows the new item's header and
        // title.
        headerView.bindZTextData(
            ZTextData.Companion.create(
                23,
                textData = item.data.header,
                textColorAttr = android.R.attr.textColorSecondary
            )
        )

        sectionTitleView.bindZTextData(
            ZTextData.Companion.create(
                25,
                textData = item.data.headerSectionTitle,
                textColorAttr = android.R.attr.textColorPrimary
            )
        )
    }
}
