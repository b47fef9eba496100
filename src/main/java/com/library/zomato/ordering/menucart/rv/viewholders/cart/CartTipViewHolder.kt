/*
 * Renders a cart tip row with a title, two subtitles, a running total, up to four tip pills, a
 * reset control and an optional save checkbox. bindTipData keeps the CartTipData it receives and
 * later writes into it. Pill clicks add to its total, updateTotal replaces the total, and the
 * highlight methods store the pill index and colours, so that state is repainted on the next bind.
 * Int.MIN_VALUE in highlightPillIndex means no pill is highlighted. User actions go out through
 * TipActionListener, and every callback is skipped when the listener is null.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import com.library.zomato.ordering.R
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.data.tips.TipPopup
import com.library.zomato.ordering.menucart.rv.data.cart.CartTipData
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.sushilib.atoms.buttons.SushiButton
import com.zomato.ui.android.buttons.NewTipToggle
import com.zomato.ui.lib.atom.ZCheckBox
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.formatDecimal
import com.zomato.ui.lib.utils.getColorFromAttr
import java.math.BigDecimal

class CartTipViewHolder(itemView: View, val listener: TipActionListener?) : RecyclerView.ViewHolder(itemView) {
    private val titleView =
        itemView.findViewById<ZTextView>(R.id.title)
    private val subtitle1View =
        itemView.findViewById<ZTextView>(R.id.subtitle1)
    private val subtitle2View =
        itemView.findViewById<ZTextView>(R.id.subtitle2)
    private val totalView =
        itemView.findViewById<ZTextView>(R.id.total)
    private val clearAndTotalContainer = itemView.findViewById<View>(R.id.clear_and_total)
    /**
     * There are four fixed pills, and tipAmounts must hold at most four entries because entry i is
     * shown on tipToggles[i].
     */
    private val tipToggles = arrayOf(
        itemView.findViewById<NewTipToggle>(R.id.tip1),
        itemView.findViewById<NewTipToggle>(R.id.tip2),
        itemView.findViewById<NewTipToggle>(R.id.tip3),
        itemView.findViewById<NewTipToggle>(R.id.tip4)
    )
    private val resetButton = itemView.findViewById<SushiButton>(R.id.reset_button)
    private val resetButtonContainer = itemView.findViewById<FrameLayout>(R.id.reset_button_container)
    private val saveCheckboxContainer = itemView.findViewById<LinearLayout>(R.id.saveCheckboxContainer)
    /**
     * The last bound model; while it is null, updateTotal and the highlight methods do nothing to
     * it.
     */
    private var tipData: CartTipData? = null

    fun bindTipData(tipData: CartTipData) {
        this.tipData = tipData
        titleView.bindZTextData(
            ZTextData.Companion.create(
                23,
                tipData.title,
                colorResId = R.color.sushi_grey_600
            )
        )

        // -1 means no end padding. For example, 24 gives an end padding of 24 px, while -1 sets
        // the padding to zero, which clears any padding a recycled view kept.
        val rightMargin = tipData.rightViewsPaddingEnd.takeIf { it != -1 }
        if (rightMargin != null) {
            clearAndTotalContainer.setPadding(0, 0, rightMargin, 0)
        } else {
            clearAndTotalContainer.setPadding(0, 0, 0, 0)
        }

        subtitle1View.bindZTextData(
            ZTextData.Companion.create(
                12,
                tipData.subtitle,
                colorResId = R.color.sushi_grey_600
            )
        )

        subtitle2View.bindZTextData(
            ZTextData.Companion.create(
                12,
                tipData.subtitle2,
                colorResId = R.color.sushi_grey_500
            )
        )

        updateTotalText(tipData)
        // All pills are hidden first, so pills beyond the current list's size stay hidden after
        // recycling. The background is removed only when disableRipple is set.
        for (tipItemIndex in tipToggles.indices) {
            val tipToggle = tipToggles[tipItemIndex]
            tipToggle.visibility = View.GONE
            if (tipData.disableRipple) {
                tipToggle.removeBackground()
            }
        }

        for (index in tipData.tipAmounts.indices) {
            val tipAmount = tipData.tipAmounts[index]
            tipToggles[index].setCharBeforeTip(tipData.charBeforeTipItem)
            tipToggles[index].setCharAfterTip(tipData.charAfterTipItem)
            tipToggles[index].visibility = View.VISIBLE
            // With tipPillShowsCurrency the amount goes through formatIntPrice with the currency
            // and suffix; otherwise the bare number is shown, so 20 appears as "20".
            tipToggles[index].setTip(
                if (tipData.tipPillShowsCurrency)
                    OrderUtils.formatIntPrice(
                        tipData.currency,
                        tipAmount,
                        tipData.currencySuffix
                    )
                else
                    "$tipAmount"
            )

            // Clicks add up: with a total of 0, tapping a 20 pill twice gives 40. The listener
            // hears about the new total, the popup and the pill index only when tipPopup is
            // non-null.
            tipToggles[index].setTipToggleClickListener(object : NewTipToggle.OnTipToggleClickListener {
                override fun onTipToggleClicked() {
                    tipData.let {
                        it.total = it.total.add(tipAmount.toBigDecimal())
                        updateTotalText(it)
                        it.tipPopup?.let { popup ->
                            listener?.onTipPopupRequested(it.total, tipPopup = popup, index)
                        }
                    }
                }

            })
        }

        // Both the button and its container only report the reset. The total changes here only
        // through pill clicks or updateTotal.
        resetButton.setOnClickListener {
            listener?.onResetClicked()
        }

        resetButtonContainer.setOnClickListener {
            listener?.onResetClicked()
        }

        // This runs after updateTotalText, so at bind time a total of zero or less leaves the
        // container GONE rather than INVISIBLE.
        resetButtonContainer.visibility = if (tipData.total > BigDecimal.ZERO) View.VISIBLE else View.GONE

        if (tipData.savedCheckBox != null) {
            saveCheckboxContainer.visibility = View.VISIBLE
            val title =
                saveCheckboxContainer.findViewById<ZTextView>(R.id.shouldApplyAlwaysTitle)
            title.text = tipData.savedCheckBox.title

            val checkbox = saveCheckboxContainer.findViewById<ZCheckBox>(R.id.checkbox)
            // The listener is detached while the saved state is restored, so that setting
            // isChecked does not fire onSaveCheckedChanged. A null isChecked counts as unchecked.
            checkbox.setOnCheckedChangeListener(null)
            checkbox.isChecked = tipData.savedCheckBox.isChecked == true
            checkbox.setOnCheckedChangeListener(checkedChangeListener)
        } else
            saveCheckboxContainer.visibility = View.GONE

        if (this.tipData?.highlightPillIndex == Int.MIN_VALUE) {
            // The pills may still carry colours from an earlier bind, so the index is marked as set
            // to let clearHighlightPill restore every pill.
            this.tipData?.highlightPillIndex = 0
            clearHighlightPill()
        } else {
            setHighlightPill(
                this.tipData?.highlightPillIndex!!,
                this.tipData?.highlightPillBgColor,
                this.tipData?.highlightPillTextColor
            )
        }
    }

    /**
     * Replaces the total rather than adding to it, then reformats the text and reset visibility.
     */
    fun updateTotal(newTotal: BigDecimal) {
        tipData?.let {
            it.total = newTotal
            updateTotalText(it)
        }
    }

    /**
     * The index and colours are stored in the model before painting, so a later bind repaints the
     * same pill. An index outside 0..3 is stored but paints nothing, a null colour leaves that
     * attribute as it was, and other pills are not cleared.
     */
    fun setHighlightPill(index: Int, highlightBgColor: ZColorData?, highlightTextColor: ZColorData?) {
        tipData?.highlightPillIndex = index
        tipData?.highlightPillBgColor = highlightBgColor
        tipData?.highlightPillTextColor = highlightTextColor
        tipToggles.getOrNull(index)?.apply {
            highlightBgColor?.let {
                setCardBackgroundColor(it.getColor(context))
            }
            highlightTextColor?.let {
                setTextColor(it.getColor(context))
            }
        }
    }

    /**
     * Repaints all four pills with the theme's windowBackground and textColorPrimary.
     */
    fun clearHighlightPill() {
        // reset only if the actual index was previously set
        if (tipData?.highlightPillIndex != Int.MIN_VALUE) {
            tipData?.highlightPillIndex = Int.MIN_VALUE
            tipToggles.forEach {
                it.setCardBackgroundColor(
                    it.context.getColorFromAttr(
                        android.R.attr.windowBackground
                    )
                )
                it.setTextColor(
                    it.context.getColorFromAttr(
                        android.R.attr.textColorPrimary
                    )
                )
            }
        }
    }

    /**
     * There are three formats. If tipTotalTextInDouble is false, toInt drops the fraction, so
     * 12.75 shows as 12. If it is true and there is no formatter, formatAmount receives the
     * BigDecimal. If a formatter is given, the value is formatted with formatDecimal and then the
     * currency is appended.
     */
    private fun updateTotalText(tipData: CartTipData) {
        val total = tipData.total
        val tipTotalFormatter = tipData.tipTotalFormatter
        val totalString = if (!tipData.tipTotalTextInDouble)
            OrderUtils.formatIntPrice(tipData.currency, total.toInt(), tipData.currencySuffix)
        else {
            if (tipTotalFormatter == null)
                OrderUtils.formatAmount(tipData.currency, total, tipData.currencySuffix)
            else
                OrderUtils.appendCurrency(
                    tipData.currency,
                    total.formatDecimal(tipTotalFormatter),
                    tipData.currencySuffix
                )
        }
        // At zero or below, the total and the reset control turn INVISIBLE, so they keep their
        // layout space.
        if (total > BigDecimal.ZERO) {
            totalView.text = totalString
            totalView.visibility = View.VISIBLE
            resetButtonContainer.visibility = View.VISIBLE
        } else {
            totalView.visibility = View.INVISIBLE
            resetButtonContainer.visibility = View.INVISIBLE
        }
    }

    /**
     * A single instance is reused across binds, and it reports only the new checked state.
     */
    private val checkedChangeListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            listener?.onSaveCheckedChanged(isChecked)
        }

    }

    companion object

    /**
     * These are the callbacks for reset taps, save checkbox changes and popups from pill clicks.
     */
    interface TipActionListener {
        fun onResetClicked()

        fun onSaveCheckedChanged(isChecked: Boolean)

        fun onTipPopupRequested(total: BigDecimal, tipPopup: TipPopup, index: Int)
    }
}
