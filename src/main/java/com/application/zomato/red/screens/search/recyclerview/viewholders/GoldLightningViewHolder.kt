/*
 * Shows a timed gold offer row made of a ribbon, title, subtitle, footer and countdown text, all
 * found once when the holder is built. A full bind rewrites every view and replaces the ribbon's
 * click handler. A payload bind touches only the timer, so a ticking countdown can refresh without
 * redrawing the rest. Clicks pass the item's click action to the optional listener.
 */
package com.application.zomato.red.screens.search.recyclerview.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.R
import com.application.zomato.red.screens.search.recyclerview.PlanTimerItem
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.zdatakit.restaurantModals.ClickActionData

class GoldLightningViewHolder(itemView: View, val listener: LightningClickListener?) : BindingViewHolder<Any, ItemBindable<Any>>(itemView, null) {

    private val ribbonContainer: FrameLayout = itemView.findViewById(R.id.fl_gold_lightning_container)
    private val ribbonText: ZTextView = itemView.findViewById(R.id.tv_lightning_ribbon)
    private val titleView: ZTextView = itemView.findViewById(R.id.title)
    private val subtitleView: ZTextView = itemView.findViewById(R.id.subtitle)
    private val footerView: ZTextView = itemView.findViewById(R.id.footer)
    private val timerView: ZTextView = itemView.findViewById(R.id.tv_lightning_timer)

    /**
     * The cast throws ClassCastException for anything other than a PlanTimerItem or null.
     */
    override fun bind(data: Any?) {
        bindData(data as PlanTimerItem?)
    }

    override fun bindWithPayloads(data: Any?, payLoads: MutableList<Any>?) {
        // The argument is cast to PlanTimerItem?, so this resolves to the typed overload below
        // rather than calling itself.
        bindWithPayloads(data as PlanTimerItem?, payLoads)
    }

    fun bindData(data: PlanTimerItem?) {
        super.bind(data)
        ribbonText.bindZTextData(data?.primaryText)
        titleView.bindZTextData(data?.secondaryText)
        subtitleView.bindZTextData(data?.tertiaryText)
        footerView.bindZTextData(data?.buttonText)
        // Falls back to empty text so that a recycled row does not keep the previous item's timer.
        timerView.text = data?.timerText ?: ""
        // The listener is replaced on each bind and captures this item's data. With a null
        // listener, a tap does nothing.
        ribbonContainer.setOnClickListener { listener?.onClick(data?.clickAction) }
    }

    fun bindWithPayloads(data: PlanTimerItem?, payLoads: MutableList<Any>?) {
        // Only the first payload is read, and only when it is a String. For example, payloads
        // ["04:59"] set the timer to 04:59 and leave every other view unchanged.
        super.bindWithPayloads(data, payLoads)
        (payLoads?.getOrNull(0) as? String)?.let {
            timerView.text = it
        }
    }

    /**
     * Receives the click action of the bound item, which is null when there is no data or no
     * action.
     */
    interface LightningClickListener {
        fun onClick(clickAction: ClickActionData?)
    }

    companion object Factory {
        fun create(parent: ViewGroup, listener: LightningClickListener?): GoldLightningViewHolder {
            return GoldLightningViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.list_item_gold_lightning,
                        parent, false
                    ), listener
            )
        }
    }

}
