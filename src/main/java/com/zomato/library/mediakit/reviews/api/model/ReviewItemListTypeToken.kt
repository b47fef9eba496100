package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.reflect.TypeToken

/**
 * [TypeToken] for a list of [ReviewSectionItem]
 * */
class ReviewItemListTypeToken : TypeToken<List<ReviewSectionItem>>()
