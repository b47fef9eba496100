/*
 * Holds the single text shown by a timeline header, nullable and null by default, with the spacing
 * used when it appears as a recycler list item.
 */
package com.application.zomato.zomaland.v2.zomalandSnippets

import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ZLTicketTimelineHeaderData(
        val timelineHeader: ZTextData? = null,
        override val spacingConfiguration: SpacingConfiguration? = null
) : BaseSnippetData(), SpacingConfigurationHolder, UniversalRvData
