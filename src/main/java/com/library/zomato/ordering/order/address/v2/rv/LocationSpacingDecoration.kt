/*
 * Adds vertical gaps between address-form rows by looking up each child's item in a
 * UniversalAdapter and switching on its LocationData type. Headers get a large gap above, tag
 * fields a large gap below, and text fields a small gap above. Every other type, and any item that
 * is not a LocationData, keeps the offsets left by the superclass.
 */
package com.library.zomato.ordering.order.address.v2.rv

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.order.address.v2.models.AddressField
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter

class LocationSpacingDecoration(private val largeSpacing: Int, private val smallSpacing: Int): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call zeroes outRect, so any type not matched below ends up with no spacing.
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as? UniversalAdapter
        adapter?.let {
            val item = it.getItemOrNull(position)
            (item as? LocationData)?.let {
                when(it.type) {
                    LocationData.ITEM_HEADER -> {
                        outRect.top = largeSpacing
                        // With largeSpacing 32 and smallSpacing 16, a header gets 32 above and 8
                        // below.
                        outRect.bottom = smallSpacing / 2
                    }
                    LocationData.ITEM_TEXT_FIELD -> {
                        (item as? AddressField)?.identifier?.let {
                            // Both branches and the fallback give the same result. With
                            // smallSpacing 16, that is 4 above and 0 below, whether or not the
                            // identifier is present.
                            if(it == "CompleteAddress") {
                                outRect.top = smallSpacing / 4
                                outRect.bottom = 0
                            } else {
                                outRect.top = smallSpacing  / 4
                                outRect.bottom = 0
                            }
                        } ?: kotlin.run {
                            outRect.top = smallSpacing  / 4
                            outRect.bottom = 0
                        }
                    }
                    LocationData.ITEM_TAG_FIELD -> {
                        outRect.top = smallSpacing / 2
                        // With largeSpacing 32 and smallSpacing 16, a tag field gets 8 above and
                        // 32 below.
                        outRect.bottom = largeSpacing
                    }
                }
            }
        }
    }
}
