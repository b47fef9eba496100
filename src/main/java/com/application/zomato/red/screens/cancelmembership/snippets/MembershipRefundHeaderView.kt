/*
 * Header view for membership refund screens that shows a circular image above a title and
 * subtitle. It inflates its layout once at construction. setData then gives the image a square
 * size chosen from the data's type and binds the texts and the image. A null item is ignored, so
 * the previous content stays.
 */
package com.application.zomato.red.screens.cancelmembership.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.atom.ZCircularImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.rv.support.DataBinder
import com.zomato.ui.lib.utils.bindZTextData

class MembershipRefundHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataBinder<MemberRefundHeaderData> {

    init {
        inflate(context, R.layout.membership_refund_header_view, this)
        setupLayout()
    }

    private fun setupLayout() {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        clipToOutline = true
        setPadding(0, 0, 0, context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side))
    }

    override fun setData(data: MemberRefundHeaderData?) {
        data ?: return
        // A type of 0 selects the small size and 1 the medium size; any other value, such as 2 or
        // -1, selects the full header size.
        val imageSize = when (data.type) {
            0 -> {
                ResourceUtils.getDimensionPixelSize2(R.dimen.membership_refund_header_size_small)
            }
            1 -> {
                ResourceUtils.getDimensionPixelSize2(R.dimen.membership_refund_header_size_medium)
            }
            else -> ResourceUtils.getDimensionPixelSize2(R.dimen.membership_refund_header_size)
        }
        // Width and height both use imageSize, which keeps the image square; the new params also
        // drop any margins or gravity the layout gave the image.
        val p = LinearLayout.LayoutParams(
            imageSize,
            imageSize
        )
        findViewById<ZCircularImageView>(R.id.image).layoutParams = p

        findViewById<ZTextView>(R.id.title).bindZTextData(data.title)
        findViewById<ZTextView>(R.id.subtitle).bindZTextData(data.subTitle)
        findViewById<ZCircularImageView>(R.id.image).loadImage(data.imageData)

    }
}
