/*
 * A Runnable that starts the given animation on the progress bar, so the start can be posted and
 * later removed by reference.
 */
package com.library.zomato.ordering.menucart.gold.views

import android.widget.ProgressBar
import com.zomato.ui.android.animation.ProgressBarAnimation

internal class UnlockAnimationStarter(
    private val progressBar: ProgressBar,
    private val animation: ProgressBarAnimation
) : Runnable {
    override fun run() {
        progressBar.startAnimation(animation)
    }
}
