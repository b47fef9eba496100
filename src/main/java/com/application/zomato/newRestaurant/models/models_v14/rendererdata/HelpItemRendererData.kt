/*
 * Wraps a HelpItemData as a UniversalRvData list item whose data can be reassigned.
 */
package com.application.zomato.newRestaurant.models.models_v14.rendererdata

import com.application.zomato.newRestaurant.models.models_v14.HelpItemData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class HelpItemRendererData(var helpItemData: HelpItemData) : UniversalRvData
