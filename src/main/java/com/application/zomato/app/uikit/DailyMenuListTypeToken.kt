/*
 * Captures a List of DailyMenuItem, so "next_page_data_daily_menu" deserializes into a list.
 */
package com.application.zomato.app.uikit

import com.application.zomato.newRestaurant.models.data.v14.DailyMenuItem
import com.google.gson.reflect.TypeToken

class DailyMenuListTypeToken : TypeToken<List<DailyMenuItem?>?>()
