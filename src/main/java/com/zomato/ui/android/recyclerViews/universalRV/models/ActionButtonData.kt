/*
 * Holds the content of one action-button row in a universal list: image, CTA icon, title,
 * subtitle, deeplink, color strings and a tracking string, plus a click action, spacing and a
 * background ColorData. It reports the fixed view type 1050.
 */
package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker2
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Every constructor argument has a default, so any subset can be given by name. shouldShowCtaIcon
 * is the only non-nullable one and starts as true. bgColor is a var, so it can be replaced after
 * construction.
 */
class ActionButtonData(
    val image: String? = null,
    val ctaIcon: String? = null,
    val title: String? = null,
    val deeplink: String? = null,
    val backgroundColor: String? = null,
    val ctaIconColor: String? = null,
    val trackingData: String? = null,
    override val spacingConfiguration: SpacingConfiguration? = null,
    override var bgColor: ColorData? = null,
    override val clickAction: ActionItemData? = null,
    val subtitle: String? = null,
    val shouldShowCtaIcon: Boolean = true
) : InteractiveBaseSnippetData(), RvItem, BgColorHolder, SpanMarker2, SpacingConfigurationHolder, UniversalRvData {

    // View type of this item in the adapter
    override fun getType() = 1050
}
