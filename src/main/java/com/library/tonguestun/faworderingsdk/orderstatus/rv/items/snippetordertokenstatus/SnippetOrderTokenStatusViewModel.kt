/*
 * Exposes the order token snippet's fields and visibilities to data binding. Each getter reads the
 * current item on every call. Whether the animated or the static image shows depends on the
 * animation flag and a non-empty image URL. The placeholder waits for animationComplete, which the
 * callback the renderer registers sets on the main thread.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetordertokenstatus

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.library.tonguestun.faworderingsdk.BR
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SingleItemViewModel

class SnippetOrderTokenStatusViewModel : SingleItemViewModel<SnippetOrderTokenStatusData>() {

    /**
     * Starts false, so the placeholder stays INVISIBLE (keeping its space) until the callback sets
     * it; nothing here sets it back.
     */
    var animationComplete: Boolean = false

    val tokenNo: String?
        get() = item?.tokenNo

    val statusImageUrl: String?
        get() = item?.orderStatusImageUrl

    val placedTime: String?
        get() = item?.orderPlacedTime

    /**
     * Visible only when the flag is true and the URL is non-empty; for example, a true flag with a
     * null URL gives GONE here.
     */
    val animationVisibility: Int
        get() = if (item?.isOrderStatusAnimation == true && !TextUtils.isEmpty(item?.orderStatusImageUrl)) View.VISIBLE else View.GONE

    /**
     * The exact opposite of animationVisibility, so at any moment exactly one of the two images is
     * shown.
     */
    val staticImageVisibility: Int
        get() = if (item?.isOrderStatusAnimation == true && !TextUtils.isEmpty(item?.orderStatusImageUrl)) View.GONE else View.VISIBLE

    val placeholderVisibility: Int
        get() = if (animationComplete) View.VISIBLE else View.INVISIBLE

    // Marks the animation as complete on the main thread and refreshes the placeholder binding
    val animationCallback: Animatable2Compat.AnimationCallback
        get() = object : Animatable2Compat.AnimationCallback() {
            private val handler = Handler(Looper.getMainLooper())
            override fun onAnimationEnd(drawable: Drawable) {
                handler.post {
                    animationComplete = true
                    // Only placeholderVisibility is announced, so other bound getters are not
                    // refreshed by this event.
                    notifyPropertyChanged(BR.placeholderVisibility)
                }
            }
        }
}
