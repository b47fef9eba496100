/*
 * Row model for a universal recycler-view list, pairing a nullable title with a tag and a tap
 * action and optional spacing.
 */
package com.zomato.ui.lib.data.listing

import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Differs from TextListingData only in holding a TagData in place of an IconData;
 * spacingConfiguration defaults to null.
 */
data class TextTagItemData constructor(
    val title: TextData?,
    val tag: TagData?,
    val actionItemData: ActionItemData?,
    override val spacingConfiguration: SpacingConfiguration? = null
) :
    SpacingConfigurationHolder, UniversalRvData
