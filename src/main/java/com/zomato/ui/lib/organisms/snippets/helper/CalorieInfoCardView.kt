/*
 * Shows a round card with a title and subtitle taken from tag data. Construction inflates the
 * layout, finds both text views and applies the small size. setType later changes the text styles
 * and resizes the card to a square whose corner radius is half its side. setData hides the card
 * for null data; otherwise it sets the texts and a background color, falling back to the window
 * background color.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.molecules.TextImageTagData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.getWindowBackgroundColor

class CalorieInfoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    enum class Size { SMALL, MEDIUM }

    private var titleView: ZTextView? = null
    private var subtitleView: ZTextView? = null

    var listener: SizeChangeListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.calorie_info_card_layout, this, true)

        titleView = findViewById(R.id.imageTagTitle)
        subtitleView = findViewById(R.id.imageTagSubtitle)

        foregroundGravity = Gravity.CENTER
        cardElevation = context.getDimensionPixelOffset(R.dimen.sushi_spacing_pico).toFloat()
        setType(Size.SMALL)
    }

    fun setType(size: Size) {
        titleView?.setTextViewType(when (size) {
            Size.SMALL -> 34
            Size.MEDIUM -> 35
        })

        subtitleView?.setTextViewType(21)

        subtitleView?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(when (size) {
                Size.SMALL -> R.dimen.sushi_textsize_050
                Size.MEDIUM -> R.dimen.sushi_textsize_100
            })
        )

        // Side length in dp, converted to pixels
        ((when (size) {
            Size.SMALL -> 40
            Size.MEDIUM -> 46
        }).toFloat() * Resources.getSystem().displayMetrics.density).toInt().let {
            applySize(it, it)
        }
    }

    /**
     * Nothing happens while layoutParams is null, which can be the case during init, and the
     * listener is told only when the size was applied.
     */
    private fun applySize(maxDimen: Int, w: Int) {
        layoutParams?.let {
            it.height = maxDimen
            it.width = maxDimen

            // Assigning the params back makes the view request a new layout with the new size.
            layoutParams = it
            radius = (Math.max(w, maxDimen) / 2).toFloat()

            listener?.onSizeChanged(maxDimen, w)
        }
    }

    fun setData(data: TextImageTagData?) {
        if (data == null) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE

            setTexts(info = data.title?.text, subtitle = data.subtitle?.text)

            (context.getColorFromData(data.tagColorData) ?: context.getWindowBackgroundColor())
                    .let { setCardBackgroundColor(it) }
        }
    }

    /**
     * When both values are null the current texts stay; when only one is null, that view's text is
     * cleared.
     */
    fun setTexts(info: String?, subtitle: String?) {
        if (info != null || subtitle != null) {
            titleView?.text = info
            subtitleView?.text = subtitle
        }
    }

    interface SizeChangeListener {
        fun onSizeChanged(width: Int, height: Int)
    }
}
