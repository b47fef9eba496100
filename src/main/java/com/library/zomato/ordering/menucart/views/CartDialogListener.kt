/*
 * Closes a custom dialog from either button: positive dismisses it, negative cancels it.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.android.dialogs.CustomDialog

class CartDialogListener : CustomDialog.DialogListener {
    override fun onPositive(zCustomDialog: CustomDialog) {
        zCustomDialog.dismiss()
    }

    override fun onNegative(zCustomDialog: CustomDialog) {
        zCustomDialog.cancel()
    }
}
