package com.zomato.ui.android.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Puts a screen's sections (fragments) in their containers, and finds them again by tag.
 */
object RestaurantSectionCurator {

    /** Shows the fragment in the container, in place of what it held. */
    @JvmStatic
    fun loadFragment(fragment: Fragment?, containerId: Int, fragmentManager: FragmentManager?, tag: String?) {
        // Goes through FragmentUtils.addFragment, which replaces, so this does the same as
        // replaceFragment.
        FragmentUtils.addFragment(fragment, containerId, fragmentManager, tag)
    }

    @JvmStatic
    fun replaceFragment(fragment: Fragment?, containerId: Int, fragmentManager: FragmentManager?, tag: String?) {
        FragmentUtils.addFragment(fragment, containerId, fragmentManager, tag)
    }

    /** Adds the fragment to the container, over what it already holds. */
    @JvmStatic
    fun addFragment(fragment: Fragment?, containerId: Int, fragmentManager: FragmentManager?, tag: String?) {
        // Same guards as in FragmentUtils: a commit after the state is saved would throw.
        if (fragment == null || fragmentManager == null || fragmentManager.isStateSaved) {
            return
        }
        // add keeps the fragments already in the container, so several can share it.
        fragmentManager.beginTransaction().add(containerId, fragment, tag).commit()
    }

    @JvmStatic
    fun findFragmentByTag(activity: FragmentActivity?, tag: String?): Fragment? =
        FragmentUtils.findFragmentByTag(activity, tag)

    /** The window draws its own status and navigation bar backgrounds. */
    @JvmStatic
    fun initWindow(activity: Activity) {
        ViewUtils.enableSystemBarBackgrounds(activity)
    }
}
