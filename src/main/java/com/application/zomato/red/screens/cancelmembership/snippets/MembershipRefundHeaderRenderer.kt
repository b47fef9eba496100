/*
 * Builds the row view for MemberRefundHeaderData items in a recycler list: each call creates a
 * fresh MembershipRefundHeaderView that spans the parent's full width and wraps its content
 * height.
 */
package com.application.zomato.red.screens.cancelmembership.snippets

import android.view.ViewGroup
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class MembershipRefundHeaderRenderer :
    ViewWidthRenderer<MemberRefundHeaderData>(MemberRefundHeaderData::class.java) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<MemberRefundHeaderData> {
        val view = MembershipRefundHeaderView(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        // The same view object fills both DataViewHolder arguments.
        return DataViewHolder(view, view)
    }
}
