/*
 * View-side model of a deal card that combines an image, texts, vertical subtitle strings, two
 * buttons, a composite footer and background colors, plus optional network data and spacing.
 * Unlike the other models here, its own properties have no Gson annotations, though it inherits
 * the annotated fields of BaseSnippetData.
 */
package com.zomato.ui.lib.organisms.snippets.deals.type1

import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * button holds the two-text variant while button2 is a plain ButtonData; only networkDealData and
 * spacingConfiguration are read-only.
 */
class ZDealCardDataType1(
    val networkDealData: DealsCardNetworkData? = null,

    var image: ZImageData? = null,
    var title: ZTextData? = null,
    var description: ZTextData? = null,
    var subtitle1: ZTextData? = null,
    var verticalSubtitles: List<String>? = null,
    var button2: ButtonData? = null,
    var button: TwoTextButtonData? = null,
    var footerCompositeText: CompositeTextLabel? = null,
    var bgColorFooter: ZColorData? = null,
    var bgColorSubtitle1: ZColorData? = null,

    override val spacingConfiguration: SpacingConfiguration? = null

) : BaseSnippetData(), SpacingConfigurationHolder, UniversalRvData
