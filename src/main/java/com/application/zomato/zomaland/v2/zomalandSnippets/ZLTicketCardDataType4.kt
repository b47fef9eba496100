/*
 * Holds the display data for one ticket card variant: title, subtitle, right title, right subtitle
 * and an icon, all nullable and null by default. As UniversalRvData it can be a recycler list
 * item, with spacing taken from spacingConfiguration.
 */
package com.application.zomato.zomaland.v2.zomalandSnippets

import com.zomato.ui.lib.data.text.ZIconData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ZLTicketCardDataType4(
        val title: ZTextData? = null,
        val subtitle: ZTextData? = null,
        val rightTitle: ZTextData? = null,
        val rightSubtitle: ZTextData? = null,
        val iconData: ZIconData? = null,
        override val spacingConfiguration: SpacingConfiguration? = null
) : BaseSnippetData(), SpacingConfigurationHolder, UniversalRvData
