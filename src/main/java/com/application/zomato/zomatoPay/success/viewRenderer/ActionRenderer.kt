/*
 * Binds ZomatoPaySuccessVerifyData rows into layout_zomato_pay_success_verify. The renderer passes
 * its listener to each view holder it creates. bind fills the image, title and button from the
 * data and forwards the button's click action to that listener.
 */
package com.application.zomato.zomatoPay.success.viewRenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.zomatoPay.success.zomatoPaySnippets.ZomatoPaySuccessVerifyData
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.utils.applyLayoutConfigMargins
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.loadTextImageOrHide
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

/**
 * Renders the payment security row of the pay success page; its button's click action goes to
 * the listener.
 */
class ActionRenderer(private val listener: Listener?) :
    ViewRenderer2<ZomatoPaySuccessVerifyData, ActionRenderer.ActionViewHolder>(ZomatoPaySuccessVerifyData::class.java) {

    interface Listener {
        fun onActionItemClick(actionItem: ActionItemData)
    }

    override fun createViewHolder(parent: ViewGroup): ActionViewHolder =
        ActionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_zomato_pay_success_verify, parent, false), listener)

    override fun bindView(item: ZomatoPaySuccessVerifyData, holder: ActionViewHolder?) {
        // With a null holder the super call still runs, but nothing is bound.
        super.bindView(item, holder)
        holder?.bind(item)
    }

    class ActionViewHolder(private val rootView: View, private val listener: Listener?) : RecyclerView.ViewHolder(rootView) {
        private val image = rootView.findViewById<ImageView>(R.id.image)
        private val title = rootView.findViewById<ZTextView>(R.id.title)
        private val button = rootView.findViewById<ZButton>(R.id.button)

        fun bind(data: ZomatoPaySuccessVerifyData) {
            // Margins are reapplied on each bind, so a recycled holder drops the previous row's
            // spacing.
            rootView.applyLayoutConfigMargins(data.layoutConfigData)
            image.loadTextImageOrHide(data.image)
            title.bindZTextData(data.title)
            button.bind(data.button)
            // The button is hidden after binding when the row has no ButtonData, and shown again
            // for a row that has one.
            button.visibility = if (data.button == null) View.GONE else View.VISIBLE
            // The listener is replaced on each bind, so a recycled holder sends the new row's
            // action; nothing is sent when the button, its clickAction or the listener is null.
            button.setOnClickListener {
                data.button?.clickAction?.let { listener?.onActionItemClick(it) }
            }
        }
    }
}
