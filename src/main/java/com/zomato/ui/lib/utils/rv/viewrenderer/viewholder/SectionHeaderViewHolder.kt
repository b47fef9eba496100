/*
 * Inflates the section header layout from the parent's context without attaching it, and binds a
 * SectionHeaderVR.Data title and subtitle into it. After binding, the title's letter spacing is
 * read from a resource on each bind.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

class SectionHeaderViewHolder(viewGroup: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater
        .from(viewGroup.context)
        .inflate(
            R.layout.layout_section_header,
            viewGroup,
            false
        )
) {

    /**
     * Both views are nullable so that a layout without these ids does not crash; bindZTextData is
     * called on the nullable receiver.
     */
    private val titleView: ZTextView? = itemView.findViewById(R.id.title)
    private val subtitleView: ZTextView? = itemView.findViewById(R.id.subTitle)
    /**
     * Reused on every bind, because getValue fills it in place instead of allocating a new one.
     */
    private val typedValue: TypedValue = TypedValue()

    fun bind(item: SectionHeaderVR.Data) {
        titleView.bindZTextData(
            ZTextData.create(
                type = 23,
                colorResId = R.color.sushi_grey_800,
                textData = item.data.title
            )
        )

        subtitleView.bindZTextData(
            ZTextData.create(
                type = 11,
                colorResId = R.color.sushi_grey_800,
                textData = item.data.subtitle
            )
        )

        // Passing true resolves resource references, and typedValue.float then reads the raw data
        // as a float, which matches a float-typed resource.
        itemView.resources.getValue(R.dimen.letter_spacing_2, typedValue, true)
        titleView?.letterSpacing = typedValue.float
    }
}
