/*
 * Captures DishRatingSnippetData, the type CrystalJsonDeserializer builds from a
 * "dish_rating_snippet" payload.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.data.snippets.dishrating.DishRatingSnippetData

internal class DishRatingSnippetToken : TypeToken<DishRatingSnippetData>()
