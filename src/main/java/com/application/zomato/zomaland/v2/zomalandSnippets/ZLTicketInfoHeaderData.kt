/*
 * Holds the data for a ticket info header: a type string, an icon, a title and a background color,
 * plus a paymentSuccess flag that is nullable but defaults to false rather than null; spacing
 * comes from spacingConfiguration.
 */
package com.application.zomato.zomaland.v2.zomalandSnippets

import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ZLTicketInfoHeaderData(
        val type: String? = null,
        val iconData: IconData? = null,
        val title: ZTextData? = null,
        val bgColor: ColorData? = null,
        val paymentSuccess: Boolean? = false,
        override val spacingConfiguration: SpacingConfiguration? = null
) : BaseSnippetData(), SpacingConfigurationHolder, UniversalRvData
