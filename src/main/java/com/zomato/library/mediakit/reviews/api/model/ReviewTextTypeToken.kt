package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.reflect.TypeToken

/**
 * [TypeToken] for [ReviewTextSectionItemData]
 * */
class ReviewTextTypeToken : TypeToken<ReviewTextSectionItemData>()
