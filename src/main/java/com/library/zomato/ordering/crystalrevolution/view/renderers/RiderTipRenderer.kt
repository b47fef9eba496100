/*
 * Binds the rider tip snippet: an optional title and subtitle, an optional bottom button and up to
 * four tip amount toggles, each hidden when its data is missing. The renderer keeps no state of
 * its own; every click goes straight to the RiderTipInteraction it was built with. The bottom
 * button calls onTipButtonClicked, while a toggle calls onTipSelected with the amount carried by
 * its button's click action. For an outline-type bottom button the label is rebuilt with its icon
 * and stored on the button data as modifiedCharsequence before being shown.
 */
package com.library.zomato.ordering.crystalrevolution.view.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.crystalrevolution.data.interactions.OpenTipCartAction
import com.library.zomato.ordering.crystalrevolution.data.snippets.ridertip.RiderTipSnippetData
import com.zomato.sushilib.atoms.buttons.SushiButton
import com.zomato.ui.android.buttons.NewTipToggle
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.setUpStartEndIconText
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.getButtonTypeCode
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class RiderTipRenderer(val interaction: RiderTipInteraction) : ViewRenderer2<RiderTipSnippetData, RecyclerView.ViewHolder>(
    RiderTipSnippetData::class.java
) {

    override fun bindView(data: RiderTipSnippetData, holder: RecyclerView.ViewHolder?) {
        // The cast holds for holders from createViewHolder, which always returns a BaseViewHolder.
        bindTip(data = data, holder = holder as BaseViewHolder?)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateView(parent)
    }

    fun inflateView(parent: ViewGroup): BaseViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_crystal_rider_tip_snippet, parent, false)
        return BaseViewHolder(itemView)
    }

    fun bindTip(data: RiderTipSnippetData, holder: BaseViewHolder?) {
        super.bindView(data, holder)
        holder?.itemView?.apply rootView@{
            // Each optional part sets its visibility on both branches, so a recycled view holding
            // an earlier item's content is hidden when this item has none.
            data.title?.let {
                findViewById<ZTextView>(R.id.tip_title)?.apply {
                    visibility = View.VISIBLE
                }
                findViewById<ZTextView>(R.id.tip_title)?.apply {
                    bindZTextData(
                        textData = ZTextData.create(
                            type = 23,
                            textData = it,
                            textColorAttr = android.R.attr.textColorPrimary
                        )
                    )
                }
            } ?: run {
                findViewById<ZTextView>(R.id.tip_title)?.apply {
                    visibility = View.GONE
                }
            }
            data.subtitle?.let {
                findViewById<ZTextView>(R.id.subtitle)?.apply {
                    visibility = View.VISIBLE
                }
                findViewById<ZTextView>(R.id.subtitle)?.apply {
                    bindZTextData(
                        textData = ZTextData.create(
                            type = 12,
                            textData = it,
                            colorResId = R.color.sushi_grey_700
                        )
                    )
                }
            } ?: run {
                findViewById<ZTextView>(R.id.subtitle)?.apply {
                    visibility = View.GONE
                }
            }
            data.bottomButton?.let {
                // Outline buttons stretch to the full width and get a label built with an icon;
                // every other type wraps its content and keeps the label bind gives it.
                if (getButtonTypeCode(it.type) == SushiButton.TYPE_OUTLINE) {
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    findViewById<ZButton>(R.id.give_rider_tip_button)?.layoutParams = params
                    // Uses the prefix icon when present, else the suffix icon, with an empty code
                    // when neither exists; the size comes from sushi_textsize_300, and the colour
                    // comes from bgColor, falling back to sushi_red_400.
                    it.modifiedCharsequence =
                        findViewById<ZButton>(R.id.give_rider_tip_button)?.let { button ->
                            button.setUpStartEndIconText(
                                it.prefixIcon != null,
                                (it.prefixIcon ?: it.suffixIcon)?.code ?: "",
                                it.text ?: "",
                                findViewById<ZButton>(R.id.give_rider_tip_button)!!.context.getDimensionPixelOffset(R.dimen.sushi_textsize_300).toFloat(),
                                context.getColorFromData(it.bgColor) ?: ContextCompat.getColor(
                                    context,
                                    R.color.sushi_red_400
                                )
                            )
                        }
                    // The text is set after bind, so the icon label built above is what the button
                    // finally shows.
                    findViewById<ZButton>(R.id.give_rider_tip_button)?.bind(data.bottomButton)
                    findViewById<ZButton>(R.id.give_rider_tip_button)?.text =
                        it.modifiedCharsequence
                } else {
                    // Clears any icon label left on this data object by an earlier outline bind.
                    it.modifiedCharsequence = null
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    findViewById<ZButton>(R.id.give_rider_tip_button)?.layoutParams = params
                    findViewById<ZButton>(R.id.give_rider_tip_button)?.bind(data.bottomButton)
                }
                findViewById<ZButton>(R.id.give_rider_tip_button)?.apply {
                    visibility = View.VISIBLE
                }
                findViewById<ZButton>(R.id.give_rider_tip_button)?.apply {
                    // The listener is replaced on every bind, so clicks always report through this
                    // renderer's interaction.
                    setOnClickListener(TipClickListener(this@rootView, this@RiderTipRenderer, data))
                }
            } ?: run {
                findViewById<ZButton>(R.id.give_rider_tip_button)?.apply {
                    visibility = View.GONE
                }
            }

            // A null tipButtons list counts as empty and hides the whole tip row.
            if ((data.tipButtons?.size ?: 0) > 0) {
                findViewById<RelativeLayout>(R.id.tip_layout).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.tip_layout).visibility = View.GONE
            }

            // The four toggles are matched to tipButtons by position. Example: with two tip
            // buttons, tip1 and tip2 are shown and bound, while tip3 and tip4 are hidden; any
            // entries after the fourth are never shown.
            val tipViewList = ArrayList<NewTipToggle>()
            tipViewList.add(findViewById<NewTipToggle>(R.id.tip1))
            tipViewList.add(findViewById<NewTipToggle>(R.id.tip2))
            tipViewList.add(findViewById<NewTipToggle>(R.id.tip3))
            tipViewList.add(findViewById<NewTipToggle>(R.id.tip4))

            tipViewList.forEachIndexed { index, view ->
                val tipData = data.tipButtons?.getOrNull(index)
                if (tipData != null) {
                    view.apply {
                        visibility = View.VISIBLE
                    }
                    view.setTip(tipData.text)
                    // Every shown toggle gets the same sushi_red_500 text colour, whatever its
                    // data says.
                    view.setTipTextColor(ContextCompat.getColor(context, R.color.sushi_red_500))
                    view.setOnClickListener(
                        TipAmountClickListener(
                            button = tipData,
                            toggle = view,
                            itemView = this@rootView,
                            renderer = this@RiderTipRenderer,
                            item = data
                        )
                    )
                } else {
                    view.apply {
                        visibility = View.GONE
                    }
                }
            }
        }
    }


    /**
     * Click handler for the bottom button; it only signals the press and passes no amount.
     */
    class TipClickListener(
        private val view: View,
        private val renderer: RiderTipRenderer,
        private val item: RiderTipSnippetData
    ) :
        View.OnClickListener {
        override fun onClick(view: View?) {
            renderer.interaction.onTipButtonClicked()
        }
    }

    class TipAmountClickListener(
        private val button: ButtonData,
        private val toggle: NewTipToggle,
        private val itemView: View,
        private val renderer: RiderTipRenderer,
        private val item: RiderTipSnippetData
    ) :
        View.OnClickListener {
        override fun onClick(view: View?) {
            // The amount is read only when the button's click action carries an OpenTipCartAction;
            // any other action data, or no click action, sends null.
            renderer.interaction.onTipSelected((button.clickAction?.actionData as? OpenTipCartAction)?.amount)
        }
    }
}
