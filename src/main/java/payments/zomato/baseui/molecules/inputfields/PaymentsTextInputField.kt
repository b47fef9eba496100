/*
 * Material text input layout that builds and adds its own edit text, then can check the content to
 * show validation errors and can report taps on the start and end compound drawables. Construction
 * calls createEditText once from init and adds the result as the layout's child. The validator and
 * edge listener are stored in fields that the text watcher and touch listener read on every event,
 * so swapping them needs no new registration. Each hook is registered only on the first non-null
 * value passed to its setter.
 */
package payments.zomato.baseui.molecules.inputfields

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import payments.zomato.baseui.R
import payments.zomato.baseui.utils.theme.ThemeUtils
import payments.zomato.baseui.utils.typography.IconFontUtils

open class PaymentsTextInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.textInputStyle,
) : TextInputLayout(
    context,
    attrs,
    defStyleAttr,
) {

    /**
     * Adapts a plain function to TextValidator; a null result means no error is shown.
     */
    class LambdaTextValidator(private val validator: Function1<Editable?, String?>) : TextValidator {
        override fun validate(text: Editable?): String? = validator.invoke(text)
    }

    /**
     * Runs from the init block, so an override executes before the subclass's own properties are
     * initialized. The returned view becomes the edit text that every other member works on. The
     * hint is cleared, and for the three password input types the regular font family from the
     * theme is applied as the typeface.
     */
    protected open fun createEditText(attrs: AttributeSet?, defStyleAttr: Int): EditText {
        val editText = PaymentsTextInputEditText(context, attrs)
        editText.context?.theme?.apply {
            val typedArray =
                obtainStyledAttributes(attrs, R.styleable.PaymentsTextInputField, defStyleAttr, 0)
            typedArray?.apply {
                editText.hint = null
                val inputType = editText.inputType
                if (inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) ||
                    inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) ||
                    inputType == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                ) {
                    typeface = ThemeUtils.fontFromAttr(editText.context, R.attr.fontFamilyRegular)
                }
                recycle()
            }
        }

        return editText
    }

    /**
     * The initial 400 does not run the setter, so only later assignments restyle the edit text,
     * and each one applies a whole text appearance style rather than just a weight.
     */
    var textFontWeight: Int = 400
        set(value) {
            field = value
            editText?.setTextAppearance(context, IconFontUtils.textAppearanceForWeight(value))
        }

    private var edgeClickListener: EdgeClickListener? = null
    private var textValidator: TextValidator? = null

    init {
        addView(createEditText(attrs, defStyleAttr))
    }

    interface TextValidator {
        fun validate(text: Editable?): String?
    }

    interface EdgeClickListener {
        fun onStartDrawableClick()

        fun onEndDrawableClick()
    }

    /**
     * The touch listener is attached only when the field goes from null to non-null. Later calls
     * just replace the stored listener, which is read on each tap, so passing null leaves touch
     * handling attached with nothing to call.
     */
    fun setEdgeDrawableClickListener(listener: EdgeClickListener?) {
        if (edgeClickListener == null && listener != null) {
            attachDrawableClickListener()
        }
        edgeClickListener = listener
    }

    /**
     * The watcher is likewise added once; after passing null, every text change sets error to
     * null, which clears any error already shown.
     */
    fun setTextValidator(validator: TextValidator?) {
        if (textValidator == null && validator != null) {
            addValidationWatcher()
        }
        textValidator = validator
    }

    fun setTextValidator(validator: (Editable?) -> String) {
        setTextValidator(LambdaTextValidator(validator))
    }

    private fun addValidationWatcher() {
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Noop
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Noop
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including programmatic setText calls, so the error always
                // matches the current text.
                error = textValidator?.validate(s)
            }
        })
    }

    private fun attachDrawableClickListener() {
        // init has already added the edit text, so editText is set by the time any setter can
        // reach this.
        editText?.setOnTouchListener(DrawableTouchListener(editText!!, this@PaymentsTextInputField))
    }

    class DrawableTouchListener(
        private val editText: EditText,
        private val field: PaymentsTextInputField,
    ) : View.OnTouchListener {
        /**
         * The start drawable is checked before the end one, so where the two hit zones overlap the
         * start callback wins. For example, in LTR with paddingLeft 16 and a 24 px start drawable,
         * x from 0 to 40 is a start hit; on a 300 px field a 24 px end drawable makes x from 276
         * to 300 an end hit.
         */
        override fun onTouch(view: View, event: MotionEvent): Boolean {

            val drawableEnd = editText.compoundDrawablesRelative[2]
                ?: editText.compoundDrawables[2]
            // Read from the start slot first, so in RTL layouts this can be a right-hand drawable.
            val drawableStart = editText.compoundDrawablesRelative[0]
                ?: editText.compoundDrawables[0]

            // Only an ACTION_UP can be consumed; down and move events return false and reach the
            // edit text as usual.
            if (event.action == MotionEvent.ACTION_UP) {

                drawableStart?.let {

                    if (editText.layoutDirection == View.LAYOUT_DIRECTION_LTR) {

                        // Compares the view-local x with the field's own edges, so hits
                        // line up wherever the field sits on screen.
                        if (event.x <= editText.paddingLeft + drawableStart.bounds.width()) {

                            field.edgeClickListener?.onStartDrawableClick()

                            return true

                        }

                    } else {

                        // In RTL the start drawable sits on the right, so its zone is measured
                        // back from the view's width.
                        if (event.x >= editText.width - drawableStart.bounds.width()) {

                            field.edgeClickListener?.onStartDrawableClick()

                            return true

                        }

                    }

                }

                drawableEnd?.let {

                    if (editText.layoutDirection == View.LAYOUT_DIRECTION_LTR) {

                        if (event.x >= (editText.width - drawableEnd.bounds.width())) {

                            field.edgeClickListener?.onEndDrawableClick()

                            return true

                        }

                    } else {

                        // In RTL the end drawable sits on the left, so it uses the same zone as an
                        // LTR start drawable.
                        if (event.x <= editText.paddingLeft + drawableEnd.bounds.width()) {

                            field.edgeClickListener?.onEndDrawableClick()

                            return true

                        }

                    }

                }

            }
            // Returning false lets touches outside the drawable zones get the edit text's normal
            // handling.
            return false
        }
    }

    /**
     * Applies the same visibility to the child edit text, so the child stays in step with the
     * layout.
     */
    override fun setVisibility(visibility: Int) {
        editText?.setVisibility(visibility)
        super.setVisibility(visibility)
    }

}
