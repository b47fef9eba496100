/*
 * Binds a customisation section row by copying the section's title and subtitle from
 * MenuCustomisationSectionData into the two ZTextViews, which are looked up once at construction
 * time.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.rv.data.MenuCustomisationSectionData
import com.zomato.ui.lib.atom.ZTextView

class CustomisationSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleView: ZTextView = itemView.findViewById(R.id.title)
    private val subtitleView: ZTextView = itemView.findViewById(R.id.subtitle)

    /**
     * Each call overwrites both texts, so a recycled holder shows nothing from its previous
     * section.
     */
    fun bind(menuCustomisationSectionData: MenuCustomisationSectionData) {
        titleView.setText(menuCustomisationSectionData.title)
        subtitleView.setText(menuCustomisationSectionData.subtitle)
    }
}
