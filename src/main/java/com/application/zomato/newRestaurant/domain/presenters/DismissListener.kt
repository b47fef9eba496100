package com.application.zomato.newRestaurant.domain.presenters

import com.zomato.ui.android.dialogs.ZCustomDialog

/**
 * Both buttons only close the dialog.
 */
internal class DismissListener : ZCustomDialog.DialogListener {
    override fun onPositive(zCustomDialog: ZCustomDialog) {
        zCustomDialog.dismiss()
    }

    override fun onNegative(zCustomDialog: ZCustomDialog) {
        zCustomDialog.dismiss()
    }
}
