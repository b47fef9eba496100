/*
 * Captures RestaurantRatingSnippetData, the type CrystalJsonDeserializer builds from a
 * "res_rating_snippet" payload.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.data.snippets.resrating.RestaurantRatingSnippetData

internal class RestaurantRatingSnippetToken : TypeToken<RestaurantRatingSnippetData>()
