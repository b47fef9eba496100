/*
 * Holds the labels for the composite label snippet, together with list spacing and background
 * colour, and supplies default spacing when none is passed.
 */
package com.application.zomato.deals.dealsListing.view.snippets

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.deals.type1.CompositeTextLabel
import com.zomato.ui.lib.organisms.snippets.deals.type1.CompositeTextLabelItem
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * ZDealCompositeLabelSnippet reads only labels from this class, and ZDealTicket passes an instance
 * of it to that view as the ticket footer.
 */
class ZDealCompositeLabelSnippetData(
    val networkData: CompositeTextLabel? = null,

    val labels: List<CompositeTextLabelItem>? = null,
    override val spacingConfiguration: SpacingConfiguration? = object : SpacingConfiguration {
        /**
         * Each getter looks up the dimension resource on every read: left and right use page-side
         * spacing, and bottom uses base spacing.
         */
        override val leftSpacing: Int
            get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        override val rightSpacing: Int
            get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        override val bottomSpacing: Int
            get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

    },
    override var bgColor: ColorData? = null
): BaseSnippetData(),BgColorHolder, SpacingConfigurationHolder, UniversalRvData
