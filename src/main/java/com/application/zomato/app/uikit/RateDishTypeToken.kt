/*
 * Captures RateDishAction as the Type that resolveType returns for "rate_dish".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.data.interactions.RateDishAction

class RateDishTypeToken : TypeToken<RateDishAction?>()
