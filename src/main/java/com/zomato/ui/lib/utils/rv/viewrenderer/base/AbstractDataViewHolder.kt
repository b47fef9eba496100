/*
 * A RecyclerView holder that forwards every DataBinder call to its delegate. Its
 * LoadingStateListener handlers are empty, so loading callbacks do nothing unless a subclass
 * overrides them.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.support.DataBinder
import com.zomato.ui.lib.utils.rv.viewrenderer.LoadingStateListener

abstract class AbstractDataViewHolder<D> constructor(view: View,
                                                     delegate: DataBinder<D>
) : RecyclerView.ViewHolder(view), DataBinder<D> by delegate, LoadingStateListener {
    override fun onShowLoading() {

    }

    override fun onHideLoading() {

    }
}
