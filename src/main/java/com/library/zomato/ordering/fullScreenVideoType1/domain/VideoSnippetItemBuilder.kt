/*
 * Turns media-section models into recycler-view rows by appending to a list the caller owns;
 * nothing is returned, so the order of calls sets the order of rows. One path takes image-text
 * snippets out of a restaurant model, fills in missing text colours, sets page spacing on each
 * item and appends the items themselves. The other path builds up to three rows (title, markdown
 * description, button) from a title/description/button model. Some inputs are changed in place:
 * snippet items and the description's text field.
 */
package com.library.zomato.ordering.fullScreenVideoType1.domain

import android.view.ViewGroup
import com.library.zomato.ordering.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.markdown.MarkdownFormatter
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.TextSizeData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.data.video.timeDependant.MediaSectionRestaurantModel
import com.zomato.ui.lib.data.video.timeDependant.MediaSectionTitleDescriptionButtonModel
import com.zomato.ui.lib.data.zbutton.ZButtonItemData
import com.zomato.ui.lib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class VideoSnippetItemBuilder {
    /**
     * Naming the companion object lets callers reach these functions on the class without an
     * instance.
     */
    companion object ItemFactory {
        fun addImageTextSnippetItems(model: MediaSectionRestaurantModel?, list: MutableList<UniversalRvData>) {
            // Only this one snippet type is handled. A null model or any other type adds nothing.
            if (model?.data?.layoutData?.snippetType == "image_text_snippet_type_10") {
                // This is a safe cast: if snippetData has another type, data is null and the list
                // stays unchanged.
                val data: SnippetItemListResponse<*>? = model?.data?.snippetData as? SnippetItemListResponse<*>
                // The inner cast is unchecked, so every item must be an ImageTextSnippetDataType10
                // or a ClassCastException is thrown partway, leaving earlier items already added.
                data?.itemList?.forEach {
                    (it as ImageTextSnippetDataType10).apply {
                        // Colours are filled in only when absent, so colours sent by the server
                        // win. If title itself is null, the safe-call assignment does nothing.
                        if (title?.color == null) {
                            title?.color = ColorData("white", null)
                        }
                        // Both subtitles default to the same grey shade, given as a colour name
                        // plus a shade.
                        if (subtitle?.color == null) {
                            subtitle?.color = ColorData("grey", "700")
                        }
                        if (subtitle2?.color == null) {
                            subtitle2?.color = ColorData("grey", "700")
                        }
                        // Each getter reads the dimension on every access instead of caching it.
                        // Left and right share the page-side inset, and top uses the looser
                        // spacing.
                        spacingConfiguration = object : SpacingConfiguration {
                            override val topSpacing: Int get() {
                                return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
                            }

                            override val leftSpacing: Int get() {
                                return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                            }

                            override val rightSpacing: Int get() {
                                return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                            }
                        }

                        // The same mutated item object is appended, so the colour and spacing
                        // changes also show through the original snippetData.
                        list.add(this)
                    }
                }
            }
        }

        /**
         * Rows are appended in a fixed order: title, then description, then button. Each one is
         * skipped when its part of the model is null.
         */
        fun addTitleDescriptionButtonItems(model: MediaSectionTitleDescriptionButtonModel?, list: MutableList<UniversalRvData>) {
            // A null model adds no rows.
            model?.run {
                title?.run {
                    // Inside run, text, color and font refer to the title's own fields. The font
                    // falls back to medium weight 500 when missing, and the row gets the extra top
                    // padding.
                    list.add(ZTextViewItemRendererData(
                            ZTextViewItemData(
                                    text = TextData(
                                            text = text,
                                            color = color,
                                            font = font ?: TextSizeData("medium", "500")
                                    ),
                                    staticColor = ResourceUtils.getColor(R.color.sushi_white),
                                    layoutConfigData = LayoutConfigData(
                                            paddingTop = R.dimen.sushi_spacing_extra,
                                            paddingStart = R.dimen.sushi_spacing_page_side,
                                            paddingEnd = R.dimen.sushi_spacing_page_side
                                    )
                            ),
                            null
                    ))
                }

                description?.run {
                    // The raw text is taken out of the data and passed in formatted form instead
                    val descriptionText = text ?: ""
                    // The model's description is changed here: a second call with the same model
                    // finds null text and formats an empty string.
                    text = null
                    // The description object, with its text now removed, goes to ZTextData.create,
                    // and the formatted markdown is passed separately as text. Its top padding is
                    // the base spacing, smaller than the title's.
                    list.add(ZTextViewItemRendererData(
                            ZTextViewItemData(
                                    ZTextData.create(
                                            13,
                                            (this),
                                            text = MarkdownFormatter.format(descriptionText),
                                            colorResId = R.color.sushi_white
                                    ),
                                    layoutConfigData = LayoutConfigData(
                                            paddingTop = R.dimen.sushi_spacing_base,
                                            paddingStart = R.dimen.sushi_spacing_page_side,
                                            paddingEnd = R.dimen.sushi_spacing_page_side
                                    )
                            ),
                            null
                    ))
                }

                // Size, click action and suffix icon are copied straight from the model's button.
                button?.run {
                    // The button wraps its content in both directions, sits on a fixed red
                    // background and uses only micro top padding, so it stays close to the text
                    // above it.
                    list.add(ZButtonItemRendererData(
                            ZButtonItemData(
                                    heightType = ViewGroup.LayoutParams.WRAP_CONTENT,
                                    widthType = ViewGroup.LayoutParams.WRAP_CONTENT,
                                    text = TextData(text = text, color = color),
                                    buttonDimension = size,
                                    staticColor = ResourceUtils.getColor(R.color.sushi_color_red),
                                    action = clickAction,
                                    suffixIcon = suffixIcon,
                                    layoutConfigData = LayoutConfigData(
                                            paddingTop = R.dimen.sushi_spacing_macro,
                                            paddingStart = R.dimen.sushi_spacing_page_side,
                                            paddingEnd = R.dimen.sushi_spacing_page_side
                                    )
                            )
                    ))
                }
            }
        }
    }
}
