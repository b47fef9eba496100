/*
 * onCreate wires the binding, the HomeViewModel, the pager and the bottom bar, then starts loading
 * the home for the current location. The view model's tabsData drives the screen: loading shows a
 * shimmer, an error shows a no-content overlay whose tap retries, and success fills the pager
 * adapter. A tab asked for by the launching or a new intent is held in requestedTab and selected
 * once the tabs are there. The rest serves HomeFragmentContract for the pages and the drawer,
 * including back handling.
 */
package com.application.zomato.tabbed.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.databinding.HomeBinding
import com.application.zomato.tabbed.data.PageTypeEnum
import com.application.zomato.tabbed.data.SideMenuData
import com.application.zomato.tabbed.data.SnippetHeaderData
import com.application.zomato.tabbed.data.Tab
import com.application.zomato.tabbed.data.TabEnum
import com.application.zomato.user.drawer.DrawerFragment
import com.application.zomato.user.drawer.data.DrawerSectionBuilder
import com.library.zomato.ordering.location.LocationKit
import com.zomato.commons.network.Resource
import com.zomato.ui.android.baseClasses.BackPressAware
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.commons.network.util.NetworkUtils

/**
 * The tabbed home: one page a bottom tab (HomeFragmentPagerAdapter over the tabs of the home
 * response), the bottom bar mirroring the pager, and the side menu in the drawer. The tabs come
 * from HomeViewModel, which loads them for the user's location.
 */
class HomeActivity : ZToolBarActivity(), HomeFragmentContract {

    private lateinit var binding: HomeBinding
    private lateinit var viewModel: HomeViewModel
    private lateinit var pagerAdapter: HomeFragmentPagerAdapter

    /**
     * Changed by onExpanded and onCollapsed and read by the pages through visibilityState.
     */
    private val aerobarVisible = MutableLiveData<Boolean>()
    /**
     * Kept until the tabs arrive and cleared once used, so it is applied at most once per intent.
     */
    private var requestedTab: TabEnum? = null

    override val visibilityState: LiveData<Boolean>
        get() = aerobarVisible

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeBinding(null, layoutInflater.inflate(R.layout.activity_home, null))
        setContentView(binding.root)
        HomeAnalytics.trackHomeActivityCreate()

        // ViewModelProvider returns the same HomeViewModel after a configuration change, so loaded
        // tabs survive it.
        viewModel = ViewModelProvider(this, HomeViewModel.HomeViewModelFactory(HomeRepoHolder.homeRepo))
            .get(HomeViewModel::class.java)
        binding.setViewModel(viewModel)

        pagerAdapter = HomeFragmentPagerAdapter(supportFragmentManager)
        // Must follow the adapter's creation, since the requested page inside a tab is handed to
        // pagerAdapter here.
        readRequestedTab()
        binding.viewPager.adapter = pagerAdapter
        // Keeps up to four pages on each side of the current one alive instead of destroying them
        // when off screen.
        binding.viewPager.offscreenPageLimit = 4
        binding.bottomNavigationBar.setupWithViewPager(binding.viewPager)
        // The view model is told of each tab the user picks on the bar.
        binding.bottomNavigationBar.addOnTabSelectedListener(viewModel)

