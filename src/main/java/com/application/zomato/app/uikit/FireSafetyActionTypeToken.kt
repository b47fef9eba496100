/*
 * Captures FireSafetyActionData, the Type that resolveType returns for
 * "next_page_data_fire_safety".
 */
package com.application.zomato.app.uikit

import com.application.zomato.newRestaurant.models.data.v14.action.FireSafetyActionData
import com.google.gson.reflect.TypeToken

class FireSafetyActionTypeToken : TypeToken<FireSafetyActionData?>()
