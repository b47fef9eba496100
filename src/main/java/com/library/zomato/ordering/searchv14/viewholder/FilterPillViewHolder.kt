/*
 * Renders one filter pill as a ZButton and reports taps to an optional PillListener. bind branches
 * on the pill's data. A FilterButtonState becomes an outlined pill with either a filter icon or a
 * count badge at its start. A FilterItem becomes a pill whose colours and end icon follow its
 * applied flag. Icon drawables are built fresh on every bind rather than cached.
 */
package com.library.zomato.ordering.searchv14.viewholder

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.renderers.PillRenderer
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.atoms.drawables.ZIconFontTextView
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.molecules.RoundTextDrawable
import com.zomato.ui.lib.utils.orEmpty

class FilterPillViewHolder(
    viewGroup: ViewGroup,
    private val listener: PillListener? = null
) : RecyclerView.ViewHolder(
    LayoutInflater.from(viewGroup.context).inflate(
        R.layout.layout_filter_pill,
        viewGroup,
        false
    )
) {

    /**
     * onParentModelClicked is called with an id by filter items that have a parent model, and with
     * its default null by the filter button state pill.
     */
    interface PillListener {
        fun onFilterItemApplied(item: FilterObject.FilterItem)
        fun onFilterItemRemoved(item: FilterObject.FilterItem)
        fun onParentModelClicked(parentModelId: String? = null)
    }

    private val pillButton: ZButton = itemView.findViewById(R.id.pillButton)
    /**
     * Resolved once per holder and used as the padding on all four sides for both kinds of pill.
     */
    private val spacingMacro = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
    private val okraWrapper = ContextThemeWrapper(itemView.context, R.style.AppTheme)
    /**
     * Loaded through a context wrapped in AppTheme and used only as the count badge typeface.
     * ResourcesCompat.getFont may return null, which is why the type is nullable.
     */
    private val okraTypeFont: Typeface? = ResourcesCompat.getFont(okraWrapper, R.font.okra_regular)

    fun bind(item: PillRenderer.PillData) {
        // Only FilterItem and FilterButtonState are handled. Any other data throws
        // IllegalStateException, so other pill data must not be routed to this holder.
        when (val data = item.data) {
            is FilterObject.FilterItem -> {
                bindFilterItem(data)
            }

            is FilterObject.FilterButtonState -> {
                bindButtonState(data)
            }

            else -> {
                throw IllegalStateException("Invalid FilterInterface ${item.data}")
            }
        }
    }

    private fun bindButtonState(item: FilterObject.FilterButtonState) {
        pillButton.setButtonType(1)
        val color = ResourceUtils.getColor(R.color.sushi_grey_500)
        pillButton.text = item.textData?.text ?: ""
        pillButton.setButtonDimension(2)
        pillButton.setButtonColor(color)
        pillButton.compoundDrawablePadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
        pillButton.setTextFontWeight(400)
        pillButton.setStrokeWidthResource(R.dimen.half_dp)
        pillButton.setStrokeColorResource(R.color.sushi_grey_300)

        // For example, a count of 0 shows the filter icon and a count of 3 shows a red badge
        // reading "3". A negative count passes the zero check, but createCountBadge then returns
        // null, which leaves the pill with no start icon.
        val filterCount = item.count
        val icon = if (filterCount == 0) {
            createFilterIcon(color)
        } else {
            createCountBadge(filterCount)
        }
        pillButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        pillButton.setPadding(spacingMacro, spacingMacro, spacingMacro, spacingMacro)
        // Tapping this pill calls onParentModelClicked with a null parent id.
        pillButton.setOnClickListener {
            listener?.onParentModelClicked()
        }
    }

    private fun createFilterIcon(color: Int): Drawable? {
        return ZIconFontTextView
            .Builder(itemView.context)
            .setTextAndSet(
                ResourceUtils.getString(R.string.icon_font_filter)
            )
            .setTextColor(color)
            .setTextSize(
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_textsize_400)
            ).build()
    }

    private fun createCrossIcon(color: Int): Drawable? {
        return ZIconFontTextView
            .Builder(itemView.context)
            .setTextAndSet(
                ResourceUtils.getString(R.string.icon_font_cross)
            )
            .setTextColor(color)
            .setTextSize(
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_textsize_400)
            ).build()
    }

    private fun createDownArrowIcon(color: Int): Drawable? {
        return ZIconFontTextView.Builder(itemView.context)
            .setTextAndSet(
                ResourceUtils.getString(R.string.icon_font_down_triangle_small)
            )
            .setTextColor(color)
            .setTextSize(
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_textsize_400)
            ).build()
    }

    /**
     * Returns null for a null count or for any count of zero or less, so no badge is ever drawn
     * for a non-positive count.
     */
    private fun createCountBadge(count: Int?): Drawable? {
        return if (count != null && count > 0) {
            RoundTextDrawable.RoundTextDrawableBuilder(itemView.context)
                .setText(count.toString())
                .setSizeRes(R.dimen.sushi_textsize_100)
                .setTextColor(ResourceUtils.getColor(R.color.sushi_white))
                .setBackgroundColor(ResourceUtils.getColor(R.color.sushi_red_400))
                .setTypeface(okraTypeFont)
                .build()
        } else {
            null
        }
    }

    /**
     * bindFilterItem calls this after setting the text, padding and dimension. An applied pill
     * gets a red fill with a white cross at its end.
     */
    private fun updateAppliedState(item: FilterObject.FilterItem) {
        val isApplied = item.isApplied
        if (isApplied) {
            // This pill is applied
            pillButton.setTextFontWeight(400)
            pillButton.setButtonType(0)
            pillButton.setButtonColor(ResourceUtils.getColor(R.color.sushi_red_400))
            pillButton.compoundDrawablePadding =
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
            pillButton.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                createCrossIcon(ResourceUtils.getColor(R.color.sushi_white)),
                null
            )
        } else {
            // This pill is not applied
            pillButton.setButtonType(1)
            pillButton.setButtonColor(ResourceUtils.getColor(R.color.sushi_grey_500))
            pillButton.setTextFontWeight(400)
            pillButton.setStrokeWidthResource(R.dimen.half_dp)
            pillButton.setStrokeColorResource(R.color.sushi_grey_300)
            // A non-empty parentModelID marks a pill that opens a parent model on tap, so it gets
            // a grey down arrow. Without one, the end drawable is cleared.
            val hasSubMenu = item.parentModelID.isNullOrEmpty().not()
            val downArrow = if (hasSubMenu) {
                createDownArrowIcon(ResourceUtils.getColor(R.color.sushi_grey_500))
            } else {
                null
            }
            // The drawable padding is set to zero when there is no arrow, so the text keeps no gap
            // for an icon that isn't there.
            pillButton.compoundDrawablePadding = if (downArrow != null) {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
            } else {
                0
            }
            pillButton.setCompoundDrawablesWithIntrinsicBounds(null, null, downArrow, null)
        }
    }

    private fun bindFilterItem(item: FilterObject.FilterItem) {
        pillButton.setPadding(spacingMacro, spacingMacro, spacingMacro, spacingMacro)
        pillButton.text = item.textData?.text?.orEmpty()
        pillButton.setButtonDimension(2)
        updateAppliedState(item)
        // A non-empty parentModelID takes priority and opens the parent model, even for an applied
        // pill. Otherwise, a non-empty key toggles the filter: onFilterItemRemoved is called when
        // the item is applied and onFilterItemApplied when it is not. With neither value, the tap
        // is ignored. isApplied is read from the captured item when the tap happens.
        pillButton.setOnClickListener {
            val parentModelId = item.parentModelID
            if (parentModelId.isNullOrEmpty().not()) {
                listener?.onParentModelClicked(parentModelId = parentModelId)
            } else {
                val id = item.key
                if (id.isNullOrEmpty().not()) {
                    if (item.isApplied) {
                        listener?.onFilterItemRemoved(item = item)
                    } else {
                        listener?.onFilterItemApplied(item = item)
                    }
                }
            }
        }
    }
}
