/*
 * Renders a CrystalSeparatorType item in a RecyclerView using one shared separator layout. Binding
 * shows either its line view or its thick view and hides the other. The line view is inset by the
 * base spacing on its left and right. The thick view instead gets negative horizontal margins of
 * the same size, so it widens by that amount on each side.
 */
package com.library.zomato.ordering.views

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.separatorNew.NitroZSeparator
import com.zomato.ui.lib.data.CrystalSeparatorType
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.ui.lib.utils.setMarginsFromDimens

class CrystalSeparatorRenderer : ViewRenderer2<CrystalSeparatorType, RecyclerView.ViewHolder>(CrystalSeparatorType::class.java) {

    /**
     * The cast to BaseViewHolder holds because createViewHolder only ever returns holders made by
     * createHolder.
     */
    override fun bindView(data: CrystalSeparatorType, holder: RecyclerView.ViewHolder?) =
            bindSeparator(data, holder as BaseViewHolder?)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createHolder(parent)

    fun createHolder(parent: ViewGroup): BaseViewHolder {
        val context = parent.context
        val layoutId: Int = R.layout.layout_generic_separator
        // attachToRoot is false because the RecyclerView attaches item views itself.
        val view = LayoutInflater.from(context)
                .inflate(layoutId, parent, false)
        return BaseViewHolder(view)
    }

    fun bindSeparator(data: CrystalSeparatorType, holder: BaseViewHolder?) {
        // The parent binding runs before the separator visibilities are changed.
        super.bindView(data, holder)

        // Each branch sets the visibility of both views, because a recycled holder may still be
        // showing the other separator from its previous item.
        when (data) {
            CrystalSeparatorType.LINE -> {
                holder?.itemView?.findViewById<NitroZSeparator>(R.id.thick_separator)?.visibility = View.GONE
                holder?.itemView?.findViewById<NitroZSeparator>(R.id.line_separator)?.visibility = View.VISIBLE
                // Only the horizontal sides get the base spacing; the other two arguments are
                // passed as null.
                holder?.itemView?.findViewById<NitroZSeparator>(R.id.line_separator)
                        ?.setMarginsFromDimens(
                                R.dimen.sushi_spacing_base, null, R.dimen.sushi_spacing_base, null
                        )
            }
            CrystalSeparatorType.THICK -> {
                holder?.itemView?.findViewById<NitroZSeparator>(R.id.line_separator)?.visibility = View.GONE
                holder?.itemView?.findViewById<NitroZSeparator>(R.id.thick_separator)?.visibility = View.VISIBLE
                holder?.itemView?.findViewById<NitroZSeparator>(R.id.thick_separator)?.apply {
                    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(-ResourceUtils.getDimension(R.dimen.sushi_spacing_base).toInt(), 0, -ResourceUtils.getDimension(R.dimen.sushi_spacing_base).toInt(), 0)
                }
            }
            else -> {}
        }
    }
}
