/*
 * Companion-object helpers that push model values onto views: margins, padding, colors, icons,
 * text, button type, highlight state, stepper state and listeners. @JvmStatic exposes each one as
 * a static method to Java callers. The methods share no state and need no call order, and each
 * acts only on the view passed in. Most return without change when the view is null;
 * setStepperEnabled takes a non-null stepper.
 */
package com.library.tonguestun.faworderingsdk.aerobar

import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.organisms.ratings.SushiRatingBar
import com.zomato.ui.android.buttons.ZLinkButton
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.molecules.ZStepper
import com.zomato.ui.lib.molecules.ZTextInputField
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData

open class BindingAdapters : ViewBindings() {

    companion object {

        /**
         * Start and end margins are written to the left and right fields, not the relative ones.
         * Each null field keeps the current margin: with only topMargin = 8 and a current left
         * margin of 16, the result is left 16, top 8, and right and bottom unchanged. Views whose
         * layout params are not MarginLayoutParams are left alone.
         */
        @JvmStatic
        fun setMargins(view: View?, margin: MarginData) {
            if (view == null) return
            val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return

            val startMargin = margin.startMargin ?: lp.leftMargin
            val topMargin = margin.topMargin ?: lp.topMargin
            val endMargin = margin.endMargin ?: lp.rightMargin
            val bottomMargin = margin.bottomMargin ?: lp.bottomMargin

            lp.setMargins(startMargin, topMargin, endMargin, bottomMargin)
        }

        /**
         * Unlike setMargins, a null field or null data sets that side to 0 rather than keeping the
         * current padding, so PaddingData with only topPadding = 4 gives padding (0, 4, 0, 0).
         */
        @JvmStatic
        fun setPadding(view: View?, paddingData: PaddingData?) {
            view?.setPadding(
                paddingData?.startPadding ?: 0,
                paddingData?.topPadding ?: 0,
                paddingData?.endPadding ?: 0,
                paddingData?.bottomPadding ?: 0
            )
        }

        /**
         * A color that getColorFromData cannot resolve leaves the background unchanged.
         */
        @JvmStatic
        fun setBackgroundColor(view: View?, data: ColorData?) {
            view?.run {
                context.getColorFromData(data)?.let {
                    setBackgroundColor(it)
                }
            }
        }

        /**
         * Draws a white fill with a grey-200 stroke; a null radius gives square corners.
         */
        @JvmStatic
        fun setCornerRadius(view: View?, radius: Float?) {
            ViewUtils.setStrokedBackground(
                view,
                ResourceUtils.getColor(R.color.sushi_white),
                radius ?: 0f,
                ResourceUtils.getColor(R.color.sushi_grey_200)
            )
        }

        @JvmStatic
        fun setOnRatingChangeListener(bar: SushiRatingBar?, listener: SushiRatingBar.OnRatingChangeListener) {
            bar ?: return
            bar.setOnRatingChangeListener(listener)
        }

        @JvmStatic
        fun setLinkText(button: ZLinkButton?, text: String?) {
            button?.setLinkText(text)
        }

        @JvmStatic
        fun setInputMode(zetf: ZEditTextFinal?, inputMode: Int) {
            zetf?.setInputMode(inputMode)
        }

        /**
         * Matching ignores case; null or any other string falls back to 0, the same value as
         * "solid".
         */
        @JvmStatic
        fun setButtonType(button: ZButton?, type: String?) {
            if (button == null) return
            when {
                type.equals("solid", true) -> button.buttonType = 0
                type.equals("outline", true) -> button.buttonType = 1
                type.equals("text", true) -> button.buttonType = 2
                else -> button.buttonType = 0
            }
        }

        /**
         * The icon code is set first, so when the color does not resolve, the early return keeps
         * the new text with the view's previous color.
         */
        @JvmStatic
        fun setIcon(view: ZIconFontTextView?, data: IconData?) {
            view?.run {
                text = data?.code
                setTextColor(context.getColorFromData(data?.color) ?: return)
            }
        }

        @JvmStatic
        fun setLetterSpacing(view: ZTextView?, spacing: Float) {
            view?.letterSpacing = spacing
        }

        @JvmStatic
        fun setTextColor(view: ZTextView?, data: ZColorData?) {
            view?.run {
                data?.getColor(context)?.let { setTextColor(it) }
            }
        }

        /**
         * Nothing is bound unless both the view and the data are present, so null data keeps the
         * old text.
         */
        @JvmStatic
        fun setText(view: ZTextView?, data: ZTextData?) {
            if (view != null && data != null) {
                view.bindZTextData(data, 8)
            }
        }

        /**
         * True gives a red rounded background with white text; false gives a white background with
         * a grey stroke and grey-600 text.
         */
        @JvmStatic
        fun setHighlighted(view: ZTextView?, highlighted: Boolean) {
            if (view == null) return

            val isRed = highlighted
            if (isRed) {
                view.setBackgroundResource(R.drawable.rounded_red_bg_rad_16)
                view.setTextColor(ResourceUtils.getColor(R.color.sushi_white))
            } else {
                view.setBackgroundResource(R.drawable.rounded_white_bg_grey_stroke_rad_16)
                view.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_600))
            }
        }

        // z == true deactivates the stepper
        @JvmStatic
        fun setStepperEnabled(zStepper: ZStepper, z: Boolean) {
            if (!z) zStepper.activate() else zStepper.deactivate()
        }

        /**
         * A null watcher leaves the field's current watcher in place.
         */
        @JvmStatic
        fun setTextWatcher(field: ZTextInputField?, watcher: TextWatcher?) {
            watcher?.let { field?.setTextWatcher(it) }
        }
    }
}
