/*
 * Captures ZomatoPayGoldRatingActionData, the Type that resolveType returns for the key
 * "gold_rating".
 */
package com.application.zomato.app.uikit

import com.application.zomato.zomatoPay.success.models.ZomatoPayGoldRatingActionData
import com.google.gson.reflect.TypeToken

class ZomatoPayGoldRatingTypeToken : TypeToken<ZomatoPayGoldRatingActionData?>()
