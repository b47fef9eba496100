/*
 * Tracks which page of a fragment pager is shown and lets only that page's scrolling child take
 * part in nested scrolling. Each time the pager sets a primary item, setPrimaryItem records the
 * page's root ViewGroup and finds its scrolling child. When that child differs from the previous
 * one, it disables the old child, enables the new one and tells the group listener.
 * getPrimaryGroup returns the last recorded root, and a listener set later hears only of later
 * switches.
 */
package com.zomato.library.mediakit.behaviour

import android.view.ViewGroup
import androidx.core.view.NestedScrollingChild
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

abstract class NestedScrollPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private var groupListener: GroupChangeListener? = null
    private var primaryGroup: ViewGroup? = null
    private var nestedScrollChild: NestedScrollingChild? = null

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        val fragment = (`object` as? Fragment)
        (fragment?.view as? ViewGroup)?.let { group ->
            this.primaryGroup = group
            // Only the scrolling child of the current page takes part in nested scrolling
            val child = findNestedScrollChild(group)
            // The listener fires only when the scrolling child changes, so two pages that both
            // lack one (null equals null) produce no callback, though primaryGroup is still
            // updated.
            if (nestedScrollChild != child) {
                nestedScrollChild?.setNestedScrollingEnabled(false)
                child?.setNestedScrollingEnabled(true)
                nestedScrollChild = child
                groupListener?.onGroupChanged(group)
            }
        }
    }

    fun setGroupListener(groupListener: GroupChangeListener?) {
        this.groupListener = groupListener
    }

    fun getPrimaryGroup(): ViewGroup? {
        return primaryGroup
    }

    /**
     * Looks only at direct children in index order and returns the first match, so a scrolling
     * view nested deeper is not found.
     */
    private fun findNestedScrollChild(group: ViewGroup): NestedScrollingChild? {
        for (i in 0 until group.childCount) {
            if (group.getChildAt(i) is NestedScrollingChild) {
                return group.getChildAt(i) as NestedScrollingChild
            }
        }
        return null
    }

}
