/*
 * RecyclerView holder that implements DataBinder by forwarding every binder call to the delegate
 * passed with the view.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.support.DataBinder

open class DataViewHolder<D> constructor(view: View,
                                         delegate: DataBinder<D>
) : RecyclerView.ViewHolder(view), DataBinder<D> by delegate
