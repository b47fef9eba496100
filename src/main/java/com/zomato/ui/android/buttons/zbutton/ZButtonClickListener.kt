/*
 * Callback for a tapped ZButton row; it receives that row's view data.
 */
package com.zomato.ui.android.buttons.zbutton

interface ZButtonClickListener {
    fun onZButtonClick(data: ZButtonViewData?)
}
