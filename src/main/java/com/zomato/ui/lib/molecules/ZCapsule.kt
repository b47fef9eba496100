/*
 * Renders a rounded capsule holding a text input between optional left or right symbols, all
 * styled from a StyleConfig given to setData. setData stores the config, then applies background,
 * symbols, hint and text, and finally the editable state, in that order. The stored config is
 * shared state: setEditable writes lineCount into it and updateEditable reads it back. The text
 * watcher is kept in a field so that setInputText can detach it while text is set from code and
 * attach it again afterwards.
 */
package com.zomato.ui.lib.molecules

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.style.StyleConfig
import com.zomato.ui.lib.utils.bindTextInputField
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromAttr
import com.zomato.ui.lib.utils.rv.support.DataBinder
import com.zomato.ui.lib.utils.setRoundedBackground
import kotlinx.android.synthetic.main.capsule_layout.view.*

class ZCapsule @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: InteractionListener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBinder<StyleConfig?> {
    // Config from the last setData; when it is null the colour steps fall back to theme values and
    // the symbol step is skipped.
    private var data: StyleConfig? = null
    private var textWatcher: TextWatcher? = null
    // Applied only by applyOverrideTextType, so setting it alone changes nothing until that call
    // or the next bind with non-empty tertiary text.
    private var overrideTextType: Int? = null
    @ColorInt private val backgroundColor: Int = context.getColorFromAttr(android.R.attr.windowBackground)
    private val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
    private val cornerRadius = resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius).toFloat()
    private val strokeWidth = resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)

    init {
        View.inflate(context, R.layout.capsule_layout, this)
        setPadding(
            horizontalPadding,
            this.paddingTop,
            horizontalPadding,
            this.paddingBottom
        )
        orientation = HORIZONTAL
    }

    // Writes into the current config, so with no config set the count is dropped and
    // updateEditable makes the field non-editable.
    fun setEditable(lines: Int) {
        data?.lineCount = lines
        updateEditable()
    }

    fun setOverrideZTextViewType(type: Int?) {
        overrideTextType = type
    }

    fun applyOverrideTextType() {
        overrideTextType?.let { applyTextSize(it) }
    }

    fun setTextWatcher(textWatcher: TextWatcher?) {
        // Removing the previous watcher first keeps the watcher set here from being added twice.
        inputField.editText.removeTextChangedListener(this.textWatcher)
        this.textWatcher = textWatcher
        this.textWatcher?.let { inputField.editText.addTextChangedListener(it) }
    }

    private fun applyTextSize(textType: Int?) {
        textType?.let {
            inputField.editText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimensionPixelOffset(ZTextView.textSizeResource(it)).toFloat()
            )
        }
    }

    override fun setData(data: StyleConfig?) {
        this.data = data
        // With no config the capsule is INVISIBLE; a config with visible false uses its maxLines
        // as the visibility value, or INVISIBLE when maxLines is null.
        visibility = if (data != null && data.visible) View.VISIBLE else data?.maxLines ?: View.INVISIBLE
        applyBackground()
        applySymbols()
        updateHintAndText()
    }

    fun setInputText(text: CharSequence?) {
        // Detached during setText so text set from code does not reach the watcher.
        inputField.editText.removeTextChangedListener(textWatcher)
        inputField.editText.setText(text)
        textWatcher?.let { inputField.editText.addTextChangedListener(it) }
    }

    private fun applyBackground() {
        val secondaryColor = data?.secondaryColor?.getColor(context)
        val primaryColor = data?.primaryColor?.getColor(context)
        // Fill falls back to the theme window background; the stroke uses the primary colour, or
        // the fill colour when primary is unset.
        val backgroundColor = secondaryColor ?: this.backgroundColor
        this.setRoundedBackground(backgroundColor,
            cornerRadius,
            primaryColor ?: backgroundColor,
            strokeWidth
        )
    }

    private fun applySymbols() {
        val primaryText = data?.primaryText
        if (primaryText != null) {
            // A textSize of 1 puts the symbol on the right; any other value, including null, puts
            // it on the left. With no primary text both sides keep their earlier visibility.
            if (data?.textSize == 1) {
                symbolRight.bindZTextData(primaryText)
                symbolRight.visibility = View.VISIBLE
                symbolLeft.visibility = View.GONE
            } else {
                symbolLeft.bindZTextData(primaryText)
                symbolLeft.visibility = View.VISIBLE
                symbolRight.visibility = View.GONE
            }
        }
    }

    private fun updateHintAndText() {
        // Empty tertiary text shows the secondary text as hint, sized by its type, and clears the
        // input. Null or non-empty tertiary text is bound into the field with the override size on
        // top.
        if (data?.tertiaryText?.text?.isEmpty() == true) {
            with(inputField.editText) {
                hint = data?.secondaryText?.text
                applyTextSize(data?.secondaryText?.type)
            }
            setInputText("")
        } else {
            inputField.bindTextInputField(data?.tertiaryText)
            applyOverrideTextType()
        }
        updateEditable()
    }

    private fun updateEditable() {
        // Only a line count of exactly 1 makes the field editable; then horizontalPadding, if set,
        // is passed as the input type.
        if (data?.lineCount == 1) {
            inputField.setEditable(true)
            data?.horizontalPadding?.let { inputField.setInputType(it) }
            val focused = inputField.editText.requestFocus()
            // onFocused fires about 200 ms later, only if requestFocus returned true, using
            // whichever interaction listener is set by then.
            inputField.editText.postDelayed({
                if (focused) {
                    interaction?.onFocused()
                }
            }, 200)
        } else {
            inputField.setEditable(false)
        }
    }

    companion object

    interface InteractionListener {
        fun onFocused()
    }
}
