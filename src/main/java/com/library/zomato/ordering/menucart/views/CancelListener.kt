/*
 * Forwards any cancellation of the dialog it is registered on to the given gold unlock view
 * holder's cancelUnlock.
 */
package com.library.zomato.ordering.menucart.views

import android.content.DialogInterface
import com.library.zomato.ordering.menucart.gold.views.GoldUnlockViewHolder

class CancelListener(private val holder: GoldUnlockViewHolder) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        holder.cancelUnlock()
    }
}