        // Only on first creation; after recreation the fragment manager restores the drawer
        // fragment itself, and replacing it again would build a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.drawer_container, DrawerFragment())
                .commit()
        }

        observeViewModel()
        overlay.setOverlayClickInterface { loadHome() }
        loadHome()
    }

    private fun observeViewModel() {
        viewModel.tabsData.observe(this, Observer { resource ->
            when (resource?.status) {
                Resource.Status.LOADING -> showState(loading = true, error = false)
                Resource.Status.ERROR -> showState(loading = false, error = true)
                Resource.Status.SUCCESS -> {
                    showState(loading = false, error = false)
                    // The tabs must be in the adapter before the requested tab is looked up and
                    // selected.
                    pagerAdapter.setTabs(resource.data)
                    selectRequestedTab()
                }
                else -> {}
            }
        })
        viewModel.tabIndex.observe(this, Observer { index ->
            if (index != null && binding.viewPager.currentItem != index) {
                binding.viewPager.currentItem = index
            }
        })
        // Each flag highlights or clears the bar's tab at the same index.
        viewModel.tabsLoadedFlags.observe(this, Observer { flags ->
            flags?.forEachIndexed { index, highlight -> binding.bottomNavigationBar.setTabHighlighted(index, highlight) }
        })
        // A null event counts as false and applies the non-dark theme.
        viewModel.membershipEvent.observe(this, Observer { isGold -> applyTheme(isGold == true) })
        viewModel.retryEvent.observe(this, Observer { showState(loading = false, error = true) })
        viewModel.loginRequiredEvent.observe(this, Observer {
            com.application.zomato.app.AppHelper.openLoginActivity(false, this, "HomeTab")
        })
    }

    /**
     * The home is loaded for the location the user has chosen; without one the device's location
     * is asked for first.
     */
    private fun loadHome() {
        val location = LocationKit.getZomatoLocation()
        if (location != null) {
            viewModel.onLocationSelected(location)
        } else {
            viewModel.startLocationLoading()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private val overlay: NitroOverlay<NitroOverlayData>
        get() = binding.overlay as NitroOverlay<NitroOverlayData>

    private fun showState(loading: Boolean, error: Boolean) {
        // The overlay is only set up for an error; loading and success just change visibilities.
        if (error) {
            // Overlay type 1 is the no-content view; ncv type 0 says there is no network, 1 that
            // the request failed.
            overlay.setItem(NitroOverlayData().apply {
                setOverlayType(1)
                setNcvType(if (NetworkUtils.isAppNetworkConnected()) 1 else 0)
            })
        }
        binding.shimmerView.visibility = if (loading) View.VISIBLE else View.GONE
        binding.linearLayout.visibility = if (error) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the pager's space in the layout; for example, while
        // loading the shimmer shows, the error layout is gone and the pager is invisible.
        binding.viewPager.visibility = if (loading || error) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Deep links and shortcuts name the bottom tab (a TabEnum) and the page inside it (its track
     * id); the page goes to the pager adapter, the tab is selected once the tabs are there.
     */
    private fun readRequestedTab() {
        // The safe cast gives null when the extra is absent or not a TabEnum.
        requestedTab = intent?.getSerializableExtra(EXTRA_TAB_ENUM) as? TabEnum
        intent?.getStringExtra(EXTRA_SUB_TAB_TRACK_ID)?.let { pagerAdapter.setSubTab(it, requestedTab) }
    }

    private fun selectRequestedTab() {
        // Cleared before the lookup, so a tab with no index is dropped rather than retried on the
        // next load.
        val tab = requestedTab ?: return
        requestedTab = null
        viewModel.getTabIndex(tab.name)?.let { binding.bottomNavigationBar.selectTab(it) }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so readRequestedTab reads the new extras; selection is tried
        // at once rather than waiting for the next tabs load.
        setIntent(intent)
        readRequestedTab()
        selectRequestedTab()
    }

    override fun applyTheme(isDark: Boolean) {
        binding.bottomNavigationBar.applyTheme(isDark)
    }

    override fun getSnippetData(): LiveData<SnippetHeaderData> {
        @Suppress("UNCHECKED_CAST")
        return viewModel.snippetHeaderData as LiveData<SnippetHeaderData>
    }

    override fun showTabPicker(activity: Activity?, viewFinder: (List<PageTypeEnum>?) -> View?) {
        // The guided tour over the tab picker runs only where the setting turns it on.
        if (activity == null || !TourAnalytics.isGuidedTourEnabled()) return
        // The view finder is called with null and its result is unused.
        viewFinder(null)
    }

    override fun getTabData(id: String): Tab {
        return viewModel.getTabById(id) ?: Tab()
    }

    override fun onTabSelected(position: Int) {
        binding.bottomNavigationBar.selectTab(position)
    }

    override fun openSideMenu() {
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    override fun setLightStatusBar(light: Boolean) {
        val decor = window.decorView
        // OR sets only the light status bar flag and AND with its inverse clears only that flag,
        // keeping the other system UI flags.
        decor.systemUiVisibility = if (light) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    override fun setStatusBarColor(color: Int) {
        window.statusBarColor = color
    }

    override fun onCloseRequested() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    override fun onDrawerReset() {
        viewModel.loadHomeData(0)
    }

    override fun getTabData(): LiveData<SideMenuData>? {
        @Suppress("UNCHECKED_CAST")
        return viewModel.sideMenuData as LiveData<SideMenuData>
    }

    override fun getHeaderData(): LiveData<DrawerSectionBuilder>? = viewModel.drawerData

    override fun withContext(block: Context.() -> Unit) {
        block(this)
    }

    override fun onExpanded() {
        aerobarVisible.value = true
    }

    override fun onCollapsed() {
        aerobarVisible.value = false
    }

    /**
     * The current page's fragment, when it handles back presses; otherwise null.
     */
    override fun getBackPressParent(): BackPressAware? =
        pagerAdapter.getFragmentAt(binding.viewPager.currentItem) as? BackPressAware

    override fun onBackPressed() {
        // Checked in order: an open drawer closes, then the current page may consume the press,
        // then any tab other than the first goes back to the first, and only then does the
        // activity's default back run; for example on tab 2 the first press selects tab 0 and the
        // next runs the default.
        when {
            binding.drawerLayout.isDrawerOpen(GravityCompat.START) -> onCloseRequested()
            isBackPressHandled() -> {}
            binding.viewPager.currentItem != 0 -> binding.bottomNavigationBar.selectTab(0)
            else -> super.onBackPressed()
        }
    }

    companion object {
        /** The bottom tab to open, a TabEnum (DeepLinkRouter, ShortlinkRouter). */
        const val EXTRA_TAB_ENUM = "initial_tab_enum"

        /** The track id of the page to open inside that tab. */
        const val EXTRA_SUB_TAB_TRACK_ID = "initial_sub_tab_track_id"
    }
}
