package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.reflect.TypeToken

/**
 * [TypeToken] for [LabelData]
 * */
class LabelTypeToken : TypeToken<LabelData>()
