package payments.zomato.baseui.atoms.textviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import payments.zomato.baseui.utils.widgets.TextViewDrawableHelper.applyDrawables

/**
 * The kit's text view: compound drawables given as drawables or icon-font text (PaymentsTextView
 * styleable) are sized to the text and tinted with its colour.
 */
open class PaymentsTextView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(ctx, attrs, defStyleAttr) {

    init {
        // Runs after the AppCompatTextView constructor, so currentTextColor and textSize already
        // reflect the style; textSize is in pixels, truncated to an int here.
        applyDrawables(attrs, defStyleAttr, currentTextColor, textSize.toInt())
    }
}
