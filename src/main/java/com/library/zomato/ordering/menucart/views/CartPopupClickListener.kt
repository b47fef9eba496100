/*
 * On a popup button click, closes the alert dialog 200 ms later, posted through the given view's
 * message queue.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.appcompat.app.AlertDialog

class CartPopupClickListener(private val view: View, private val dialog: AlertDialog) : CartPopupViewHolder.ButtonClickListener {
    override fun onButtonClick() {
        view.postDelayed({ dialog.dismiss() }, 200)
    }

}
