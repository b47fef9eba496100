/*
 * Extends the base fragment view with activity-result handling and a call that finishes the
 * hosting screen.
 */
package com.zomato.android.book.checkavailability.fragments.contract

import android.content.Intent

interface ActivityResultView : BaseFragmentView {
    fun handleActivityResult(requestCode: Int, data: Intent?)

    fun finishScreen()
}
