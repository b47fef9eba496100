/*
 * Gives the Gson type ReviewHeadingItemData for MEDIA section data.
 */
package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.reflect.TypeToken

class MediaTypeToken : TypeToken<ReviewHeadingItemData>()
