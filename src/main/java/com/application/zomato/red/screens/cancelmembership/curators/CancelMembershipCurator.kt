/*
 * Turns one server-sent cancel-membership section into the UniversalRvData items that a universal
 * recycler view renders. buildSections checks the section's subtype and hands it to a private
 * builder for that type. Each builder reads nullable fields and skips any that are absent, so a
 * sparse section gives a shorter list or an item with unset fields. The curator keeps no state, so
 * calls do not depend on each other or on their order.
 */
package com.application.zomato.red.screens.cancelmembership.curators

import com.application.zomato.R
import com.application.zomato.red.screens.cancelmembership.data.CancelMembershipBannerSection
import com.application.zomato.red.screens.cancelmembership.data.CancelMembershipPageHeaderSection
import com.application.zomato.red.screens.cancelmembership.data.CancelMembershipRefundInfoSection
import com.application.zomato.red.screens.cancelmembership.data.CancelMembershipSection
import com.application.zomato.red.screens.cancelmembership.data.RedMembershipImproveExperienceSection
import com.application.zomato.red.screens.cancelmembership.snippets.GoldRefundInfoSnippetBody
import com.application.zomato.red.screens.cancelmembership.snippets.GoldRefundInfoSnippetData
import com.application.zomato.red.screens.cancelmembership.snippets.GoldRefundInfoSnippetHead
import com.application.zomato.red.screens.cancelmembership.snippets.MemberRefundHeaderData
import com.zomato.ui.android.recyclerViews.universalRV.models.ActionButtonData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class CancelMembershipCurator {
    /**
     * Returns a new list on each call. A section that matches none of the four branches produces
     * an empty list. Each branch adds either one item or the list its builder returns.
     */
    fun buildSections(data: CancelMembershipSection): List<UniversalRvData> {
        val items = mutableListOf<UniversalRvData>()
        when (data) {
            is CancelMembershipPageHeaderSection -> {
                items += buildPageHeader(data)
            }

            is CancelMembershipBannerSection -> {
                // The banner is already a UniversalRvData, so it is added unchanged. A null banner
                // leaves the list empty.
                data.bannerData?.let { banner ->
                    items += banner
                }
            }

            is CancelMembershipRefundInfoSection -> {
                items += buildRefundInfoSection(data)
            }

            is RedMembershipImproveExperienceSection -> {
                items += buildImproveExperienceItems(data)
            }
        }
        return items
    }

    /**
     * Public helper that wraps one text in renderer data. textSize is passed as the first argument
     * of ZTextData.create, and color is passed as colorResId.
     */
    fun buildTextItem(textSize : Int, text: TextData, color : Int) : ZTextViewItemRendererData {
        return ZTextViewItemRendererData(
            ZTextViewItemData(
                ZTextData.Companion.create(
                    textSize,
                    text,
                    colorResId = color
                )
            )
        )
    }

    /**
     * Items come in a fixed order: the title at 25 in sushi_black, then the subtitle at 22 in
     * sushi_grey_500, then one button per action item in list order. Any null part is skipped. For
     * example, a null title with two action items gives a subtitle followed by two buttons.
     */
    private fun buildImproveExperienceItems(section: RedMembershipImproveExperienceSection): List<UniversalRvData> {
        return mutableListOf<UniversalRvData>().also { list ->
            section.title?.let {
                list += buildTextItem(25, it, R.color.sushi_black)
            }
            section.subtitle?.let {
                list += buildTextItem(22, it, R.color.sushi_grey_500)
            }
            // Only the item's text and click action reach the button. The other positional
            // arguments are null, and the CTA icon is turned off.
            section.actionItems?.forEach { item ->
                list.add(ActionButtonData(
                    null,
                    null,
                    item.text,
                    null,
                    null,
                    null,
                    null,
                    clickAction = item.clickAction,
                    shouldShowCtaIcon = false
                ).apply {
                    // The tracking list is not a constructor argument, so it is set inside apply
                    // after the button is built.
                    trackingDataList = item.trackingDataList
                })
            }
        }
    }

    /**
     * A header item is always returned, even when title or subtitle is null; both are passed
     * straight to ZTextData.create. A null size falls back to type 2.
     */
    private fun buildPageHeader(section: CancelMembershipPageHeaderSection): UniversalRvData {
        return MemberRefundHeaderData(
            title = ZTextData.Companion.create(25, section.title),
            subTitle = ZTextData.Companion.create(22, section.subtitle),
            imageData = section.image,
            type = section.size ?: 2
        )
    }

    /**
     * head and body are built only when the section has them. Inside each, only the non-null texts
     * are set, and the rest keep the snippet classes' defaults. For example, a body with only a
     * title gets that title at 39 in sushi_black, and its pretitle, subtitle and button stay
     * unset.
     */
    private fun buildRefundInfoSection(section: CancelMembershipRefundInfoSection): UniversalRvData {
        return GoldRefundInfoSnippetData().apply {
            section.head?.let { head ->
                this.head = GoldRefundInfoSnippetHead().apply {
                    head.title?.let {
                        title = ZTextData.Companion.create(
                            24,
                            it,
                            colorResId = R.color.sushi_black
                        )
                    }
                    head.subtitle?.let {
                        subTitle = ZTextData.Companion.create(
                            11,
                            it,
                            colorResId = R.color.sushi_grey_700
                        )
                    }
                }
            }

            section.body?.let { body ->
                this.body = GoldRefundInfoSnippetBody().apply {
                    body.preTitle?.let {
                        pretitle = ZTextData.Companion.create(
                            22,
                            it,
                            colorResId = R.color.sushi_grey_700
                        )
                    }
                    body.title?.let {
                        title = ZTextData.Companion.create(
                            39,
                            it,
                            colorResId = R.color.sushi_black
                        )
                    }
                    body.subtitle?.let {
                        subtitle = ZTextData.Companion.create(
                            22,
                            it,
                            colorResId = R.color.sushi_grey_700
                        )
                    }
                    body.button?.let {
                        button = it
                    }
                }
            }
            // Both colours are set even when head and body are null. sushi_yellow_100 and
            // sushi_yellow_500 are passed as the default colour resources.
            bgColor = ZColorData.create(section.bgColor, defaultColorRes = R.color.sushi_yellow_100)
            strokeColor = ZColorData.create(section.borderColorData, defaultColorRes = R.color.sushi_yellow_500)
        }
    }
}
