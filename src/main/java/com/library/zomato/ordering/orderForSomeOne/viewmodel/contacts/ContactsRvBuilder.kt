/*
 * Turns a contact-details response into the flat row list that a universal recycler view renders.
 * The single method walks each section in order and appends up to five kinds of rows for it: a
 * header title, the section's own items, a padded separator, a button and a subtitle-only footer
 * text. A full-width separator goes between sections. Rows are appended to the caller's list, so
 * anything it already held stays first.
 */
package com.library.zomato.ordering.orderForSomeOne.viewmodel.contacts

import com.library.zomato.ordering.R
import android.widget.LinearLayout
import com.library.zomato.ordering.orderForSomeOne.data.AllContactDetails
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.TextSizeData
import com.zomato.ui.lib.data.zbutton.ZButtonItemData
import com.zomato.ui.lib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ContactsRvBuilder {

    /**
     * Returns the same list object that was passed in, not a copy, so callers holding a reference
     * to newItems see the added rows too. When results is null nothing is added and the list comes
     * back unchanged.
     */
    fun buildContactSections(
        allContactDetails: AllContactDetails, newItems: ArrayList<UniversalRvData>
    ): ArrayList<UniversalRvData> {
        // items is just another reference to newItems, so every add below changes the caller's
        // list.
        val items = newItems
        // The index is used only to tell the last section apart from the others when deciding on
        // the trailing separator.
        allContactDetails.results?.forEachIndexed { index, contactSectionListResponse ->
            contactSectionListResponse.header?.let {
                items.add(
                    TitleRvData(
                        titleData = it.title,
                        subtitleData = null,
                        bgColor = null,
                        letterSpacing = ResourceUtils.getFloat(R.dimen.letter_spacing_2)
                    )
                )
            }
            // Section items are already renderer data and are added as they are, in response
            // order. A null list adds nothing; an empty list also adds nothing, and it also keeps
            // the separator before the button from being added.
            contactSectionListResponse.items?.let { items.addAll(it) }
            // A separator above the button is only shown when the section has items
            contactSectionListResponse.button?.let {
                (contactSectionListResponse.items?.isNotEmpty() == true)
                    .takeIf { it }
                    ?.let {
                        items.add(
                            SeparatorItemData(R.color.sushi_grey_100).apply {
                                separatorType = 0
                                topPadding = ResourceUtils.getDimensionPixelSize(
                                    R.dimen.sushi_spacing_macro
                                )
                                bottomPadding = ResourceUtils.getDimensionPixelSize(
                                    R.dimen.sushi_spacing_extra
                                )
                                sidePadding = ResourceUtils.getDimensionPixelOffset(
                                    com.zomato.ui.android.R.dimen.sushi_spacing_page_side
                                )
                            }
                        )
                    }
            }
            // The button row is added whenever a button exists, whether or not items precede it. A
            // missing label becomes an empty string rather than null text, and the button's
            // tracking data is set on the renderer so it travels with the row.
            contactSectionListResponse.button?.let {
                items.add(
                    ZButtonItemRendererData(
                        zButtonItemData = ZButtonItemData(
                            widthType = LinearLayout.LayoutParams.WRAP_CONTENT,
                            heightType = LinearLayout.LayoutParams.WRAP_CONTENT,
                            buttonType = it.type,
                            buttonDimension = "large",
                            text = TextData(text = it.text ?: ""),
                            prefixIcon = it.prefixIcon,
                            suffixIcon = it.suffixIcon,
                            action = it.clickAction,
                            buttonColor = it.color,
                            layoutConfigData = LayoutConfigData(
                                marginTop = R.dimen.sushi_spacing_page_side,
                                marginBottom = R.dimen.sushi_spacing_page_side,
                                marginStart = R.dimen.sushi_spacing_page_side,
                                marginEnd = R.dimen.sushi_spacing_page_side
                            ),
                        )
                    ).apply {
                        trackingDataList = it.trackingDataList
                    }
                )
            }
            // The footer reuses TitleRvData with a null title, so only the regular-weight subtitle
            // text is drawn.
            contactSectionListResponse.bottomText?.let {
                items.add(
                    TitleRvData(
                        titleData = null,
                        subtitleData = TextData(
                            text = it.text,
                            color = it.color,
                            font = TextSizeData("regular", "200")
                        ),
                        bgColor = null,
                        letterSpacing = ResourceUtils.getFloat(R.dimen.letter_spacing_2),
                    )
                )
            }
            // Sections are separated from each other, except after the last one
            (index < (allContactDetails.results?.size ?: 0) - 1)
                .takeIf { it }
                ?.let {
                    // With three sections, indices 0 and 1 satisfy index < 2 and get this
                    // separator, while index 2 does not. A single section gets none. This
                    // separator has zero side padding, unlike the one placed before a button.
                    items.add(
                        SeparatorItemData(R.color.sushi_grey_100).apply {
                            separatorType = 4
                            topPadding = ResourceUtils.getDimensionPixelSize(
                                R.dimen.sushi_spacing_macro
                            )
                            bottomPadding = ResourceUtils.getDimensionPixelSize(
                                R.dimen.sushi_spacing_loose
                            )
                            sidePadding = 0
                        }
                    )
                }
        }
        return items
    }
}
