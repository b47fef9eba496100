/*
 * Carries the content for ZDealTicket: the header, two ticket cards, footer labels and button,
 * each optional, plus list spacing.
 */
package com.application.zomato.deals.dealsListing.view.snippets

import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketCardDataType3
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketInfoHeaderData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * When a property is null, ZDealTicket hides the matching section; spacing has no default here.
 */
class ZDealTicketData(
    var ticketInfoHeaderData: ZLTicketInfoHeaderData? = null,
    var titleData: ZLTicketCardDataType3? = null,
    var subtitleData: ZLTicketCardDataType3? = null,
    var footerComposite: ZDealCompositeLabelSnippetData? = null,
    var button: ButtonData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null
): SpacingConfigurationHolder, UniversalRvData
