/*
 * Captures RiderRatingSnippetData, the type CrystalJsonDeserializer builds from a
 * "rider_rating_snippet" payload.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.data.snippets.riderrating.RiderRatingSnippetData

internal class RiderRatingSnippetToken : TypeToken<RiderRatingSnippetData>()
