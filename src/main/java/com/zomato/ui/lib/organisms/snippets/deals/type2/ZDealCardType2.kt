/*
 * Shows a ZDealCardDataType2 as a rounded, bordered card that fills its parent's width. The init
 * block inflates the layout and styles the card once. Then setData stores the data and pushes the
 * image, title, description and both composite subtitles into child views. Both subtitle binders
 * read the stored cardData, so they must run after it has been replaced. Every child lookup goes
 * through findChildView's per-id cache.
 */
package com.zomato.ui.lib.organisms.snippets.deals.type2

import com.zomato.ui.lib.atom.ZTextView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zomato.ui.lib.R
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.loadTextImageOrHide
import com.zomato.ui.lib.utils.rv.support.DataBinder
import com.zomato.ui.lib.utils.setRoundedBackground

class ZDealCardType2 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        interaction: Interaction? = null

) : ConstraintLayout(context, attrs, defStyleAttr), DataBinder<ZDealCardDataType2> {

    /**
     * Created lazily by findChildView and keyed by view id.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Starts as an empty instance so the subtitle binders always have an object to read; it is
     * replaced on each non-null setData.
     */
    private var cardData = ZDealCardDataType2()
    private val cornerRadius = resources.getDimensionPixelSize(R.dimen.sushi_corner_radius).toFloat()

    interface Interaction

    init {
        View.inflate(context, R.layout.layout_deal_card_type_2, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // The argument order is left, top, right, bottom: page-side spacing goes on the left and
        // bottom, femto spacing on the top and right.
        setPadding(resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side))

        // The same radius is passed in all eight slots of the array, with a grey_300 border of
        // border_stroke_width.
        this.setRoundedBackground(resources.getColor(R.color.z_color_background),
                floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius),
                resources.getColor(R.color.sushi_grey_300),
                resources.getDimensionPixelOffset(R.dimen.border_stroke_width))
    }

    override fun setData(data: ZDealCardDataType2?) {
        // A null argument is ignored, so the card keeps showing whatever was bound last.
        if (data != null) {
            cardData = data
            findChildView<ImageView>(R.id.image).loadTextImageOrHide(cardData.image)
            findChildView<ZTextView>(R.id.title).bindZTextData(cardData.title)
            findChildView<ZTextView>(R.id.description).bindZTextData(cardData.description)
            bindCompositeSubtitle1()
            bindCompositeSubtitle2()
        }
    }

    private fun bindCompositeSubtitle1() {
        with(cardData.compositeSubtitle1) {
            // With no composite label or no label list, the method returns early and subtitle1 and
            // subtitle2 keep their previous text.
            if (this == null) return
            val labels = this.labels
            if (labels == null) return
            // This is a plain let, not ?.let, so the block runs even when index 0 yields null, and
            // ZTextData.create then receives a null textData.
            labels.getOrNull(0).let {
                val data = ZTextData.create(
                        type = 13,
                        textData = it
                )
                findChildView<ZTextView>(R.id.subtitle1).bindZTextData(data)
            }
            labels.getOrNull(1).let {
                val data = ZTextData.create(
                        type = 33,
                        textData = it
                )
                findChildView<ZTextView>(R.id.subtitle2).bindZTextData(data)
            }
        }
    }

    private fun bindCompositeSubtitle2() {
        with(cardData.compositeSubtitle2) {
            // Follows the same early-return rule as bindCompositeSubtitle1, but feeds subtitle3
            // and subtitle4.
            if (this == null) return
            val labels = this.labels
            if (labels == null) return
            labels.getOrNull(0).let {
                val data = ZTextData.create(
                        type = 13,
                        textData = it
                )
                findChildView<ZTextView>(R.id.subtitle3).bindZTextData(data)
            }
            labels.getOrNull(1).let {
                val data = ZTextData.create(
                        type = 33,
                        textData = it
                )
                findChildView<ZTextView>(R.id.subtitle4).bindZTextData(data)
            }
        }
    }

    // Looks up a child view by id, caching the result (including misses).
    fun <T : View> findChildView(id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // Only a lookup with no cached view reaches findViewById; a found view is stored under its
        // id, so later calls for that id skip the tree search.
        var view: View? = viewCache?.get(id)
        if (view == null) {
            view = findViewById<View>(id)
            viewCache?.put(id, view)
        }
        return view as T
    }
}
