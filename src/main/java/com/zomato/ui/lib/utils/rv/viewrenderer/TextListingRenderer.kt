/*
 * Renders TextListingData as a row with an optional icon glyph and a title, and reports row clicks
 * through TextListingInteraction. The renderer only creates holders and forwards data to setData.
 * The holder stores the bound item, so its single click listener always reports the item currently
 * shown.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.listing.TextListingData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.support.DataBinder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class TextListingRenderer(private val interaction: TextListingInteraction?) :
    ViewRenderer2<TextListingData, TextListingRenderer.TextListingViewHolder>(
        TextListingData::class.java
    ) {

    override fun createViewHolder(parent: ViewGroup): TextListingViewHolder = TextListingViewHolder(parent, interaction)

    override fun bindView(data: TextListingData, holder: TextListingViewHolder?) {
        super.bindView(data, holder)
        holder?.setData(data)
    }

    interface TextListingInteraction {
        fun onItemClicked(data: TextListingData)
    }

    /**
     * The primary constructor is private, so holders are only built through the ViewGroup
     * constructor, which inflates the row layout.
     */
    class TextListingViewHolder private constructor(view: View, val interaction: TextListingInteraction?) :
        RecyclerView.ViewHolder(view), DataBinder<TextListingData> {

        private val iconView: ZIconFontTextView? = view.findViewById(R.id.icon)
        private val titleView: ZTextView? = view.findViewById(R.id.title)
        var currentData: TextListingData? = null
            private set

        init {
            // The listener is installed once per holder and reads currentData at click time. After
            // recycling, a click reports the newly bound item, and a click before setData or after
            // binding null does nothing.
            view.setOnClickListener {
                currentData?.let {
                    interaction?.onItemClicked(it)
                }
            }

        }

        constructor(parent: ViewGroup, interaction: TextListingInteraction?) : this(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_icon_text_item, parent, false),
            interaction
        )

        override fun setData(data: TextListingData?) {
            iconView?.setText(data?.icon?.code)
            this.currentData = data
            titleView.bindZTextData(
                ZTextData.create(
                    type = 23,
                    textData = data?.title,
                    textColorAttr = android.R.attr.textColorSecondary
                )
            )
            // The icon is hidden when the data or its icon is null, so the row keeps no empty icon
            // slot.
            iconView?.visibility = if (data?.icon == null) View.GONE else View.VISIBLE
        }

    }
}
