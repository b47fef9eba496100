package payments.zomato

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import payments.zomato.utility.b.ImageLoader

/**
 * Looks a child up by id the first time the property is read, so the layout must be inflated
 * before then.
 */
fun <T : View> bindView(root: View, id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { root.findViewById<T>(id)!! }

/**
 * Another name for bindView, with the same lazy lookup and the same failure on a missing id.
 */
fun <T : View> find(root: View, id: Int): Lazy<T> = bindView(root, id)

/**
 * Shows the text, or hides the view when there is none; a colour given as "#RRGGBB" is applied,
 * an unparsable one is ignored.
 */
fun TextView.bindText(text: String?, colour: String? = null) {
    // Null or empty text hides the view; a blank but non-empty string is still shown, unlike a
    // blank colour.
    if (text.isNullOrEmpty()) {
        visibility = View.GONE
        return
    }
    // An earlier call with no text may have left the view GONE, so it is made visible again.
    visibility = View.VISIBLE
    this.text = text
    if (!colour.isNullOrBlank()) {
        try {
            // On an unparsable colour the text keeps whatever colour it had before.
            setTextColor(Color.parseColor(colour))
        } catch (e: IllegalArgumentException) {
        }
    }
}

/**
 * Loads the image at url, or hides the view when there is no url.
 */
fun ImageView.loadImage(url: String?) {
    // Unlike bindText, a blank url also hides the view.
    if (url.isNullOrBlank()) {
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE
    ImageLoader.load(this, url)
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The same helpers for callers that name them through an object.
 */
object ViewFinder {
    fun <T : View> bindView(root: View, id: Int): Lazy<T> = payments.zomato.bindView(root, id)

    fun <T : View> findView(root: View, id: Int): Lazy<T> = payments.zomato.bindView(root, id)

    fun setImage(imageView: ImageView, url: String?) = imageView.loadImage(url)

    /**
     * Passes no colour, so the text colour is left as it is.
     */
    fun setText(textView: TextView, text: String?) = textView.bindText(text)
}
