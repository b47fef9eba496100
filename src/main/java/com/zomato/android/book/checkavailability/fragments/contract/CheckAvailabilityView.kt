/*
 * Activity-result view that can also clear its selection and report whether anything has changed.
 */
package com.zomato.android.book.checkavailability.fragments.contract

interface CheckAvailabilityView : ActivityResultView {
    fun clearSelection()

    fun hasChanges(): Boolean
}
