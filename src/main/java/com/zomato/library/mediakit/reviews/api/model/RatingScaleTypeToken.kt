/*
 * Gives the Gson type RatingPageItemData for RATING_SCALE section data.
 */
package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.reflect.TypeToken

class RatingScaleTypeToken : TypeToken<RatingPageItemData>()
