/*
 * Renders section header rows. SectionHeaderViewHolder builds its own view from the parent, and
 * binding casts the generic item to the Data wrapper. It then passes that wrapper to the holder's
 * bind after the base bindView.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.data.SectionRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SectionHeaderViewHolder

class SectionHeaderVR : ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>(SectionHeaderVR.Data::class.java) {

    override fun bindView(data: UniversalRvData, holder: RecyclerView.ViewHolder?) {
        // Items other than Data throw ClassCastException. A null holder is allowed, and binding
        // then stops after the base bind.
        bindSectionData(data as Data, holder as SectionHeaderViewHolder?)
    }

    override fun createViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(group)
    }

    fun inflateViewHolder(parent: ViewGroup): SectionHeaderViewHolder {
        return SectionHeaderViewHolder(parent)
    }

    fun bindSectionData(item: Data, holder: SectionHeaderViewHolder?) {
        // The base bindView runs before the holder binds.
        super.bindView(item, holder)
        holder?.bind(item)
    }

    /*
        SectionHeaderVR.Data
    */
    data class Data(
            val data: SectionRvData
    ) : UniversalRvData
}
