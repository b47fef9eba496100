/*
 * Declares one read-only Boolean that implementers expose to control auto-hiding.
 */
package com.zomato.ui.android.video.data

interface AutoHideControlsHolder {
    val autoHideControls : Boolean
}
