/*
 * Display data for a second ticket card layout, with a title, five subtitles, a QR code string and
 * a background color. It extends the plain BaseSnippetData, so unlike ZLTicketCardDataType1 it has
 * no click action or ticket id.
 */
package com.application.zomato.zomaland.v2.zomalandSnippets

import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ZLTicketCardDataType2(
    val type: String? = null,
    val title: ZTextData? = null,
    val subtitle1: ZTextData? = null,
    val subtitle2: ZTextData? = null,
    val subtitle3: ZTextData? = null,
    val subtitle4: ZTextData? = null,
    val subtitle5: ZTextData? = null,
    val qrCode: String? = null,
    val bgColor: ZColorData? = null,
    override val spacingConfiguration: SpacingConfiguration? = null
) : BaseSnippetData(), SpacingConfigurationHolder, UniversalRvData
