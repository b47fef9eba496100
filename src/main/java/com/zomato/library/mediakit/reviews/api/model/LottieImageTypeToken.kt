package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.reflect.TypeToken

/**
 * [TypeToken] for [LottieLargeImageData]
 * */
class LottieImageTypeToken : TypeToken<LottieLargeImageData>()
