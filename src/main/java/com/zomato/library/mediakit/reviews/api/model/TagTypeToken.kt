package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.reflect.TypeToken

/**
 * [TypeToken] for [ReviewTagItemData]
 * */
class TagTypeToken : TypeToken<ReviewTagItemData>()
