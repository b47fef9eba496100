/*
 * Adds equal padding on all four sides of the snippet action button items, while every other item
 * keeps zero offsets.
 */
package com.library.tonguestun.faworderingsdk.zbenefits.rv

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.adapter.ItemAdapter

class ButtonPaddingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call resets outRect to zero, so only matching items gain padding.
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        // 43771 is the view type of the snippet action button item
        if (adapter is ItemAdapter<*> && adapter.getItemViewType(position) == 43771) {
            // All four sides read the same dimension resource, so changing that resource resizes
            // every gap at once. The check fails, and no padding is added, when the adapter is
            // null or is not an ItemAdapter.
            outRect.left = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_12)
            outRect.top = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_12)
            outRect.right = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_12)
            outRect.bottom = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_12)
        }
    }
}
