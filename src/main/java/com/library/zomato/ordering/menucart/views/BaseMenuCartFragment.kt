/*
 * Plain fragment base that caches view lookups by id, filling the map on the first request for
 * each id and clearing it in onDestroyView so a recreated view gets fresh lookups.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.zomato.ui.android.baseClasses.BaseFragment

abstract class BaseMenuCartFragment : BaseFragment() {


    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    // Views looked up by id, kept until the view is destroyed
    private var viewCache: HashMap<Int, View?>? = null
    override fun getCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var cachedView = viewCache?.get(id)
        if (cachedView == null) {
            // When there is no root view or no view with that id, null is returned and nothing is
            // cached.
            cachedView = view?.findViewById(id) ?: return null
            viewCache?.put(id, cachedView)
        }
        return cachedView
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }
}
