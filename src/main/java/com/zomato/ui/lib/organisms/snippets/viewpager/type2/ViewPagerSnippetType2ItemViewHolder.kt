/*
 * Binds one card of a horizontal list: five text rows from the item data, plus a selected or
 * unselected look. The holder keeps the current item and the selected id it last saw. bindItem
 * reads that id from the listener, while setSelectedId gets it later from a payload and restyles
 * and animates only when the card's own selection state flips. A tap on an unselected card is
 * passed to the listener, which decides the new selection. Colors come from the listener's color
 * configuration, and without one only the separator changes.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type2

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromAttr
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.getWindowBackgroundColor
import com.zomato.ui.lib.utils.setRoundedBackground

class ViewPagerSnippetType2ItemViewHolder(itemView: View,
                                          private val listener: ViewPagerSnippetType2ItemListener?)
    : RecyclerView.ViewHolder(itemView) {

    /**
     * Callbacks supplied by the owning tab holder: the current selection, the color set used for
     * styling, and tap forwarding.
     */
    interface ViewPagerSnippetType2ItemListener {
        fun getColorConfiguration2(): ViewPagerSnippetType2ColorConfigurationData?
        fun getSelectedId(): String?
        fun onItemClicked(data: ViewPagerSnippetType2ItemData)
    }

    private val headerView: ZTextView? = itemView.findViewById(R.id.header)
    private val titleView: ZTextView? = itemView.findViewById(R.id.title)
    private val subtitleView: ZTextView? = itemView.findViewById(R.id.subtitle)
    private val subtitle2View: ZTextView? = itemView.findViewById(R.id.subtitle2)
    private val subtitle3View: ZTextView? = itemView.findViewById(R.id.subtitle3)
    private val separatorView: View? = itemView.findViewById(R.id.separator)

    private val rootView: View? = itemView.findViewById(R.id.root)

    /**
     * Last bound item; the click handler and selection checks read it, so both do nothing useful
     * before the first bindItem.
     */
    private var item: ViewPagerSnippetType2ItemData? = null
    /**
     * Selected id as this holder last knew it; compared with item.id to decide the selected look.
     */
    private var selectedId: String? = null

    /**
     * Full bind: refreshes the selected id from the listener first, so the style applied at the
     * end matches the listener's current selection rather than a stale payload.
     */
    fun bindItem(item: ViewPagerSnippetType2ItemData?) {
        this.item = item
        selectedId = listener?.getSelectedId()

        headerView.bindZTextData(
            ZTextData.create(21, item?.header, textColorAttr = android.R.attr.textColorTertiary)
        )

        titleView.bindZTextData(
            ZTextData.create(28, item?.title, textColorAttr = android.R.attr.textColorPrimary)
        )

        subtitleView.bindZTextData(
            ZTextData.create(24, item?.subtitle1, textColorAttr = android.R.attr.textColorSecondary)
        )

        subtitle2View.bindZTextData(
            ZTextData.create(24, item?.subtitle2, textColorAttr = android.R.attr.textColorPrimary)
        )

        subtitle3View.bindZTextData(
            ZTextData.create(11, item?.subtitle3, textColorAttr = android.R.attr.colorAccent)
        )

        applySelectionStyle(isItemSelected())
    }

    /**
     * Partial update from a selection payload; the stored id is replaced only when this card gains
     * or loses selection, otherwise the old id is kept.
     */
    fun setSelectedId(selectedId: String) {
        val oldSelectionState = isItemSelected()
        val newSelectionState = selectedId == item?.id

        // Cards whose state is unchanged are skipped, so a selection change restyles and animates
        // at most the old and the new selected cards.
        if (newSelectionState != oldSelectionState) {
            this.selectedId = selectedId
            applySelectionStyle(newSelectionState)

            animateTap(newSelectionState)
        }
    }

    init {
        rootView?.setOnClickListener {
            item?.let {
                // Tapping the card that is already selected does not notify the listener.
                if (selectedId != it.id) {
                    listener?.onItemClicked(it)
                }
            }
        }
        // Clips child views, such as the header's filled background, to the view's outline.
        rootView?.setClipToOutline(true)
    }

    /**
     * True when both ids are null, or when both are equal.
     */
    private fun isItemSelected() = item?.id == selectedId

    private fun getColor(@ColorRes colorInt: Int): Int {
        return ContextCompat.getColor(itemView.context, colorInt)
    }

    private fun applySelectionStyle(isSelected: Boolean) {
        // The separator shows only for an unselected card with a non-blank header.
        separatorView?.visibility = if ((item?.header?.text.isNullOrBlank() || isSelected)) View.INVISIBLE else View.VISIBLE

        // With no color configuration the background, border, header colors and elevation are left
        // untouched.
        listener?.getColorConfiguration2()?.let { colorConfiguration ->
            rootView?.let { view ->
                val cornerRadius = itemView.context?.resources?.getDimension(
                    R.dimen.sushi_corner_radius
                ) ?: 0f
                // In both branches a configured color takes priority and the fixed resource color
                // is used only when the configured value yields null.
                if (isSelected) {
                    val borderColor = itemView.context?.let {
                        it.getColorFromData(colorConfiguration.selectedStrokeColor)
                    } ?: getColor(R.color.sushi_cider_400)

                    val backgroundColor = itemView.context?.let {
                        it.getColorFromData(colorConfiguration.selectedBgColor)
                    } ?: itemView.context.getWindowBackgroundColor()

                    val borderWidth = itemView.context?.getDimensionPixelOffset(
                        R.dimen.sushi_spacing_between_small) ?: 0
                    view.setRoundedBackground(
                        backgroundColor,
                        cornerRadius,
                        borderColor,
                        borderWidth
                    )
                    // The selected header is filled with the border color and drawn in white, so
                    // it reads as a tab joined to the border.
                    headerView?.setBackgroundColor(borderColor)
                    headerView?.setTextColor(getColor(R.color.sushi_white))

                    view.elevation = itemView.context?.resources?.getDimension(R.dimen.elevation_small) ?: 0f
                } else {
                    val borderColor = itemView.context?.let {
                        it.getColorFromData(colorConfiguration.defaultStrokeColor)
                    } ?: getColor(R.color.sushi_grey_300)

                    val backgroundColor = itemView.context?.let {
                        it.getColorFromData(colorConfiguration.defaultBgColor)
                    } ?: getColor(R.color.sushi_grey_050)

                    val borderWidth = itemView.context?.getDimensionPixelOffset(
                        R.dimen.dimen_point_five) ?: 0
                    view.setRoundedBackground(
                        backgroundColor,
                        cornerRadius,
                        borderColor,
                        borderWidth
                    )

                    headerView?.setBackgroundColor(getColor(R.color.color_transparent))
                    // Restores the header text color from the item's own header color, falling
                    // back to the theme's tertiary text color.
                    headerView?.setTextColor(itemView.context.getColorFromData(item?.header?.color
                    ) ?: itemView.context.getColorFromAttr(android.R.attr.textColorTertiary))

                    view.elevation = 0f
                }
            }
        }
    }

    /**
     * Plays only when a card becomes selected, as a 96% shrink over 75 ms followed by a return to
     * full size over 50 ms.
     */
    private fun animateTap(isSelected: Boolean) {
        if (!isSelected) return

        // Posting defers the animation until the view's queued work has run, after the style
        // change above.
        rootView?.post {
            rootView?.animate()
                ?.scaleX(0.96f)
                ?.scaleY(0.96f)
                ?.setDuration(75)
                ?.withEndAction {
                    rootView?.animate()
                        ?.scaleX(1f)
                        ?.scaleY(1f)
                        ?.setDuration(50)
                        ?.start()
                }
                ?.start()
        }
    }
}
