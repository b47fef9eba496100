/*
 * Holds the display data for another ticket card variant: four text fields, a bottom-right
 * subtitle and a background color, all nullable with null defaults. Unlike ZLTicketCardDataType4
 * it has no icon, and it exposes its list spacing through spacingConfiguration.
 */
package com.application.zomato.zomaland.v2.zomalandSnippets

import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ZLTicketCardDataType5(
        val title: ZTextData? = null,
        val subtitle: ZTextData? = null,
        val rightTitle: ZTextData? = null,
        val rightSubtitle: ZTextData? = null,
        val bottomRightSubtitle: ZTextData? = null,
        val backgroundColor: ColorData? = null,
        override val spacingConfiguration: SpacingConfiguration? = null
) : BaseSnippetData(), SpacingConfigurationHolder, UniversalRvData
