/*
 * Captures GoldPlanPageData, which resolveType returns for "open_gold_plan_page".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.menucart.gold.data.GoldPlanPageData

class GoldPlanPageTypeToken : TypeToken<GoldPlanPageData?>()
