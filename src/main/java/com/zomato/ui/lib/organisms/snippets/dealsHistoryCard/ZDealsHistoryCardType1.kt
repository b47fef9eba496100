/*
 * Shows a ZDealsHistoryCardDataType1 as a rounded, bordered card and forwards clicks to a
 * Listener. The init block inflates the layout, wires the card and button clicks, hands the
 * listener to the header and styles the background, all once. Later, setData swaps the stored card
 * data and rebinds the header, texts, button and tag, showing or hiding the optional views. Click
 * handlers read the stored data at click time, so they report the most recently bound item. All
 * child lookups go through findChildView's cache.
 */
package com.zomato.ui.lib.organisms.snippets.dealsHistoryCard

import com.zomato.ui.lib.atom.ZTextView

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTag
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.resHeader.basic.ZResHeader
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.support.DataBinder
import com.zomato.ui.lib.utils.setRoundedBackground

class ZDealsHistoryCardType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    listener: Listener? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataBinder<ZDealsHistoryCardDataType1> {

    /**
     * Created lazily by findChildView and keyed by view id.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Read by both click handlers; it starts as an empty instance, so a click before setData still
     * has data to pass.
     */
    private var cardData: ZDealsHistoryCardDataType1 = ZDealsHistoryCardDataType1()

    init {
        View.inflate(context, R.layout.deal_history_card_type_1, this)

        setOnClickListener {
            listener?.onCardClick(cardData)
        }

        findChildView<ZButton>(R.id.button).setOnClickListener {
            listener?.onButtonClick(cardData)
        }

        // Listener extends ZResHeader.Interaction, so the same listener also receives the header's
        // callbacks.
        findChildView<ZResHeader>(R.id.resHeader).interaction = listener

        // Unlike the type-2 deal card, this passes a single radius value, with a grey_200 border.
        this.setRoundedBackground(resources.getColor(R.color.z_color_background),
                resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius).toFloat(),
                resources.getColor(R.color.sushi_grey_200),
                resources.getDimensionPixelOffset(R.dimen.border_stroke_width)
            )

    }

    override fun setData(data: ZDealsHistoryCardDataType1?) {
        // A null argument is ignored and the previous binding stays.
        data?.let {
            cardData = it
            // The header's container is shown or hidden along with the data, not just the header
            // itself.
            cardData.resHeader?.let {
                findChildView<ConstraintLayout>(R.id.resHeaderContainer).visibility = View.VISIBLE
                findChildView<ZResHeader>(R.id.resHeader).setData(it)
            } ?: run { findChildView<ConstraintLayout>(R.id.resHeaderContainer).visibility = View.GONE }

            findChildView<ZTextView>(R.id.title).bindZTextData(cardData.dealTitle)
            findChildView<ZTextView>(R.id.subtitle1).bindZTextData(cardData.dealSubtitle1)
            findChildView<ZTextView>(R.id.subtitle2).bindZTextData(cardData.dealSubtitle2)
            bindCompositeSubtitle1()
            cardData.button?.let {
                findChildView<ZButton>(R.id.button).bind(it)
                // The button is enabled only when isActionDisabled equals 0; for example, a value
                // of 1 gives 1 == 0, which is false, so the button is disabled.
                findChildView<ZButton>(R.id.button).isEnabled = (it?.isActionDisabled == 0)
                findChildView<ZButton>(R.id.button).visibility = View.VISIBLE
            } ?: run { findChildView<ZButton>(R.id.button).visibility = View.GONE }
            bindTag()
        }
    }

    /**
     * A null label or label list binds empty text to subtitle3 and subtitle4.
     * Index 0 binds to subtitle3 and index 1 to subtitle4, each with its own text style.
     */
    private fun bindCompositeSubtitle1() {
        with(cardData.dealCompositeSubtitle1) {
            // Safe calls are used instead of an early return, so both subtitle rows are rebound on
            // every setData.
            val labels = this?.labels
            labels?.getOrNull(0).let {
                val data = ZTextData.create(
                    type = 13,
                    textData = it
                )
                findChildView<ZTextView>(R.id.subtitle3).bindZTextData(data)
            }
            labels?.getOrNull(1).let {
                val data = ZTextData.create(
                    type = 33,
                    textData = it
                )
                findChildView<ZTextView>(R.id.subtitle4).bindZTextData(data)
            }
        }
    }

    private fun bindTag() {
        // Missing tagData hides the tag entirely, so no tag from a previous item stays visible.
        cardData.tagData?.let {
            findChildView<ZTag>(R.id.tag).setZTagData(it)
            findChildView<ZTag>(R.id.tag).visibility = View.VISIBLE
        } ?: run { findChildView<ZTag>(R.id.tag).visibility = View.GONE }
    }

    // Looks up a child view by id, caching the result (including misses).
    fun <T : View> findChildView(id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // Only a lookup with no cached view reaches findViewById; a found view is stored so later
        // calls for that id skip the tree search.
        var view: View? = viewCache?.get(id)
        if (view == null) {
            view = findViewById<View>(id)
            viewCache?.put(id, view)
        }
        return view as T
    }

    interface Listener : ZResHeader.Interaction {
        /**
         * Both callbacks receive the card data last passed to setData.
         */
        fun onButtonClick(data: ZDealsHistoryCardDataType1)

        fun onCardClick(data: ZDealsHistoryCardDataType1)
    }
}
