/*
 * Describes one Lottie animation list item: play and repeat settings, a background colour, and
 * several alternative animation sources. The renderer uses the first non-null source, checking
 * them in field order from rawRes to url.
 */
package com.application.zomato.deals.dealsListing.view.snippets

import android.animation.ValueAnimator
import com.airbnb.lottie.parser.moshi.JsonReader
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ZLottieAnimationData(
    val autoPlay: Boolean = true,
    val loop: Boolean = true,
    val repeatMode: Int = ValueAnimator.RESTART,
    val rawRes :Int? = null,
    val assetName:String? = null,
    val jsonString:String? = null,
    val cacheKey:String? = null,
    val reader: JsonReader? = null,
    val url:String?=null,
    override var bgColor: ColorData? = null,
): UniversalRvData , BgColorHolder
