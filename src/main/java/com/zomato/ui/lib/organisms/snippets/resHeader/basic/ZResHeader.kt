/*
 * Shows a header with a title, subtitle and thumbnail from ZResHeaderData, and passes taps to an
 * optional Interaction. The init block inflates the layout, sets full-width, wrap-height params
 * and attaches the click listener. Each later setData call stores the data and binds the three
 * child views, so a tap before any binding reports an empty ZResHeaderData.
 */
package com.zomato.ui.lib.organisms.snippets.resHeader.basic

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.loadTextImageOrHide
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZResHeader @JvmOverloads constructor(context: Context,
                                           attrs: AttributeSet? = null,
                                           defStyleAttr: Int = 0,
                                           var interaction: Interaction? = null
): ConstraintLayout(context, attrs, defStyleAttr), DataBinder<ZResHeaderData> {

    /**
     * Starts as an empty instance, so the click listener always has a non-null value to pass even
     * before setData runs.
     */
    private var headerData = ZResHeaderData()

    init {
        inflate(context, R.layout.res_basic_head, this)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        setOnClickListener { v ->
            interaction?.onHeaderClicked(headerData)
        }
    }

    override fun setData(data: ZResHeaderData?) {
        // A null argument is ignored: the stored data and the bound views stay as they were.
        data ?: return
        headerData = data
        findViewById<ZTextView>(R.id.restaurant_title).bindZTextData(headerData.title)
        findViewById<ZTextView>(R.id.restaurant_subtitle).bindZTextData(headerData.subtitle)
        findViewById<ZRoundedImageView>(R.id.restaurant_thumb_image).loadTextImageOrHide(headerData.image)
    }

    interface Interaction {
        fun onHeaderClicked(headerData: ZResHeaderData?)
    }
}
