/*
 * List item model for the refund info snippet: optional head and body parts, background and stroke
 * colours that the view replaces with yellow defaults when null, and list spacing.
 */
package com.application.zomato.red.screens.cancelmembership.snippets

import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class GoldRefundInfoSnippetData(
    var head: GoldRefundInfoSnippetHead? = null,
    var body: GoldRefundInfoSnippetBody? = null,
    var bgColor: ZColorData? = null,
    var strokeColor: ZColorData? = null,
    override val spacingConfiguration: SpacingConfiguration? = null
) : SpacingConfigurationHolder, UniversalRvData
