/*
 * Lazily inflated tab fragment that, once its stub is inflated, resets the status bar to the light
 * preset through a parent StatusBarConfigurable. It keeps its own id-keyed view cache, which is
 * cleared when the view is destroyed.
 */
package com.zomato.ui.android.baseClasses

import android.view.View
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import java.util.HashMap

abstract class TabFragment : LazyStubFragment(), TabBackPressHandler {

    private var viewCache: HashMap<Int, View?>? = null


    override fun onStubInflated() {
        super.onStubInflated()
        notifyTabVisible()
    }

    /**
     * Subclasses can override this; nothing happens when no parent provides StatusBarConfigurable.
     */
    protected open fun notifyTabVisible() {
        findParentProvider(StatusBarConfigurable::class.java)?.resetStatusBar()
    }


    override fun getCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view: View? = viewCache!![id]
        // A stored null counts as a miss, so the view is looked up again.
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
