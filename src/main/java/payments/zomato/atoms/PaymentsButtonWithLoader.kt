/*
 * A FrameLayout that inflates a layout holding a PaymentsButton and a ProgressBar, then uses XML
 * attributes to set the inner button's type, size, text and enabled state. Taps on the inner
 * button are passed on as clicks of this wrapper. The spinner is tinted by button type. setLoading
 * swaps the button label for the spinner: it stores the label in pendingText while loading and
 * puts it back when loading ends.
 */
package payments.zomato.atoms

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import payments.zomato.ViewFinder
import payments.zomato.baseui.atoms.buttons.PaymentsButton
import payments.zomato.baseui.atoms.buttons.PaymentsButtonDimension
import payments.zomato.baseui.atoms.buttons.PaymentsButtonType
import payments.zomato.ui.android.R

class PaymentsButtonWithLoader @JvmOverloads constructor(ctx: Context, set: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(ctx,
    set, defStyleAttr, defStyleRes), View.OnClickListener {

    /**
     * Only the Lazy is created here. Its value is first read in init, after the layout has been
     * inflated into this view.
     */
    private val buttonLazy: Lazy<PaymentsButton> = ViewFinder.bindView(
        this@PaymentsButtonWithLoader,
        R.id.buttonFromButtonLoader
    )
    private val button: PaymentsButton
        get() = buttonLazy.value

    private val loaderLazy: Lazy<ProgressBar> = ViewFinder.bindView(
        this@PaymentsButtonWithLoader,
        R.id.loaderFromButtonLoader
    )
    private val loader: ProgressBar
        get() = loaderLazy.value

    /**
     * Holds the label hidden during loading. It is empty whenever the loader is not shown.
     */
    private var pendingText = ""

    init {
        val inflater = LayoutInflater.from(context)
        // Attaches the child views to this layout. This must run before the first read of button
        // or loader.
        inflater.inflate(R.layout.button_with_loader, this, true)
        loader.visibility = View.GONE
        // The inner button consumes the tap itself, so onClick calls performClick to make click
        // listeners set on this wrapper fire.
        button.setOnClickListener(this)

        // If the context or its theme is null, the apply block is skipped and the inner button
        // keeps its own defaults.
        this.context?.theme?.obtainStyledAttributes(set, R.styleable.PaymentsButtonWithLoader,
            0, 0)?.apply {
            button.buttonType = getInt(R.styleable.PaymentsButtonWithLoader_payButtonType, PaymentsButtonType.FILL_TYPE)
            button.buttonDimension = getInt(R.styleable.PaymentsButtonWithLoader_payButtonDimension, PaymentsButtonDimension.LARGE)
            button.text = getText(R.styleable.PaymentsButtonWithLoader_android_text)
            button.isEnabled = getBoolean(R.styleable.PaymentsButtonWithLoader_android_enabled, true)

                // The spinner is white for filled buttons and red for stroke buttons.
                // NO_OUTLINE_TYPE keeps the drawable's own colour. The tint is chosen once here.
                when(button.buttonType) {
                    PaymentsButtonType.FILL_TYPE -> loader.indeterminateDrawable.setColorFilter(context.resources.getColor(R.color.payments_white),
                        PorterDuff.Mode.SRC_IN)
                    PaymentsButtonType.STROKE_TYPE ->  loader.indeterminateDrawable.setColorFilter(context.resources.getColor(R.color.payments_red_400),
                        PorterDuff.Mode.SRC_IN)
            }

            // Releases the TypedArray. It must come after the last read from it.
            recycle()
        }
    }

    override fun onClick(view: View?) {
        performClick()
    }

    fun setText(text: String) {
        button.text = text
    }

    /**
     * Only the inner button's state changes. super is not called, so the wrapper's own enabled
     * flag stays as it was.
     */
    override fun setEnabled(enabled: Boolean) {
        button.isEnabled = enabled
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            // Label is stashed and blanked so the spinner shows alone; a second true call
            // keeps the stash, since blank text is never stashed.
            if (button.text.isNotBlank()) pendingText = button.text.toString()
            button.text = ""
            loader.visibility = View.VISIBLE
        } else {
            // Text set while loading, for example through setText, is kept. Otherwise the stashed
            // label comes back: "Pay" becomes "" on true, then "Pay" again on false.
            button.text =
                if (button.text.isNotBlank()) button.text else pendingText
            // Clearing the stash stops an old label from coming back after a later loading cycle.
            pendingText = ""
            loader.visibility = View.GONE
        }
    }
}
