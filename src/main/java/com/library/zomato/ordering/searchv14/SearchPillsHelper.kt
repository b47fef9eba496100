package com.library.zomato.ordering.searchv14

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.searchv14.renderers.PillRenderer
import com.library.zomato.ordering.searchv14.viewholder.FilterPillViewHolder
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter

/**
 * The sticky row of filter pills shown above search and home results.
 */
object SearchPillsHelper {

    fun setupPillsRecyclerView(recyclerView: RecyclerView) {
        // Horizontal and not reversed, so the first pill sits at the start and the row scrolls
        // sideways. The adapter is set separately.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Every pill in the row reports to the same listener.
     */
    fun createPillsAdapter(listener: FilterPillViewHolder.PillListener?): UniversalAdapter =
        UniversalAdapter(listOf(PillRenderer(listener)))
}
