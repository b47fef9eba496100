/*
 * Recycler adapter base that asks a listener for more items as binding nears the end of the list.
 * Both bind overloads call maybeLoadMore after the normal bind, and the request is posted to a
 * handler rather than run inline.
 */
package com.application.zomato.user.feed

import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable

abstract class PaginatedAdapter<ITEM_T : RvItem>(private val threshold: Int = 4) : ItemAdapter<ITEM_T>() {

    private var loadMoreListener: OnLoadMoreListener? = null

    val handler: Handler by lazy {
        Handler()
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                  position: Int) {
        super.onBindViewHolder(holder, position)
        maybeLoadMore(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                  position: Int,
                                  payloads: MutableList<Any?>) {
        super.onBindViewHolder(holder, position, payloads)
        maybeLoadMore(position)
    }

    // Asks for more items once binding comes within the threshold of the list end
    private fun maybeLoadMore(position: Int) {
        // With 20 items and threshold 4, binding positions 16 to 19 each posts a request, so the
        // listener can be called several times before new items arrive.
        if (items.size - position <= threshold) {
            // Posting defers the callback until after the current bind, and a null listener turns
            // it into a no-op.
            handler.post { loadMoreListener?.onLoadMore() }
        }
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener?) {
        this.loadMoreListener = loadMoreListener
    }

    fun getLoadMoreListener(): OnLoadMoreListener? = loadMoreListener

}
