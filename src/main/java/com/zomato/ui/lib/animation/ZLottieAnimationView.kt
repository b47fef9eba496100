/*
 * Loads a Lottie composition from a URL and applies it when it arrives. The pending task is kept
 * so that a later URL can detach the shared success listener from it. A request that finishes
 * after a newer call has started is therefore never applied.
 */
package com.zomato.ui.lib.animation

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask

class ZLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    private var compositionTask: LottieTask<LottieComposition>? = null

    private val successListener = object : LottieListener<LottieComposition> {
        override fun onResult(composition: LottieComposition) {
            setComposition(composition)
        }
    }

    private fun detachListener() {
        compositionTask?.removeListener(successListener)
    }

    override fun setAnimationFromUrl(url: String?) {
        // Detaching first stops a slower, earlier request from overwriting the composition for
        // this newer URL.
        detachListener()
        compositionTask = LottieCompositionFactory.fromUrl(context, url).addListener(successListener).addFailureListener(object : LottieListener<Throwable> {
            override fun onResult(throwable: Throwable) {
                compositionTask = null
                Log.e("LOTTIE", "Failed to load from url = $url")
            }
        })
    }
}
