/*
 * Binds a SelectedLocationData to a location card row in a RecyclerView. The row shows a title
 * with a styled prefix and an icon, optional primary and secondary action buttons, a subtitle, and
 * a disclaimer with a separator. It also applies a rounded background and talkback text. Taps on
 * the primary button or the location container, and on the secondary button, go to the
 * LocationActionListener passed in at construction. bind sets each view's visibility from the
 * current data, so a recycled holder does not show an earlier item's buttons or separator.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.rv.data.SelectedLocationData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.atoms.buttons.SushiButton
import com.zomato.sushilib.utils.FontUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.CustomFontSpan
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getPrimaryTextColor
import com.zomato.zdatakit.accessibility.setTalkbackText

class SelectedLocationViewHolder(itemView: View, val communicator: LocationActionListener) :
    RecyclerView.ViewHolder(itemView) {

    private val titleView = itemView.findViewById<ZTextView>(R.id.title)
    private val subtitleView = itemView.findViewById<ZTextView>(R.id.subtitle)
    private val disclaimerView = itemView.findViewById<ZTextView>(R.id.disclaimer)
    private val titleIconView = itemView.findViewById<ZIconFontTextView>(R.id.title_icon_font)
    private val changeButton = itemView.findViewById<SushiButton>(R.id.change_button)
    private val disclaimerSeparator = itemView.findViewById<View>(R.id.disclaimer_separator)
    private val actionButton = itemView.findViewById<SushiButton>(R.id.action_button)
    private val locationContainer = itemView.findViewById<View>(R.id.location_container)

    /**
     * Read once per holder from the theme's fontFamilyRegular attribute and reused on every bind
     * for the title prefix span.
     */
    private val typeface = FontUtils.getFontFromAttr(itemView.context, R.attr.fontFamilyRegular)

    /**
     * Implemented by the hosting screen: onChangeClicked fires from both the change button and the
     * location container, and onSecondaryActionClicked fires from the action button.
     */
    interface LocationActionListener {
        fun onChangeClicked()

        fun onSecondaryActionClicked()
    }

    /**
     * A colour of 0 counts as not set and falls back to the default. For example, titleColor 0
     * gives the theme's primary text colour, while any nonzero colour int is used as it is.
     */
    private fun resolveColor(color: Int, default: Int) =
        if (color == 0) default else color

    fun bind(data: SelectedLocationData) {
        val titleColor = resolveColor(
            data.titleColor,
            itemView.context.getPrimaryTextColor()
        )
        titleView.text = data.title
        // With truncateTitle the title is capped at two lines; otherwise it has no line limit.
        titleView.maxLines = if (data.truncateTitle) 2 else Integer.MAX_VALUE
        titleView.setTextColor(titleColor)

        // Builds "prefix title" with one space between them and spans only indices 0 until prefix
        // length. For example, a 10-character prefix styles characters 0 to 9 with the regular
        // typeface, title colour and sushi_textsize_300, and the space and title keep the view's
        // own style.
        val s = SpannableStringBuilder(data.titlePrefix)
        s.append(" ").append(data.title)
        s.setSpan(
            CustomFontSpan(
                typeface,
                titleColor,
                ResourceUtils.getDimension(R.dimen.sushi_textsize_300)
            ),
            0,
            data.titlePrefix.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        titleView.text = s
        titleIconView.text = data.titleIconfont
        val titleIconColor = resolveColor(
            data.titleIconfontColor,
            itemView.context.getPrimaryTextColor()
        )
        titleIconView.setTextColor(titleIconColor)

        // With no primary action text, the change button is hidden and the row and container click
        // listeners are removed, so tapping the card does nothing.
        if (TextUtils.isEmpty(data.primaryAction)) {
            changeButton.visibility = View.GONE
            itemView.setOnClickListener(null)
            locationContainer.setOnClickListener(null)
        } else {
            changeButton.visibility = View.VISIBLE
            changeButton.setButtonColor(data.primaryActionColor)
            changeButton.text = data.primaryAction
            changeButton.setOnClickListener {
                communicator.onChangeClicked()
            }
            // The container fires the same callback as the button, which gives a larger tap
            // target.
            locationContainer.setOnClickListener {
                communicator.onChangeClicked()
            }
        }

        if (TextUtils.isEmpty(data.secondaryAction)) {
            actionButton.visibility = View.GONE
        } else {
            actionButton.visibility = View.VISIBLE
            actionButton.text = data.secondaryAction
            actionButton.setOnClickListener {
                communicator.onSecondaryActionClicked()
            }
        }

        subtitleView.bindZTextData(data.subtitle)
        disclaimerView.bindZTextData(data.disclaimer)

        // The separator shows only when a disclaimer exists and its text is not blank. A null
        // disclaimer, null text or text of only spaces hides it.
        data.disclaimer?.takeIf { it.text.isNullOrBlank() == false }?.let {
            disclaimerSeparator.visibility = View.VISIBLE
        } ?: run {
            disclaimerSeparator.visibility = View.GONE
        }

        // Applied on every bind, so a recycled container takes the current item's backgroundColor.
        ViewUtils.setUniformRoundedBackground(
            locationContainer,
            data.backgroundColor,
            0f,
            ResourceUtils.getColor(R.color.grey_nitro_feedback)
        )

        // Built from the title alone, without the prefix. It is set on the title, the change
        // button and the whole row, so each focus target reads the same snippet.
        setAccessibilityText(
            ResourceUtils.getFormattedString(
                R.string.accessibility_menu_location_snippet, data.title
            )
        )
    }

    private fun setAccessibilityText(text: String?) {
        titleView.setTalkbackText(text)
        changeButton.setTalkbackText(text)
        itemView.setTalkbackText(text)
    }
}
