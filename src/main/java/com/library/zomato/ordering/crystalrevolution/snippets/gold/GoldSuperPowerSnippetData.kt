/*
 * Immutable model for the gold super-power snippet, holding the texts, an optional button and
 * share text that GoldSuperPowerViewHolder binds; spacing defaults to null.
 */
package com.library.zomato.ordering.crystalrevolution.snippets.gold

import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

open class GoldSuperPowerSnippetData(
    val title: ZTextData,
    val subTitle: ZTextData,
    val superCode: ZTextData,
    val superCodeCopy: ZTextData?,
    val codeUsage: ZTextData,
    val codeExpiry: ZTextData,
    val buttonData: ButtonData?,
    val superDisclaimer: ZTextData,
    val shareText: String?,
    override val spacingConfiguration: SpacingConfiguration? = null
) : SpacingConfigurationHolder, UniversalRvData
