/*
 * Holds what a showcase dialog needs: view text, background bitmap, deeplink, and campaign id.
 */
package com.application.zomato.main.showcase

import android.graphics.Bitmap

/**
 * viewObject is the dialog library's own ShowcaseData type. It shares this class's simple name, so
 * it is fully qualified.
 */
class ShowcaseData(
    val viewObject: com.zomato.ui.android.dialogs.ShowcaseData,
    val bitmap: Bitmap,
    val deeplink: String,
    val campaignId: Int
)
