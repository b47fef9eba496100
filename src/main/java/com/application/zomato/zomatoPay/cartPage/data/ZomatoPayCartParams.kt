/*
 * Bundles the text, image, enabled flag and optional dialog listener for one cart action, with no
 * defaults.
 */
package com.application.zomato.zomatoPay.cartPage.data

import com.zomato.ui.android.dialogs.CustomDialog

class ZomatoPayCartParams(
    val title: String?,
    val subtitle: String?,
    val buttonText: String?,
    val imageUrl: String?,
    val action: CustomDialog.DialogListener?,
    val enabled: Boolean
)
