/*
 * Runnable that plays a short scale-with-easing bounce on whatever view the shared reference holds
 * at run time, not at construction.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.zomato.ui.android.animation.BounceAnimator
import kotlin.jvm.internal.Ref

class BounceRunnable(private val dt: Ref.ObjectRef<View?>) : Runnable {
    override fun run() {
        BounceAnimator.getInstance(null).scaleWithEasing(dt.element, 200, 0.85f, 0.1f, 0.05f)
    }
}
