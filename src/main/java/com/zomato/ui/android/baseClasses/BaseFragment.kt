/*
 * Base fragment that leaves crash-logger breadcrumbs on attach, resume, pause and detach, and
 * records itself as the current fragment when it becomes visible to the user. It looks up
 * components through the parent fragment, or otherwise the host context. When a subclass is
 * BackPressAware, attaching logs a non-fatal exception if its parent is not a BackPressParent, the
 * type that passes back-press checks upward. View lookups by id are cached until onDestroyView.
 */
package com.zomato.ui.android.baseClasses

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.zomato.commons.logging.ZCrashLogger
import java.util.HashMap

abstract class BaseFragment : Fragment(), ComponentProvider {

    private var viewCache: HashMap<Int, View?>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (this is BackPressAware) {
            val class1 = javaClass.simpleName
            val class2 = (parentFragment ?: context).javaClass.simpleName ?: "null"//cannot go null
            val parent = parentFragment ?: context
            // This only logs: attaching carries on normally even when the parent is the wrong
            // type.
            if (parent !is BackPressParent) {
                ZCrashLogger.logException(
                    Throwable(
                        "Parent $class2 of $class1 should be a BackPressPropagator"
                    )
                )
            }
        }
        ZCrashLogger.leaveBreadcrumb(
            javaClass.canonicalName,
            ZCrashLogger.UI_TYPE.FRAGMENT,
            ZCrashLogger.UI_EVENT_TYPE.ATTACHED
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only a change to visible updates the logger; being hidden leaves the last visible
        // fragment recorded.
        if (isVisibleToUser) {
            ZCrashLogger.setFragment(javaClass.canonicalName)
        }
    }

    override fun <T> provide(clazz: Class<T>): T? {
        return findParentProvider(clazz)
    }

    /**
     * The parent fragment wins over the context; a non-provider yields null with no fallback to
     * the other.
     */
    protected fun <T> findParentProvider(clazz: Class<T>) = ((parentFragment ?: context) as? ComponentProvider)?.provide(clazz)

    override fun onResume() {
        super.onResume()
        ZCrashLogger.leaveBreadcrumb(
            javaClass.canonicalName,
            ZCrashLogger.UI_TYPE.FRAGMENT,
            ZCrashLogger.UI_EVENT_TYPE.RESUMED
        )
    }

    override fun onPause() {
        super.onPause()
        ZCrashLogger.leaveBreadcrumb(
            javaClass.canonicalName,
            ZCrashLogger.UI_TYPE.FRAGMENT,
            ZCrashLogger.UI_EVENT_TYPE.PAUSED
        )
    }

    override fun onDetach() {
        super.onDetach()
        ZCrashLogger.leaveBreadcrumb(
            javaClass.canonicalName,
            ZCrashLogger.UI_TYPE.FRAGMENT,
            ZCrashLogger.UI_EVENT_TYPE.DETACHED
        )
    }

    open fun getCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view: View? = viewCache!![id]
        // A stored null counts as a miss, so failed lookups are tried again on the next call.
        if (view == null) {
            // Returns null without caching when no view exists yet or any more.
            val rootView = this.view ?: return null
            view = rootView.findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here makes a recreated view hierarchy get fresh lookups instead of detached
        // views.
        clearViewCache()
    }
}
