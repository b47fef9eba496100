/*
 * Shows a header banner with a title over a coloured background, clipped to rounded corners. The
 * corner radius is a dimension resource chosen when the renderer is built, with
 * sushi_corner_radius as the default. It is resolved to pixels each time the outline is computed.
 * On each bind the holder sets the title and background colour, and falls back to sushi_green_300
 * when the item gives no colour.
 */
package com.application.zomato.zomatoPay.success.viewRenderer

import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.zomatoPay.success.zomatoPaySnippets.ZomatoPayInfoHeaderData
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.ui.lib.utils.setRoundOutline

/**
 * cornerRadius is a dimension resource id, not a pixel value. It is converted to pixels against
 * the view's context.
 */
class ZomatoPayInfoHeaderRenderer(
    @DimenRes val cornerRadius: Int = R.dimen.sushi_corner_radius
) : ViewRenderer2<ZomatoPayInfoHeaderData, ZomatoPayInfoHeaderRenderer.ZomatoPayInfoHeaderViewHolder>(ZomatoPayInfoHeaderData::class.java) {

    override fun createViewHolder(parent: ViewGroup): ZomatoPayInfoHeaderViewHolder {
        val infoHeaderView = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_zomato_pay_info_header,
            parent,
            false
        )
        // The outline provider is set once, when the holder's view is created, because it depends
        // only on the renderer's radius and not on item data.
        infoHeaderView.outlineProvider = object: ViewOutlineProvider(){
            override fun getOutline(view: View?, outline: Outline?) {
                // Without a view there is no context to read the radius from, so no outline is
                // set.
                val context = view?.context ?: return
                view.setRoundOutline(context.resources.getDimensionPixelOffset(cornerRadius).toFloat())
                view.clipToOutline = true
            }
        }
        return ZomatoPayInfoHeaderViewHolder(infoHeaderView)
    }

    override fun bindView(item: ZomatoPayInfoHeaderData, holder: ZomatoPayInfoHeaderViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    class ZomatoPayInfoHeaderViewHolder(private val rootView: View): RecyclerView.ViewHolder(rootView) {
        private val titleView = rootView.findViewById<ZTextView>(R.id.textViewInfoHeader)
        private val frameLayout = rootView.findViewById<FrameLayout>(R.id.infoFrameLayout)

        fun bind(data: ZomatoPayInfoHeaderData) {
            titleView.bindZTextData(data.title)
            // bgColor is resolved against the root view's context. When it is null, the green
            // fallback is still applied, so a recycled holder does not keep an earlier item's
            // colour.
            if (data.bgColor != null){
                frameLayout?.setBackgroundColor(data.bgColor.getColor(rootView.context))
            }
            else{
                frameLayout?.setBackgroundColor(frameLayout.context.resources.getColor(R.color.sushi_green_300))
            }
        }

    }

}
