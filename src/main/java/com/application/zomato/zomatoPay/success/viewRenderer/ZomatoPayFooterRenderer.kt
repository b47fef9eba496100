/*
 * Binds ZomatoPayTextSnippetType3Data rows into layout_zomato_pay_text_snippet_type_3. The
 * renderer only inflates and delegates, and the holder applies the row's margins and sets its
 * three text views from the data's ZTextData fields.
 */
package com.application.zomato.zomatoPay.success.viewRenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.zomatoPay.success.zomatoPaySnippets.ZomatoPayTextSnippetType3Data
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.applyLayoutConfigMargins
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

/**
 * Renders the text rows of the pay success page (payment, tip and transaction details).
 */
class ZomatoPayFooterRenderer : ViewRenderer2<ZomatoPayTextSnippetType3Data, ZomatoPayFooterRenderer.FooterViewHolder>(ZomatoPayTextSnippetType3Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): FooterViewHolder =
        FooterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_zomato_pay_text_snippet_type_3, parent, false))

    override fun bindView(item: ZomatoPayTextSnippetType3Data, holder: FooterViewHolder?) {
        super.bindView(item, holder)
        // A null holder means nothing is bound for that item.
        holder?.bind(item)
    }

    class FooterViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val title = rootView.findViewById<ZTextView>(R.id.title)
        /**
         * subtitle1 is bound to the view with id subtitle, and subtitle2 to the view with id
         * subtitle2.
         */
        private val subtitle1 = rootView.findViewById<ZTextView>(R.id.subtitle)
        private val subtitle2 = rootView.findViewById<ZTextView>(R.id.subtitle2)

        fun bind(data: ZomatoPayTextSnippetType3Data) {
            // Margins are set on every bind so a recycled holder does not keep the previous row's
            // layout.
            rootView.applyLayoutConfigMargins(data.layoutConfigData)
            title.bindZTextData(data.title)
            subtitle1.bindZTextData(data.subtitle1)
            subtitle2.bindZTextData(data.subtitle2)
        }
    }
}
