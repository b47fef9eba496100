/*
 * View contract for fragments: toggle progress, show a message by resource id, go back, and start
 * activities for a result.
 */
package com.zomato.android.book.checkavailability.fragments.contract

import android.content.Intent

interface BaseFragmentView {
    fun setProgressVisible(visible: Boolean)

    fun showMessage(messageRes: Int)

    fun navigateBack()

    fun startActivityForResult(intent: Intent, requestCode: Int)
}
