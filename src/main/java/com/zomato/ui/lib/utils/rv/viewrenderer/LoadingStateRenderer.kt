/*
 * Inflates the error layout once per holder and fills it on each bind from the item's ErrorRvData.
 * The tap listener is set at creation, so every row built here calls the one StateListener.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.data.ErrorRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

/**
 * Renders a list's failed-load row (its error's message and image); a tap on the row asks the
 * listener to load again.
 */
class LoadingStateRenderer(private val listener: StateListener? = null) :
    ViewRenderer2<LoadingStateRenderer.LoadingStateData, RecyclerView.ViewHolder>(LoadingStateData::class.java) {

    interface StateListener {
        fun onRefresh()
    }

    /**
     * Wraps ErrorRvData in its own class, so this renderer is chosen only for rows holding this
     * type.
     */
    data class LoadingStateData(val errorData: ErrorRvData) : UniversalRvData

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_error_type_1, parent, false)
        // The tap is not tied to the bound item. It fires onRefresh whatever error is shown, and
        // does nothing without a listener.
        view.setOnClickListener { listener?.onRefresh() }
        return BaseViewHolder(view)
    }

    override fun bindView(item: LoadingStateData, holder: RecyclerView.ViewHolder?) {
        super.bindView(item, holder)
        val data = item.errorData
        val image = holder?.itemView?.findViewById<android.widget.ImageView>(R.id.errorImage)
        data.imageRes?.let { image?.setImageResource(it) }
        // Visibility is set on every bind, so a recycled row without an image hides the one it
        // showed before.
        image?.visibility = if (data.imageRes != null) android.view.View.VISIBLE else android.view.View.GONE
        holder?.itemView?.findViewById<ZTextView>(R.id.errorMessage)
            .bindZTextData(ZTextData.create(24, data.title, textColorAttr = android.R.attr.textColorSecondary))
    }
}
