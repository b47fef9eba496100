/*
 * Static binding helpers for ZButton and IsdEditText that skip work on null input; @JvmStatic
 * exposes them as plain static methods to Java callers.
 */
package com.application.zomato.foodatwork.utils

import com.zomato.ui.android.mvvm.viewmodel.ViewBindings
import com.zomato.ui.android.nitro.editText.IsdEditText
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.data.button.ButtonData

open class FoodAtWorkViewBindings: ViewBindings() {

    companion object {
        @Suppress("ACCIDENTAL_OVERRIDE")
        @JvmStatic
        fun setButtonData(button: ZButton, buttonData: ButtonData?) {
            // A null ButtonData leaves the button's current state untouched.
            if (buttonData != null) button.bind(buttonData)
        }

        @JvmStatic
        fun setButtonCornerRadius(button: ZButton, cornerRadius: Float) {
            // The radius is truncated, not rounded, so 8.9f becomes 8.
            button.setCornerRadius(cornerRadius.toInt())
        }


        @JvmStatic
        fun setIsdSelection(editText: IsdEditText?, selectedInfo: Pair<Int, String>) {
            // A null edit text is ignored; the pair's first and second values go straight to
            // setCountry.
            editText?.setCountry(selectedInfo.first, selectedInfo.second, true)
        }
    }
}
