/*
 * Wraps a ZTextData as a list item. The text is fixed at construction, while spacingConfiguration,
 * isInactive and bgColor are mutable overrides for the implemented holder and marker interfaces,
 * defaulting to null, false and null.
 */
package com.zomato.ui.lib.data.text

import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker2
import com.zomato.ui.lib.utils.rv.data.RvItemMarker
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ZTextRvData(
    val textData: ZTextData,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var isInactive: Boolean = false,
    override var bgColor: ColorData? = null
): BgColorHolder,
    SpanMarker2,
    SpacingConfigurationHolder,
    UniversalRvData,
    RvItemMarker
