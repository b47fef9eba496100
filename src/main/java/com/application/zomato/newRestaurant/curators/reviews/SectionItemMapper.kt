/*
 * Turns one restaurant section model into flat recycler-view renderer items, choosing the
 * conversion by the section's type string. Text-menu and daily-menu sections are delegated to
 * RestaurantSectionCurator.RvBuilder, while brunch, buffet, events and posts are built here. Items
 * are appended to a list the caller owns, in sectionItems order, with any brunch or buffet header
 * description added after them. Null sectionItems skips the per-item step, and an unmatched type
 * adds nothing.
 */
package com.application.zomato.newRestaurant.curators.reviews

import com.application.zomato.R
import com.application.zomato.newRestaurant.curators.RestaurantSectionCurator
import com.application.zomato.newRestaurant.models.data.v14.DailyMenuItem
import com.application.zomato.newRestaurant.models.data.v14.ParagraphData
import com.application.zomato.newRestaurant.models.data.v14.RestaurantEventItemData
import com.application.zomato.newRestaurant.models.data.v14.RestaurantEventItemRendererData
import com.application.zomato.newRestaurant.models.data.v14.RestaurantPostItemData
import com.application.zomato.newRestaurant.models.data.v14.RestaurantPostItemRendererData
import com.application.zomato.newRestaurant.models.data.v14.TextMenuItem
import com.application.zomato.newRestaurant.models.data.v14.action.BrunchActionData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.ParagraphVRData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.TextDataExtended
import com.library.zomato.ordering.restaurant.data.BaseRestaurantSectionItemData
import com.library.zomato.ordering.restaurant.data.RestaurantSectionHeader
import com.library.zomato.ordering.restaurant.data.RestaurantSectionModel
import com.library.zomato.ordering.restaurant.data.RestaurantSectionMultipleItemData
import com.library.zomato.ordering.restaurant.data.RestaurantSectionSingleItemData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.TextSizeData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class SectionItemMapper {
    companion object {
        /**
         * Appends to items instead of returning a list, so several sections can fill one list;
         * existing entries are left in place.
         */
        fun mapSections(sectionModel: RestaurantSectionModel, items: MutableList<UniversalRvData>) {
            val converter = RestaurantSectionCurator.RvBuilder

            // Matching is on exact strings, and the when has no else branch, so any other
            // sectionType leaves items unchanged.
            when (sectionModel.sectionType) {
                "RES_TEXT_MENU" -> {
                    // A failed safe cast passes null to buildTextMenu; the TextMenuItem type
                    // argument is not checked at runtime.
                    sectionModel.sectionItems?.forEach { sectionItem ->
                        items.addAll(converter.buildTextMenu(sectionItem as? RestaurantSectionMultipleItemData<TextMenuItem>, false))
                    }
                }

                "RES_BRUNCH",
                "RES_BUFFET" -> {
                    // Each section item adds one ParagraphVRData even when it is not
                    // ParagraphData; in that case its texts and background are all null.
                    sectionModel.sectionItems?.forEach { sectionItem ->
                        val paraData = (sectionItem as? ParagraphData)
                        // Title and subtitle carry the primary and secondary text color
                        // attributes, while the description is built from its text alone.
                        val titleData = TextDataExtended(
                            paraData?.title,
                            android.R.attr.textColorPrimary
                        )
                        val subtitleData = TextDataExtended(
                            paraData?.subtitle,
                            android.R.attr.textColorSecondary
                        )
                        val descriptionData = TextDataExtended(paraData?.description)
                        val bgColor = paraData?.bgColor
                        val layoutConfig = LayoutConfigData()
                        items.add(
                            ParagraphVRData(
                                titleData,
                                subtitleData,
                                descriptionData,
                                bgColor,
                                layoutConfig
                            )
                        )
                    }

                    // Description of the brunch action, shown below the paragraphs
                    (sectionModel.header as? RestaurantSectionHeader)?.let { header ->
                        val accessory = header.disclosure
                        val clickAction = accessory?.clickAction
                        // The description is added only when the header's disclosure click action
                        // carries BrunchActionData; any null link or other action type skips it.
                        val bd = clickAction?.actionData as? BrunchActionData
                        bd?.description?.let { textItemData ->
                            val text = TextData(
                                textItemData.text,
                                textItemData.color,
                                TextSizeData("regular", "300")
                            )
                            // Only start and end padding are set, both to the page-side spacing
                            // dimension.
                            val contentPadding = LayoutConfigData(
                                paddingStart = R.dimen.sushi_spacing_page_side,
                                paddingEnd = R.dimen.sushi_spacing_page_side
                            )
                            val zTextViewItemData = ZTextViewItemData(
                                text = text,
                                textColorAttr = android.R.attr.textColorPrimary,
                                layoutConfigData = contentPadding
                            )
                            items.add(ZTextViewItemRendererData(zTextViewItemData))
                        }
                    }
                }

                "RES_EVENTS" -> {
                    // Only single-item entries with event data add a row; a non-null data of
                    // another type makes the hard cast throw ClassCastException.
                    sectionModel.sectionItems?.forEach { sectionItem ->
                        (sectionItem as? RestaurantSectionSingleItemData<*>)?.let { item ->
                            (item.data as RestaurantEventItemData?)?.let {
                                items.add(
                                    RestaurantEventItemRendererData(it)
                                )
                            }
                        }
                    }
                }

                "RES_DAILY_MENU" -> {
                    sectionModel.sectionItems?.forEach { sectionItem ->
                        val item = sectionItem as? RestaurantSectionSingleItemData<*>
                        // Non-single entries and null data reach buildDailyMenu as null, and
                        // whatever list the builder returns is appended whole.
                        items.addAll(converter.buildDailyMenu(item?.data as DailyMenuItem?, false))
                    }
                }

                "RES_POSTS" -> {
                    // Post sections mix item kinds, told apart by the item's type string; types
                    // other than title-tags-date and paragraph are skipped.
                    sectionModel.sectionItems?.forEach { sectionItem ->
                        if (sectionItem.type == BaseRestaurantSectionItemData.SectionItemTypes.TITLE_TAGS_DATE.type) {
                            // A title-tags-date item that is not single-item data gives null here,
                            // and a post row is still added with it.
                            val data =
                                (sectionItem as? RestaurantSectionSingleItemData<*>)?.data as RestaurantPostItemData?
                            items.add(RestaurantPostItemRendererData(data))
                        } else if (sectionItem.type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_PARAGRAPH.type) {
                            (sectionItem as ParagraphData).let { paragraphData ->
                                val titleData = TextDataExtended(
                                    paragraphData.title,
                                    android.R.attr.textColorPrimary
                                )
                                // Built as in the brunch branch, but the hard cast above throws
                                // ClassCastException if a paragraph-typed item is not
                                // ParagraphData.
                                val subtitleData = TextDataExtended(
                                    paragraphData.subtitle,
                                    android.R.attr.textColorSecondary
                                )
                                val descriptionData = TextDataExtended(paragraphData.description)
                                val bgColor = paragraphData.bgColor
                                val layoutConfig = LayoutConfigData()
                                items.add(
                                    ParagraphVRData(
                                        titleData,
                                        subtitleData,
                                        descriptionData,
                                        bgColor,
                                        layoutConfig
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
