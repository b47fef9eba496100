/*
 * Holds one rating row for the list: a title, a click action, the lowest accepted rating, the
 * current rating, whether the bar is editable, and spacing.
 */
package com.application.zomato.zomatoPay.success.viewRenderer

import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * rating is a var so the rating view can write the user's choice back into the same item. editable
 * has no default and must always be passed.
 */
class ZomatoPayRatingData(
    val title: ZTextData? = null,
    val clickAction: ActionItemData? = null,
    val minRating: Int? = null,
    var rating: Int? = null,
    val editable: Boolean,
    override val spacingConfiguration: SpacingConfiguration? = null
) : UniversalRvData, SpacingConfigurationHolder
