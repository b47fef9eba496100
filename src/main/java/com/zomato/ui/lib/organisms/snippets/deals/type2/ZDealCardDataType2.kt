/*
 * Holds the content of a type-2 deal card: an image, a title, a description and two composite
 * subtitles, each giving up to two labels for ZDealCardType2's four subtitle rows. It also carries
 * spacing settings, and the class can be used as an item in a universal recycler list.
 */
package com.zomato.ui.lib.organisms.snippets.deals.type2

import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.deals.type1.CompositeTextLabel
import com.zomato.ui.lib.organisms.snippets.deals.type1.DealsCardNetworkData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ZDealCardDataType2(
        val networkDealData: DealsCardNetworkData? = null,
        var image: ZImageData? = null,
        var title: ZTextData? = null,
        var description: ZTextData? = null,
        var compositeSubtitle1: CompositeTextLabel? = null,
        var compositeSubtitle2: CompositeTextLabel? = null,
        override val spacingConfiguration: SpacingConfiguration? = null) :
        BaseSnippetData(), SpacingConfigurationHolder, UniversalRvData
