/*
 * Shows either a loading spinner or an error panel with image, message and retry button in one
 * constraint layout. The init block inflates the layout first, then reads a styled attribute to
 * pick the starting state. After that the host switches states by calling showLoading or
 * setErrorState, which only swap visibility between the loader and the error group.
 */
package payments.zomato.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import payments.zomato.baseui.atoms.buttons.PaymentsButton
import payments.zomato.baseui.atoms.textviews.PaymentsTextView
import payments.zomato.bindView
import payments.zomato.ui.android.R

class PaymentsNoContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val pageLoader: ProgressBar by bindView(this, R.id.loading_progressbar)
    private val errorImage: ImageView by bindView(this, R.id.error_image)
    private val errorText: PaymentsTextView by bindView(this, R.id.error_text)
    private val retryButton: PaymentsButton by bindView(this, R.id.retry_button)
    private val errorGroup: Group by bindView(this, R.id.error_group)

    init {
        ConstraintLayout.inflate(context, R.layout.payments_no_content_view, this)
        // The typed array is read once and recycled at the end of init, so it must not be used
        // after that call.
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.PaymentsNoContentView)
        // 1 shows the loader, 2 shows the error state
        val state = obtainStyledAttributes.getInt(R.styleable.PaymentsNoContentView_paymentsNoContentState, 1)
        // When the attribute is absent it defaults to 1, so the loader shows; any value other than
        // 1 or 2 calls neither method, leaving the visibilities the layout itself sets.
        when(state){
            1 -> showLoading()
            2 -> setErrorState(context)
        }
        obtainStyledAttributes.recycle()
    }

    fun showLoading(){
        errorGroup.visibility = View.GONE
        pageLoader.visibility = View.VISIBLE
    }

    /**
     * Refills the image, message and button text on every call, so the panel is complete even if
     * the layout left them empty; the context supplies the theme for the drawable.
     */
    fun setErrorState(context: Context){
        pageLoader.visibility = View.GONE
        errorGroup.visibility = View.VISIBLE
        errorImage.setImageDrawable(context.resources.getDrawable(R.drawable.payments_something_went_wrong_symbol,
            context.theme))
        errorText.setText(R.string.payments_generic_error_message)
        retryButton.setText(R.string.payments_try_again)
    }

    /**
     * The retry listener only runs the host's action; the view does not switch back to loading by
     * itself.
     */
    fun setRetryClickListener(listener: View.OnClickListener){
        retryButton.setOnClickListener(listener)
    }

    companion object
}
