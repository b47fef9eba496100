/*
 * Renders the restaurant status details row: creation inflates the layout into a
 * ResStatusViewHolder, and binding casts the generic row data and passes it to that holder. The
 * renderer keeps no state.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.ResStatusDetailsRendererData
import com.application.zomato.newRestaurant.viewholders.ResStatusViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class ResStatusDetailsViewRenderer : ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>(ResStatusDetailsRendererData::class.java) {
    override fun bindView(data: UniversalRvData, holder: RecyclerView.ViewHolder?) {
        // Both casts are unchecked: other row data or another holder class throws
        // ClassCastException, while a null holder passes through as null.
        bindResStatusDetails(data as ResStatusDetailsRendererData, holder as ResStatusViewHolder?)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createResStatusDetailsViewHolder(parent)
    }

    fun bindResStatusDetails(item: ResStatusDetailsRendererData, holder: ResStatusViewHolder?) {
        // With a null holder nothing is bound and no error is raised.
        holder?.bind(item)
    }

    fun createResStatusDetailsViewHolder(parent: ViewGroup): ResStatusViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.res_item_not_approved_layout, parent, false)
        return ResStatusViewHolder(view)
    }
}
