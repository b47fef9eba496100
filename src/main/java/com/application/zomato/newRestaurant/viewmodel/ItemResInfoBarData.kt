package com.application.zomato.newRestaurant.viewmodel

import com.application.zomato.newRestaurant.models.data.v14.UserActionButton
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * List row holding an optional list of user action buttons.
 */
data class ItemResInfoBarData(val buttons: List<UserActionButton>?) : UniversalRvData
