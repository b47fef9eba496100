/*
 * Carries the content of one details card in a recycler list: title, subtitle, tag, image,
 * background colour and spacing. Only bgColor has no default, so every caller must pass it, even
 * as null. It is also the only mutable field, so the colour can change after creation.
 */
package com.application.zomato.zomatoPay.cartPage.view.snippets.zomatoPayDetailsCard

import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTagData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ZomatoPayDetailsCardData(
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val tag: ZTagData? = null,
    override var bgColor: ColorData?,
    val image: ZImageData? = null,
    override val spacingConfiguration: SpacingConfiguration? = null,
) : BgColorHolder, SpacingConfigurationHolder, UniversalRvData
