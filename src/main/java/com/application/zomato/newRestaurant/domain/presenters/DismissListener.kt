/*
 * Handles both dialog buttons the same way: either one only dismisses the dialog it came from.
 */
package com.application.zomato.newRestaurant.domain.presenters

import com.zomato.ui.android.dialogs.CustomDialog

internal class DismissListener : CustomDialog.DialogListener {
    override fun onPositive(zCustomDialog: CustomDialog) {
        zCustomDialog.dismiss()
    }

    override fun onNegative(zCustomDialog: CustomDialog) {
        zCustomDialog.dismiss()
    }
}
