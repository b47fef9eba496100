/*
 * Holds the content and styling for one optional info card, which ZDealsOptionalInfo.setData
 * reads. It is a list item with its own spacing setting.
 */
package com.application.zomato.deals.dealsListing.view.snippets

import com.application.zomato.deals.dealsCart.data.DismissableSection
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * isDismissable defaults to true, so the cross button shows unless the data turns it off.
 */
class ZDealsOptionalInfoData(
    val networkData: DismissableSection? = null,
    val bgColor: ZColorData? = null,
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val isDismissable: Boolean = true,
    val layoutConfigData: LayoutConfigData = LayoutConfigData(),
    override val spacingConfiguration: SpacingConfiguration? = null
): UniversalRvData , SpacingConfigurationHolder
