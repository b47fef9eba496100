package com.zomato.ui.lib.utils.rv.data

import com.zomato.ui.lib.R
import com.zomato.ui.lib.data.text.ZColorData

/*
This can be used by any screen to render complex recycler view item having universal rv data.
*/
class ComposableRvData(
    var listItems: List<UniversalRvData>?,
    var bgColor: ZColorData? = null,
    var strokeColor: ZColorData? = null,
    var strokeWidth: Int = R.dimen.sushi_spacing_femto,
    var radius: Int = R.dimen.sushi_spacing_femto,
    override val spacingConfiguration: SpacingConfiguration? = null
) : SpacingConfigurationHolder, UniversalRvData
