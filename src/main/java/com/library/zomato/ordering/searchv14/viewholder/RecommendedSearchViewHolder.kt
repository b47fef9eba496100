/*
 * Renders a row of search chips. bind() rebuilds a FlowLayout of ZButtons from the item's list,
 * shows an optional title, and reports chip taps and clear taps to ClickListener. A clear control
 * appears only when the item's type equals selectedType. The listener may be null, in which case
 * taps do nothing.
 */
package com.library.zomato.ordering.searchv14.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.searchv14.data.AutoSuggestData
import com.library.zomato.ordering.searchv14.renderers.RecommendedSearchViewRenderer
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.atoms.drawables.IconDrawable
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.molecules.FlowLayout
import com.zomato.ui.lib.utils.bindZTextData

class RecommendedSearchViewHolder(
    viewGroup: ViewGroup,
    private val listener: ClickListener? = null
) : RecyclerView.ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_recommended_search, viewGroup, false)) {

    private val flexboxLayout = itemView.findViewById<FlowLayout>(R.id.recommended_search_flexboxlayout)
    private val container = itemView.findViewById<ConstraintLayout>(R.id.recommended_search_vh)
    private val titleView = itemView.findViewById<ZTextView>(R.id.recommended_search_tv)

    /**
     * Stays 0 within this class. It decides whether the clear control shows, and it is the
     * fallback type passed on chip clicks.
     */
    private var selectedType = 0

    fun getSelectedType(): Int {
        return selectedType
    }

    interface ClickListener {
        fun onItemClick(item: AutoSuggestData.RecommendedSearchDataItem, type: Int)

        fun onClearClick()
    }

    fun bind(item: RecommendedSearchViewRenderer.Data) {
        val data = item.data.data
        // A null or empty list hides the whole row and returns before clearing, so earlier chips
        // remain in the hidden layout.
        if (data.isNullOrEmpty()) {
            container.visibility = View.GONE
            return
        }

        // Holders are recycled, so the old chips are removed before new ones are added.
        flexboxLayout.removeAllViews()
        container.visibility = View.VISIBLE

        // Example: a type of 0 shows the clear control; a type of 1 or null hides it.
        if (item.data.type == selectedType) {
            itemView.findViewById<ZTextView>(R.id.clear).visibility = View.VISIBLE
            itemView.findViewById<ZTextView>(R.id.clear).setOnClickListener {
                listener?.onClearClick()
            }
        } else {
            itemView.findViewById<ZTextView>(R.id.clear).visibility = View.GONE
        }

        // With no title text, the title view keeps whatever an earlier bind set.
        if (item.data.titleData != null && !TextUtils.isEmpty(item.data.titleData?.text)) {
            titleView.bindZTextData(ZTextData.create(22, item.data.titleData))
        }

        // A null maxLines leaves the FlowLayout's current line limit in place.
        item.data.maxLines?.let {
            flexboxLayout.setMaxLines(it)
        }

        // Stroke, colour, icon and padding are built once per bind and shared by every chip.
        val buttonStroke = 2
        val buttonColor = ResourceUtils.getColor(R.color.color_darkest_grey)
        val buttonIcon = IconDrawable.IconBuilder(itemView.context)
            .setIcon(ResourceUtils.getString(R.string.icon_font_unlock_history))
            .setColor(buttonColor)
            .setSize(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_textsize_100))
            .build()
        val buttonPadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)

        (item.data.data as ArrayList<AutoSuggestData.RecommendedSearchDataItem>).forEach {
            // A missing title gives a chip with empty text.
            val buttonTitle = it.recentSearchData?.title?.text ?: ""

            val button = ZButton(itemView.context).apply {
                buttonType = 1
                text = buttonTitle
                buttonDimension = buttonStroke
                this.buttonColor = buttonColor
                compoundDrawablePadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                setTextFontWeight(400)
                setStrokeWidthResource(R.dimen.half_dp)
                setStrokeColorResource(R.color.sushi_grey_300)
                setCompoundDrawablesWithIntrinsicBounds(buttonIcon, null, null, null)
                setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding)
                // Naming the click parameter v keeps `it` bound to the list item, which is what
                // onItemClick receives.
                setOnClickListener { v ->
                    listener?.run {
                        // A null item type falls back to selectedType, which is 0.
                        onItemClick(it, item.data.type ?: selectedType)
                    }
                }
            }


            flexboxLayout.addView(button)
        }
        flexboxLayout.requestLayout()
    }
}
