/*
 * Callback for when a view holder binds and when its position changes.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview

import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

interface ViewModelListener {
    fun onBind(holder: BindingViewHolder<*, *>?)
    fun onPositionChanged(position: Int)
}
