/*
 * Supplies tab fragments to a ViewPager from a list of Tab data and builds the BottomNavItem for
 * each position. Fragments come from TabFragmentFactory and are cached by position. Lazy stub
 * fragments are tagged with the tab's hashCode, so getItemPosition can find them again after the
 * tab list changes. Removed TabsFragments have their instance state saved by page id and reapplied
 * when a fragment with that id is created again, while removals gather in one transaction
 * committed in finishUpdate. A new tab list clears both caches before the pager is notified.
 */
package com.application.zomato.tabbed.home

import android.os.Parcelable
import android.util.ArrayMap
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.tabbed.bottomnavigationbar.BottomNavItem
import com.application.zomato.tabbed.data.Tab
import com.application.zomato.tabbed.data.TabEnum
import com.application.zomato.tabbed.fragment.TabFragmentFactory
import com.application.zomato.tabbed.fragment.TabsFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

internal class HomeFragmentPagerAdapter(private val fragmentManager: FragmentManager) : FragmentPagerAdapter(
    fragmentManager
), BottomNavItem.BottomNavTabProvider {
    /**
     * Stays null until setTabs receives a non-null list.
     */
    private var tabs: List<Tab>? = null
    /**
     * Keyed by the TabsFragment page id, so a saved state follows the page rather than its
     * position.
     */
    private val savedStateMap by lazy { ArrayMap<String, Fragment.SavedState>() }
    private val fragmentsMap by lazy { SparseArray<Fragment>() }
    private var currentTransaction: FragmentTransaction? = null
    private var subTabTrackId: String? = null
    private var selectedTab: TabEnum? = null

    /**
     * One-shot: the next getItem for the matching tab consumes both values.
     */
    fun setSubTab(subTabTrackId: String, selectedTab: TabEnum?) {
        this.subTabTrackId = subTabTrackId
        this.selectedTab = selectedTab
    }

    internal fun getTabs() = tabs

    internal fun setTabs(tabs: List<Tab>?) {
        // A null list is ignored, keeping the previous tabs and caches.
        if (tabs == null) return
        this.tabs = tabs
        notifyDataSetChanged()
    }

    fun getFragmentAt(pos: Int): Fragment? = fragmentsMap.get(pos)

    override fun getItem(pos: Int): Fragment {
        // A null tab list throws IllegalArgumentException; an out-of-range pos throws from
        // List.get.
        val tab = tabs?.get(pos) ?: throw IllegalArgumentException()

        // For example, setSubTab("x", t) followed by getItem for tab t passes "x" and clears both
        // fields, so a later getItem for t passes null.
        val selectedId = if (selectedTab == tab.tabEnum) {
            subTabTrackId.also {
                selectedTab = null
                subTabTrackId = null
            }
        } else null

        val fragment = TabFragmentFactory.createTabFragment(tab, selectedId) ?: throw IllegalArgumentException()
        (fragment as? LazyStubFragment)?.apply {
            // Stores the same id that getItemPosition later compares against.
            arguments = withStubHashCode(arguments, getItemId(pos))
        }
        fragmentsMap.put(pos, fragment)

        restoreSavedState(fragment)
        return fragment
    }

    override fun getItemId(pos: Int): Long {
        // FragmentPagerAdapter builds fragment tags from this id, so hashing the tab ties a
        // fragment to the tab's content; position is used only when tabs is null.
        return tabs?.get(pos)?.hashCode()?.toLong() ?: pos.toLong()
    }

    override fun getCount() = tabs?.size ?: 0

    override fun getBottomNavItem(pos: Int): BottomNavItem? {
        val tab = tabs?.get(pos) ?: run {
            // Builds a diagnostic string from both caches; if rendering them throws, the exception
            // message is used instead.
            val message = try {
                "$savedStateMap$fragmentsMap"
            } catch (e: Exception) {
                e.message ?: ""
            }

            ZCrashLogger.logException(TabListNullException(pos, message))
            return null
        }

        val id = tab.tabEnum.id
        val trackId = tab.trackId
        val title = tab.title
        // iconOff uses the inactive image and iconOn the active one.
        val iconOff = tab.images?.inactive?.id?.let { IconCache.getIconUrl(it) } ?: ""
        val iconOn = tab.images?.active?.id?.let { IconCache.getIconUrl(it) } ?: ""
        // Both colors fall back to the absolute-black resource colour.
        val colorOn = AppHelper.parseColorOrDefault(tab.activeStateColor, ResourceUtils.getColor(R.color.color_absolute_black))
        val colorOff = AppHelper.parseColorOrDefault(tab.inactiveStateColor, ResourceUtils.getColor(R.color.color_absolute_black))
        return BottomNavItem(id, trackId, pos, title, iconOff, iconOn, colorOn, colorOff)
    }

    override fun getItemPosition(obj: Any): Int {
        // Fragments that are not LazyStubFragment always report POSITION_NONE, so the pager
        // recreates them on every data change.
        val fragment = obj as? LazyStubFragment ?: return POSITION_NONE

        val index = tabs?.indexOfFirst { tab ->
            tab.hashCode().toLong() == fragment.getStubHashCode()
        } ?: -1

        // A matched stub moves to its new index and is flagged for invalidation; an unmatched one
        // is removed.
        return if (index > -1) {
            fragment.markInvalidateRequired()
            index
        } else {
            POSITION_NONE
        }
    }

    // Removes the page fragment, keeping the state of added tab fragments for a later restore
    override fun destroyItem(container: ViewGroup, pos: Int, obj: Any) {
        super.destroyItem(container, pos, obj)

        if (currentTransaction == null) {
            // Started lazily, so all destroyItem calls in one pager update share a single
            // transaction.
            currentTransaction = fragmentManager.beginTransaction()
        }

        val fragment = obj as? TabsFragment
        // saveFragmentInstanceState requires an added fragment, so fragments that are not added
        // are removed without saving state.
        if (fragment?.isAdded == true) {
            @Suppress("DEPRECATION")
            savedStateMap.put(fragment.getPageIdArg(), fragmentManager.saveFragmentInstanceState(fragment))
        }
        currentTransaction?.remove(obj as Fragment)
    }

    /**
     * Returning null leaves the pager with no adapter state to restore.
     */
    override fun saveState(): Parcelable? = null

    // Commits the pending removals
    override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)
        // Runs the removals synchronously; allowing state loss avoids the exception thrown after
        // the host has saved its state.
        currentTransaction?.commitNowAllowingStateLoss()
        currentTransaction = null
    }

    override fun notifyDataSetChanged() {
        // Clearing here means saved states from the old tab list are never applied to fragments
        // for the new one.
        savedStateMap.clear()
        fragmentsMap.clear()
        super.notifyDataSetChanged()
    }

    private fun restoreSavedState(fragment: Fragment) {
        (fragment as? TabsFragment)?.let { tabsFragment ->
            val pageId = tabsFragment.getPageIdArg()
            pageId?.let { id ->
                val state = savedStateMap[id]
                // setInitialSavedState is only valid before a fragment is added, hence the isAdded
                // check.
                if (state != null && !tabsFragment.isAdded) {
                    tabsFragment.setInitialSavedState(state)
                }
            }
        }
    }

    /**
     * The message shows the current count, for example "pos: 3, count = 0" while tabs is still
     * null.
     */
    inner class TabListNullException(pos: Int, message: String)
        : IllegalStateException("pos: $pos, count = ${getCount()},  $message")
}
