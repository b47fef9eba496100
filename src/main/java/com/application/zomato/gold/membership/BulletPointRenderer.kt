/*
 * Renders BulletPointData rows for the universal adapter. createViewHolder inflates the
 * bullet-point layout into a plain BaseViewHolder, and bindView writes the item's text into that
 * layout's title view.
 */
package com.application.zomato.gold.membership

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.ui.lib.utils.bindZTextData

class BulletPointRenderer : ViewRenderer2<BulletPointData, BaseViewHolder>(BulletPointData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        return createView(parent)
    }

    private fun createView(parent: ViewGroup): BaseViewHolder {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row view itself.
        return BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_bullet_point,
                parent,
                false
            )
        )
    }

    override fun bindView(
        data: BulletPointData,
        holder: BaseViewHolder?
    ) {
        bindBulletPoint(data, holder)
    }

    private fun bindBulletPoint(
        bulletPointData: BulletPointData,
        holder: BaseViewHolder?
    ) {
        // The base binding runs first, then the text is applied on top of it.
        super.bindView(bulletPointData, holder)
        // If the holder is null or the layout has no title view, nothing is bound.
        holder?.itemView?.findViewById<ZTextView?>(R.id.title)?.let { text ->
            text.bindZTextData(
                ZTextData.create(
                14,
                bulletPointData.data,
                textColorAttr = android.R.attr.textColorSecondary
            ))
        }
    }
}
