package com.application.zomato.newRestaurant.viewmodel

import com.application.zomato.newRestaurant.models.data.v14.DeepLinkButtonData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * List row pairing an optional title with an optional list of deeplink buttons; either may be
 * null.
 */
class HorizontalDeeplinkButtonListData(val title: TextData?, val list: List<DeepLinkButtonData>?): UniversalRvData
