/*
 * Shows a search bar row whose bar is disabled for input, so a tap on either the bar or the whole
 * row reports onSearchBarClicked; bind only changes the hint.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.rv.data.SearchBarData
import com.zomato.ui.lib.molecules.VSearchBar

class SearchBarViewHolder(private val listener: SearchBarListener, itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    private val searchBar: VSearchBar = itemView.findViewById(R.id.vSearchBar)

    interface SearchBarListener {
        fun onSearchBarClicked()
    }

    /**
     * Both click listeners are set once here, so rebinding does not stack them.
     */
    init {
        searchBar.setDisabledWithClickListener { listener.onSearchBarClicked() }
        itemView.setOnClickListener { listener.onSearchBarClicked() }
    }

    fun bind(data: SearchBarData) {
        searchBar.setHint(data.hint)
    }
}
