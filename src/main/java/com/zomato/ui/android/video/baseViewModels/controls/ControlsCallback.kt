/*
 * Hooks a controls view offers for fading itself and flashing seek icons.
 */
package com.zomato.ui.android.video.baseViewModels.controls

interface ControlsCallback {
    fun fadeTo(alpha: Float)
    fun flashRewindIcon()
    fun flashForwardIcon()
}
