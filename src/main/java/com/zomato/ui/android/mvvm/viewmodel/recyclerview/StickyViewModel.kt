/*
 * Tracks whether an item's view is sticky by comparing the container's top with the view's top on
 * each scroll, and reports to an optional StickyListener together with the current item. The
 * container position picks the direction of the comparison; a null position leaves both isSticky
 * and the listener untouched.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview

import com.zomato.commons.logging.ZLogger
import com.zomato.ui.android.mvvm.adapter.RvItem

abstract class StickyViewModel<ITEM : RvItem?>(listener: StickyListener?) : SingleItemViewModel<ITEM>()
{
    abstract var isSticky: Boolean
    protected val listener: StickyListener?
    fun onRvScrolled(containerInfoProvider: StickyContainerInfoProvider, viewDataProvider: ViewDataProvider)
    {
        ZLogger.logInfo("rvtest", "onRvScrolled")
        when (containerInfoProvider.position)
        {
            StickyContainerInfoProvider.ContainerPosition.TOP ->
            {
                // Equal tops take this branch, so the else-if runs only when the container top is
                // strictly greater; the listener is called on every scroll in either branch, not
                // only when isSticky flips.
                if (containerInfoProvider.containerTop <= viewDataProvider.viewTop)
                {
                    if (!isSticky) isSticky = true
                    listener?.onStickyChanged(false, item)
                }
                else if (containerInfoProvider.containerTop >= viewDataProvider.viewTop)
                {
                    if (isSticky) isSticky = false
                    listener?.onStickyChanged(true, item)
                }
            }
            StickyContainerInfoProvider.ContainerPosition.BOTTOM ->
            {
                ZLogger.logInfo("rvtest", "previous visibility = $isSticky" + "view top = " + viewDataProvider.viewTop)
                // Mirror of the TOP case: here a container top at or below the view top makes
                // isSticky true.
                if (containerInfoProvider.containerTop >= viewDataProvider.viewTop)
                {
                    if (!isSticky) isSticky = true
                    listener?.onStickyChanged(false, item)
                }
                else if (containerInfoProvider.containerTop <= viewDataProvider.viewTop)
                {
                    if (isSticky) isSticky = false
                    listener?.onStickyChanged(true, item)
                }
            }
            else ->
            {
            }
        }
    }

    fun notifyStuck()
    {
        listener?.onStickyChanged(true, item)
    }

    fun toggleSticky()
    {
        listener?.onStickyChanged(!isSticky, item)
    }

    /**
     * Listener for sticky state changes.
     */
    interface StickyListener
    {
        fun onStickyChanged(isSticky: Boolean, item: RvItem?)
    }

    init
    {
        this.listener = listener
    }
}
