/*
 * Creates and rebinds the list views for bill-item rows. Each new holder wraps a full-width,
 * wrap-height ZomatoPayBillItemView wired to the optional listener. On rebind, the base rebind
 * runs first, then each payload's type picks a partial update: capsule style, numeric amount,
 * amount text, or toggling to the alternate switcher data.
 */
package com.application.zomato.zomatoPay.cartPage.view.snippets.zomatoPayBillItems

import android.view.ViewGroup
import com.zomato.ui.lib.data.style.StyleConfig
import com.zomato.ui.lib.utils.rv.viewrenderer.base.AbstractDataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.WidthRenderer
import java.math.BigDecimal

class ZomatoPayBillItemRenderer(
    private val listener: ZomatoPayBillItemView.Interaction? = null,
) : WidthRenderer<ZomatoPayBillItemData>(
    ZomatoPayBillItemData::class.java
) {
    override fun createViewHolder(parent: ViewGroup): AbstractDataViewHolder<ZomatoPayBillItemData> =
        with(parent) {
            buildViewHolder(parent)
        }

    private fun buildViewHolder(
        parent: ViewGroup,
    ): AbstractDataViewHolder<ZomatoPayBillItemData> {
        val itemView = ZomatoPayBillItemView(parent.context, interaction = listener)
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return object: AbstractDataViewHolder<ZomatoPayBillItemData>(itemView, itemView) {
            // When the holder's loading state is hidden, the view is told that editing has
            // started.
            override fun onHideLoading() {
                itemView.onEditingStarted()
            }
        }
    }

    override fun rebindView(model: ZomatoPayBillItemData, holder: AbstractDataViewHolder<ZomatoPayBillItemData>?, payloads: List<Any>) {
        super.rebindView(model, holder, payloads)

        val baseView = holder?.itemView
        val view = baseView as? ZomatoPayBillItemView
        // Holders whose item view is not a ZomatoPayBillItemView get only the base rebind.
        view ?: return

        // Payloads are applied in list order, so a later payload of the same type wins. Unknown
        // types are skipped, and an empty list changes nothing beyond the base rebind.
        payloads.forEach { data ->
            when(data) {
                is StyleConfig -> view.setCapsule(data)
                is BigDecimal -> view.setAmount(data)
                is ZomatoPayBillItemView.TextValue -> view.setAmountText(data.value)
                is ZomatoPayBillItemView.Defaults -> view.toggleSwitcherData()
                else -> Unit
            }
        }
    }
}
