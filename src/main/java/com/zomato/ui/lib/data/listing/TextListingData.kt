/*
 * Row model for a universal recycler-view list: a title, an icon and a tap action, all nullable,
 * with optional spacing exposed through SpacingConfigurationHolder.
 */
package com.zomato.ui.lib.data.listing

import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Unlike the image models, it is neither Serializable nor Gson-annotated.
 */
data class TextListingData(
    val title: TextData?,
    val icon: IconData?,
    val actionItemData: ActionItemData?,
    override val spacingConfiguration: SpacingConfiguration? = null
) :
    SpacingConfigurationHolder, UniversalRvData
