/*
 * Renders ZButtonItemRendererData as an inflated button inside a ZButtonViewHolder that carries
 * the optional ActionListener. bindView passes the holder through bindItem, which runs the base
 * binding and then styles the button. Text-only buttons get a resolved text colour and icon codes
 * through setButtonText and have their drawable icons cleared. Other buttons get their icon codes
 * set directly on the button.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.lib.utils.getColorFromAttr
import com.zomato.ui.lib.utils.getSecondaryTextColor
import com.zomato.ui.lib.utils.rv.ActionListener
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.holders.ZButtonViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class ZButtonRenderer @JvmOverloads constructor(private val listener: ActionListener? = null) :
    BaseSimpleRenderer<ZButtonItemRendererData>(ZButtonItemRendererData::class.java) {

    override fun createViewHolder(parent: ViewGroup): ZButtonViewHolder {
        return createView(parent)
    }

    fun createView(parent: ViewGroup): ZButtonViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_res_zbutton_generic, parent, false)
        return ZButtonViewHolder(view, listener)
    }

    /**
     * The safe cast turns a holder of any other type into null, so only the base binding then runs
     * with a null holder.
     */
    override fun bindView(data: ZButtonItemRendererData, holder: RecyclerView.ViewHolder?) {
        bindItem(data, holder as? ZButtonViewHolder)
    }

    /**
     * Returns null when holderView is null or has no child with id zButton.
     */
    override fun getClickView(holderView: View?): View? {
        return holderView?.findViewById(R.id.zButton)
    }

    fun bindItem(item: ZButtonItemRendererData, viewHolder: ZButtonViewHolder?) {
        super.bindView(item, viewHolder)
        // Nothing beyond the base binding happens if the holder is null or its zButton is null.
        viewHolder?.zButton?.let { button ->
            with(item.zButtonItemData) {
                if (isTextOnly) {
                    // Colour precedence runs from textColor, to the colour resolved from
                    // colorAttr, to the theme's secondary text colour. For example, when textColor
                    // is null and colorAttr does not resolve, the secondary text colour is used.
                    // Whenever textColor is non-null it wins.
                    val buttonTextColor =
                        (button.context.getColorFromAttr(colorAttr)
                            ?: button.context.getSecondaryTextColor()).let {
                            textColor ?: it
                        }
                    viewHolder.setButtonText(
                        textData?.text,
                        buttonTextColor,
                        startIcon?.code,
                        endIcon?.code
                    )
                    // Both drawable icons are cleared. Otherwise a recycled holder that last
                    // showed a non-text-only item would keep that item's icons.
                    button.setStartIcon(button, null as Drawable?)
                    button.setEndIcon(button, null as Drawable?)
                } else {
                    // In this branch setButtonText is not called, so the button's text is not
                    // changed by this method.
                    button.setStartIcon(button, startIcon?.code)
                    button.setEndIcon(button, endIcon?.code)
                }
            }
        }
    }
}
