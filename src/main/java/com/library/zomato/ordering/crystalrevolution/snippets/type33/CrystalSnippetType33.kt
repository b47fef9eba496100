/*
 * Shows a rounded, elevated card built from an inflated layout, with the image clipped to corners
 * matching the card radius. It binds CrystalSnippetDataType33 into two images, three text lines
 * and a cross icon. setData is the only binding path, and null data keeps whatever was shown
 * before.
 */
package com.library.zomato.ordering.crystalrevolution.snippets.type33

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.cardview.widget.CardView
import com.library.zomato.ordering.R
import com.zomato.ui.lib.R as UiR
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.rv.support.DataBinder
import kotlinx.android.synthetic.main.layout_crystal_snippet_type_33.view.*

class CrystalSnippetType33 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), DataBinder<CrystalSnippetDataType33> {

    init {
        View.inflate(context, R.layout.layout_crystal_snippet_type_33, this)
        setRadius(context.getDimensionPixelOffset(UiR.dimen.sushi_corner_radius).toFloat())
        elevation = context.getDimensionPixelOffset(UiR.dimen.sushi_spacing_mini).toFloat()
        // With clipping turned off on the card, children may draw outside their own bounds, so the
        // image gets its own clip below.
        clipChildren = false
        clipToPadding = false
        clipToOutline = false
        // The outline reads the card's radius each time it is computed, so the image corners
        // follow the card corners.
        image.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        image.clipToOutline = true
    }

    override fun setData(data: CrystalSnippetDataType33?) {
        // Null data returns here, leaving the earlier bound content on screen.
        data ?: return
        data.imageData?.let { image?.loadImage(it) }
        data.leftImageData?.let { leftImage?.loadImage(it) }
        title.bindZTextData(ZTextData.create(23, data.titleData))
        subtitle.bindZTextData(ZTextData.create(12, data.subtitleData))
        subtitle2.bindZTextData(ZTextData.create(12, data.subtitle2Data))
        // The cross shows only when shouldShowCross is exactly 1; for example, 0 makes takeIf give
        // null, and null itself also hides it.
        if (data.shouldShowCross?.takeIf { it == 1 } != null) {
            cancel.visibility = View.VISIBLE
        } else {
            cancel.visibility = View.GONE
        }
    }
}
