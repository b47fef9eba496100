/*
 * Captures TooltipActionData as the Type that resolveType returns for "tooltip".
 */
package com.application.zomato.app.uikit

import com.application.zomato.newRestaurant.models.data.v14.action.TooltipActionData
import com.google.gson.reflect.TypeToken

class TooltipActionTypeToken : TypeToken<TooltipActionData?>()
