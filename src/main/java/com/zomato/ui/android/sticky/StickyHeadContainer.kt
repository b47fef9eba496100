package com.zomato.ui.android.sticky

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds the copy of a list header that stays at the top of a RecyclerView while the list scrolls
 * under it. A [StickyHeadDecoration] moves it: it shows it, hides it, and pushes it up when the
 * next header reaches it. The owner fills it through the [DataCallback].
 */
class StickyHeadContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface DataCallback {
        /**
         * The header shown changed or moved; rvTranslationY is how far it is pushed up (0 or
         * less).
         */
        fun onDataChange(rvTranslationY: Int)

        fun onVisibilityChange(show: Boolean)
    }

    private var dataCallback: DataCallback? = null
    private var shownPosition = -1

    fun setDataCallback(callback: DataCallback?) {
        dataCallback = callback
    }

    /**
     * Shows the header of this adapter position pushed up by offset pixels.
     */
    fun onDataChange(position: Int, offset: Int) {
        // Worked out before the fields are written, so the callback hears only a new position or a
        // new offset.
        val changed = position != shownPosition || translationY != offset.toFloat()
        shownPosition = position
        translationY = offset.toFloat()
        if (changed) {
            dataCallback?.onDataChange(offset)
        }
    }

    fun setContainerVisible(show: Boolean) {
        // INVISIBLE rather than GONE keeps the container's height. StickyHeadDecoration measures
        // the push-up against that height.
        val newVisibility = if (show) VISIBLE else INVISIBLE
        if (visibility != newVisibility) {
            visibility = newVisibility
            // The callback hears only real changes of visibility.
            dataCallback?.onVisibilityChange(show)
        }
    }

    /**
     * Forgets the header shown: the next one shown is reported as a change.
     */
    fun reset() {
        // Neither notifies the callback nor changes visibility.
        shownPosition = -1
        translationY = 0f
    }
}
