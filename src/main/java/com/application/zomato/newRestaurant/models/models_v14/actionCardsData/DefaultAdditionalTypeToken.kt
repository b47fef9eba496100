/*
 * Type token that makes Gson parse an action card's data as the base type.
 */
package com.application.zomato.newRestaurant.models.models_v14.actionCardsData

import com.google.gson.reflect.TypeToken

class DefaultAdditionalTypeToken : TypeToken<BaseAdditionalActionCardData>()
