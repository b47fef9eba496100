package com.application.zomato.newRestaurant.viewmodel

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Mutable list row holding a cost line, an info line and tooltip text, each optional.
 */
class CostDataHolder(var costText : String? = null, var infoText: String? = null, var cftToolTipText: String? = null):UniversalRvData
