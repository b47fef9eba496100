/*
 * Holds the content for the basic header view: an optional title, subtitle and image, plus a click
 * action and spacing configuration that override members of the implemented types. Every field
 * defaults to null, so a no-argument instance binds no content.
 */
package com.zomato.ui.lib.organisms.snippets.resHeader.basic

import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ZResHeaderData(
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val image: ZImageData? = null,
    override val clickAction: ActionItemData? = null,
    override val spacingConfiguration: SpacingConfiguration? = null
): InteractiveBaseSnippetData(), SpacingConfigurationHolder, UniversalRvData
