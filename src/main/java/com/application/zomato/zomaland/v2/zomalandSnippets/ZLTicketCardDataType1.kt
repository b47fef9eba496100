/*
 * Holds the display data for one ticket card in a recycler list: an image, a title, five subtitle
 * texts, the QR code string and the ticket id. Unlike the other two card types, it extends
 * InteractiveBaseSnippetData and supplies clickAction through an override.
 */
package com.application.zomato.zomaland.v2.zomalandSnippets

import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Every property defaults to null, and spacingConfiguration is the override required by
 * SpacingConfigurationHolder.
 */
class ZLTicketCardDataType1(
    val imageData: ZImageData? = null,
    val ticketTitle: ZTextData? = null,
    val ticketSubtitle1: ZTextData? = null,
    val ticketSubtitle2: ZTextData? = null,
    val qrCodeData: String? = null,
    val ticketId: String? = null,
    val ticketSubtitle3: ZTextData? = null,
    val ticketSubtitle4: ZTextData? = null,
    val ticketSubtitle5: ZTextData? = null,
    override val clickAction: ActionItemData? = null,
    val type: String? = null,
    val bgColor: ZColorData? = null,
    override val spacingConfiguration: SpacingConfiguration? = null
) : InteractiveBaseSnippetData(), SpacingConfigurationHolder, UniversalRvData
