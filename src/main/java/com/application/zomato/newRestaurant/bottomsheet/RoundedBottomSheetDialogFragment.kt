/*
 * Base bottom sheet fragment whose dialog is a BottomSheetDialog styled with dialogTheme.
 * Subclasses can override dialogTheme, and the value is read each time a dialog is created.
 */
package com.application.zomato.newRestaurant.bottomsheet

import android.app.Dialog
import android.os.Bundle
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment

open class RoundedBottomSheetDialogFragment : BaseBottomSheetProviderFragment() {

    open val dialogTheme: Int
    get() = R.style.BottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), dialogTheme)

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
