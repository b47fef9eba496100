/*
 * Type token that makes Gson parse a card's data as gold data.
 */
package com.application.zomato.newRestaurant.models.models_v14.actionCardsData

import com.google.gson.reflect.TypeToken

class GoldTypeToken : TypeToken<GoldAdditionalActionCardData>()
