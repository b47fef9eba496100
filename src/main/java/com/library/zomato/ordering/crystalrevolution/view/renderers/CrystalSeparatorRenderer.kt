/*
 * Renders CrystalSeparatorType items by inflating a layout that holds a top separator, a bottom
 * separator and a root LinearLayout, then restyling those three views on every bind according to
 * the enum value. LINE hides the bottom separator, insets the top one by the base spacing on both
 * sides and paints the root white. THICK shows the bottom separator, pulls the top one outward
 * with negative side margins and paints the root light grey. Any other value changes nothing, so
 * the view keeps whatever styling its last bind left.
 */
package com.library.zomato.ordering.crystalrevolution.view.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.library.zomato.ordering.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.separatorNew.NitroZSeparator
import com.zomato.ui.lib.data.CrystalSeparatorType
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.ui.lib.utils.setMarginsFromDimens

class CrystalSeparatorRenderer : ViewRenderer2<CrystalSeparatorType, BaseViewHolder>(CrystalSeparatorType::class.java) {

    override fun createViewHolder(parent: ViewGroup) = inflateHolder(parent)

    fun inflateHolder(parent: ViewGroup): BaseViewHolder {
        // Inflated with attachToRoot false, so the list attaches the view itself while the parent
        // still supplies the layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_crystal_separator, parent, false)
        return BaseViewHolder(view)
    }

    override fun bindView(data: CrystalSeparatorType, holder: BaseViewHolder?) = bindSeparator(data, holder)

    fun bindSeparator(item: CrystalSeparatorType, holder: BaseViewHolder?) {
        super.bindView(item, holder)

        // Both branches set the bottom separator's visibility, the top separator's margins and the
        // root color explicitly, because one holder can be rebound from one type to the other.
        when (item) {
            CrystalSeparatorType.LINE -> {
                holder?.itemView?.findViewById<NitroZSeparator>(R.id.bottom_separator)?.visibility = View.GONE

                holder?.itemView?.findViewById<NitroZSeparator>(R.id.top_separator)?.apply {
                    setMarginsFromDimens(R.dimen.sushi_spacing_base, null, R.dimen.sushi_spacing_base, null)
                    setSeparatorColor(ContextCompat.getColor(context, R.color.sushi_grey_200))
                }

                holder?.itemView?.findViewById<LinearLayout>(R.id.separator_root)?.let {
                    it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.sushi_white))
                }
            }

            CrystalSeparatorType.THICK -> {
                holder?.itemView?.findViewById<NitroZSeparator>(R.id.bottom_separator)?.visibility = View.VISIBLE

                // Left and right margins become minus one base spacing and top and bottom become
                // zero, so the line reaches one base spacing past each side of its parent's
                // content area.
                holder?.itemView?.findViewById<NitroZSeparator>(R.id.top_separator)?.apply {
                    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(-ResourceUtils.getDimension(R.dimen.sushi_spacing_base).toInt(), 0, -ResourceUtils.getDimension(R.dimen.sushi_spacing_base).toInt(), 0)
                    setSeparatorColor(ContextCompat.getColor(context, R.color.sushi_grey_200))
                }

                holder?.itemView?.findViewById<LinearLayout>(R.id.separator_root)?.let {
                    it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.sushi_grey_100))
                }
            }

            else -> {
            }
        }
    }


}
