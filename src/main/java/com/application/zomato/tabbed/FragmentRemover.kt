/*
 * Removes fragments from a possibly null FragmentManager in one transaction, either those matching
 * the given tags or every fragment it currently holds; a null manager does nothing and tags with
 * no fragment are skipped.
 */
package com.application.zomato.tabbed

import androidx.fragment.app.FragmentManager

object FragmentRemover {

    @JvmStatic
    fun removeFragments(fragmentManager: FragmentManager?, vararg tag: String) {
        fragmentManager?.let {
            val fragmentTransaction = it.beginTransaction()
            tag.forEach { tagName ->
              it.findFragmentByTag(tagName)
                  ?.let { fragment -> fragmentTransaction.remove(fragment) }
            }

            // commitAllowingStateLoss lets the commit go through even after the host has saved its
            // state, where a plain commit would throw.
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    @JvmStatic
    fun removeAllFragments(fragmentManager: FragmentManager?) {
        fragmentManager?.let {
            val fragmentTransaction = it.beginTransaction()
            val fragments = it.fragments
            fragments?.forEach { fragment -> fragmentTransaction.remove(fragment) }
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

}
