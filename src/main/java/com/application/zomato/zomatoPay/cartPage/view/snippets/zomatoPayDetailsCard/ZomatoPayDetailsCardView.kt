/*
 * Shows one details card. The layout is inflated into a horizontal LinearLayout, and each setData
 * call binds the tag, title, subtitle and image into the inflated children, looked up by id. The
 * view keeps a reference to the last data it was given.
 */
package com.application.zomato.zomatoPay.cartPage.view.snippets.zomatoPayDetailsCard

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.lib.atom.ZTag
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.loadTextImageOrHide
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZomatoPayDetailsCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr), DataBinder<ZomatoPayDetailsCardData> {

    private var data : ZomatoPayDetailsCardData? = null

    init {
        // The children must be inflated here, before any setData call looks them up by id.
        inflate(context, R.layout.layout_zomato_pay_details_card, this)

        setOrientation(LinearLayout.HORIZONTAL)
    }

    override fun setData(data: ZomatoPayDetailsCardData?) {
        this.data = data

        findViewById<ZTag>(R.id.tag).setZTagDataWithVisibility(data?.tag)

        findViewById<ZTextView>(R.id.title).bindZTextData(data?.title)
        findViewById<ZTextView>(R.id.subtitle).bindZTextData(data?.subtitle)

        // A null image leaves the image view untouched, so a recycled card can still show a
        // previous row's image.
        data?.image?.let {
            findViewById<ZImageView>(R.id.image).loadTextImageOrHide(it)
        }
    }
}
