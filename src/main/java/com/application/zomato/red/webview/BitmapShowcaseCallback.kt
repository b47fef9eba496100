/*
 * Hands a banner bitmap, which may be null, to the owning fragment so it shows the showcase dialog
 * built from dialogData.
 */
package com.application.zomato.red.webview

import android.graphics.Bitmap
import com.application.zomato.red.image.BitmapCallback
import com.zomato.ui.android.dialogs.ShowcaseData
import com.zomato.zdatakit.restaurantModals.Showcase

internal class BitmapShowcaseCallback(
    private val dialogData: ShowcaseData,
    private val fragment: GoldWebViewFragment,
    private val showcase: Showcase
) : BitmapCallback {

    override fun onBitmapLoaded(bitmap: Bitmap?) {
        fragment.showBitmapDialog(bitmap, dialogData)
    }
}
