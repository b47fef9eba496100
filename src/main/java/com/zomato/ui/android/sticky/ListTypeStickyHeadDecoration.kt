/*
 * Decides which RecyclerView rows act as sticky headers by matching each row's data class exactly
 * against a list of types. An optional list-type filter narrows HorizontalRvData rows further. The
 * sticky-head check for a visible view and the backward search for the nearest header both use the
 * same type test.
 */
package com.zomato.ui.android.sticky

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.sticky.StickyHeadDecoration.StickyHeadListener
import com.zomato.ui.lib.utils.rv.adapter.ItemListAdapter
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.lang.reflect.Type

open class ListTypeStickyHeadDecoration : StickyHeadDecoration {
    private val stickyHeadTypes: List<Type>
    private var listTypeFilter: String? = null

    /**
     * The two constructors below delegate here; only the String one sets a filter, and it fixes
     * the types to HorizontalRvData.
     */
    constructor(container: StickyHeadContainer?, stickyHeadType: List<Type>,
                stickyHeadListener: StickyHeadListener?) : super(container, 0, stickyHeadListener)  {
        stickyHeadTypes = stickyHeadType
    }

    constructor(container: StickyHeadContainer, stickyHeadType: List<Type>,
                visibilityTogglingEnabled: Boolean) : this(container, stickyHeadType, null) {
        setToggleVisibilityWhenHeaderOffscreen(visibilityTogglingEnabled)
    }

    constructor(container: StickyHeadContainer, type: String?, visibilityTogglingEnabled: Boolean) :
            this(container, listOf(HorizontalRvData::class.java), null) {
        setToggleVisibilityWhenHeaderOffscreen(visibilityTogglingEnabled)
        this.listTypeFilter = type
    }

    /**
     * A null view, or one with no adapter position (-1), is never a header.
     */
    override fun isStickyHeadView(parent: RecyclerView, view: View?): Boolean {
        val position = view?.let {
            parent.getChildAdapterPosition(it)
        } ?: -1
        if (position == -1) {
            return false
        }
        return isTypeMatchAt(position)
    }

    private fun isTypeMatchAt(position: Int): Boolean {
        // The decoration's adapter must be an ItemListAdapter, or this cast throws.
        val baseAdapter = adapter as ItemListAdapter<*, *>
        val data = baseAdapter.getItemOrNull(position) as? UniversalRvData
        val type = data?.javaClass
        for (t in stickyHeadTypes) {
            // Class equality, so a subclass of a listed type does not match.
            if (t == type) {
                // Optional filtration on ListType
                if (data is HorizontalRvData) {
                    val listType = data.listType
                    if (listType == null || !listType.equals(listTypeFilter, true)) {
                        return false
                    }
                }
                return true
            }
        }
        return false
    }

    override fun findPreviousStickyPosition(currentPosition: Int): Int {
        // Scans back inclusively. With headers at 2 and 7 and currentPosition 5, it returns 2;
        // with none at or above, it returns -1.
        for (i in currentPosition downTo 0) {
            if (isTypeMatchAt(i)) {
                return i
            }
        }
        return -1
    }
}
