/*
 * Captures BrunchActionData, which resolveType returns for "next_page_data_brunch".
 */
package com.application.zomato.app.uikit

import com.application.zomato.newRestaurant.models.data.v14.action.BrunchActionData
import com.google.gson.reflect.TypeToken

class BrunchActionTypeToken : TypeToken<BrunchActionData?>()
