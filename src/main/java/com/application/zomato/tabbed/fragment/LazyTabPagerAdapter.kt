/*
 * Supplies tab fragments to a ViewPager from a list of SubTab items. It keys each page by the
 * item's hashCode so matching pages can be found again after the list changes. getItem builds
 * fragments through TabFragmentFactory, stamps LazyStubFragment pages with that key, and records
 * them by position. getItemPosition uses the stamp to keep and invalidate a stub page at its new
 * index. setPrimaryItem gathers attach operations into one transaction that finishUpdate commits
 * and clears.
 */
package com.application.zomato.tabbed.fragment

import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter

import com.application.zomato.tabbed.data.SubTab
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import com.zomato.ui.android.tabs.customtablayout.IconTabItem

/**
 * Lazy tab pager adapter. Keeps the created fragments by position and lets [LazyStubFragment] pages
 * be marked for invalidation when the tab list changes.
 */
class LazyTabPagerAdapter(private val fragmentManager: FragmentManager, private val trackId: String) : FragmentPagerAdapter(fragmentManager), IconTabItem.IconTabProvider {

    private var items: List<SubTab>? = null
    private var currentTransaction: FragmentTransaction? = null

    /**
     * Holds fragments created since the last notifyDataSetChanged, keyed by position. It is
     * cleared on every data change, so getFragment returns null until a page is created again.
     */
    private val fragmentsMap by lazy { SparseArray<Fragment>() }

    fun setItems(data: List<SubTab>?) {
        items = data
        notifyDataSetChanged()
    }

    fun getFragment(position: Int): Fragment? {
        return fragmentsMap[position]
    }

    override fun getItem(position: Int): Fragment {

        // Throws when no items are set or the factory returns no fragment for this SubTab.
        val subtab = items?.get(position) ?: throw IllegalArgumentException()
        return subtab.let { TabFragmentFactory.createSubtabFragment(it, trackId, position) ?: throw IllegalArgumentException() }.also { fragment ->
            val stubHashCode = getItemId(position)
            /*
             Add stubHashCode argument to a LazyStubFragment instance.
             This will be accessible later to identify the matching tab when invalidating
              */
            (fragment as? LazyStubFragment)?.let { it.arguments = it.withStubHashCode(it.arguments, stubHashCode) }

            // Put in fragments map
            fragmentsMap.put(position, fragment)
        }
    }

    override fun getItemId(position: Int): Long {

        // FragmentPagerAdapter builds fragment tags from this id, so a SubTab with the same
        // hashCode reuses its existing fragment. The position is used only when items or the entry
        // is null.
        return items?.get(position)?.hashCode()?.toLong() ?: position.toLong()
    }

    override fun getCount(): Int {
        return items?.size ?: 0
    }

    override fun getTabItem(position: Int): IconTabItem {
        val item = items?.get(position)
        return IconTabItem(position, item?.title.orEmpty(), item?.icon.orEmpty())
    }

    override fun saveState(): Parcelable? {
        return null
    }

    /**
     * Only LazyStubFragment pages whose SubTab hash is still in the list are kept and moved to
     * that index. Every other fragment returns POSITION_NONE, so the pager removes it.
     */
    override fun getItemPosition(item: Any): Int {
        //if instance of lazy stub fragment, check for invalidation for position change
        (item as? LazyStubFragment)?.let { fragment ->
            var position = -1
            items?.also {
                position = it.indexOfFirst { subTab ->
                    subTab.hashCode().toLong() == fragment.getStubHashCode()
                }
            }
            if (position > -1) {
                fragment.markInvalidateRequired()
                return position
            }
        }

        return PagerAdapter.POSITION_NONE
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        // The transaction is opened lazily and then shared by every setPrimaryItem call until
        // finishUpdate commits it.
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction()
        }
        currentTransaction?.attach(obj as Fragment)
    }

    override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)
        // The commit runs synchronously and allows state loss, and clearing the field makes the
        // next update cycle open a new transaction.
        currentTransaction?.commitNowAllowingStateLoss()
        currentTransaction = null
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return getTabItem(position).getTitle()
    }

    override fun notifyDataSetChanged() {
        // The map is cleared before the pager is notified, so pages it recreates are recorded
        // again under their new positions.
        fragmentsMap.clear()
        super.notifyDataSetChanged()
    }

}
