package com.application.zomato.zomatoPay.cartPage.data

import com.zomato.ui.android.dialogs.CustomDialog

/**
 * A message the cart asks its screen to show in a dialog: the subtitle is shown as the negative
 * button's text, and the dialog can be cancelled only when enabled is true. Without a listener the
 * positive button only dismisses it.
 */
class ZomatoPayCartInfoDialog(
    val title: String? = null,
    val message: String? = null,
    val subtitle: String? = null,
    val positiveText: String? = null,
    val enabled: Boolean = true,
    val listener: CustomDialog.DialogListener? = null
)
