/*
 * Display data for a third ticket card layout, with a title, a subtitle, an image, a button and a
 * background color, plus a nullable isSponsor flag.
 */
package com.application.zomato.zomaland.v2.zomalandSnippets

import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * titleMaxLine stays null unless it is set, and bgColor uses ColorData rather than the ZColorData
 * used by the other two card types.
 */
class ZLTicketCardDataType3(
    val type: String? = null,
    val isSponsor: Boolean? = null,
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val imageData: ZImageData? = null,
    val buttonData: ButtonData? = null,
    val bgColor: ColorData? = null,
    val titleMaxLine: Int? = null,
    override val spacingConfiguration: SpacingConfiguration? = null
) : BaseSnippetData(), SpacingConfigurationHolder, UniversalRvData
