package com.zomato.ui.lib.utils.rv.adapter.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The ViewHolder created by [UniversalFooterViewRenderer]
 */
abstract class ItemViewHolder(
        itemView: View
) : RecyclerView.ViewHolder(itemView)
