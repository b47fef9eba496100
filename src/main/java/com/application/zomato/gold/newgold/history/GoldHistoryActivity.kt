/*
 * Shows a tabbed history screen for the "type" string passed in the launching intent. On each
 * load, a HistoryTabsViewModel built on a HistoryTabsRepository publishes a Resource through
 * `result`, and renderState maps its status to an overlay state; on success it fills the
 * ViewPager, tab strip, title and toolbar button from the GoldHistoryHeader. Tabs are loaded in
 * onCreate, again from the overlay's retry callback, and again on any event on the DefaultEventBus
 * channel keyed by TertiaryNameResolver. That subscription is made in onCreate and removed in
 * onDestroy. Callers build the intent with newIntent so the required "type" extra is present.
 */
package com.application.zomato.gold.newgold.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.application.zomato.app.uikit.UiKitActionRouter
import com.application.zomato.zomatoPay.ZomatoPayAnalytics
import com.library.zomato.ordering.utils.TertiaryNameResolver
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.network.Resource
import com.zomato.sushilib.organisms.navigation.SushiTabLayout
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData

class GoldHistoryActivity : BaseAppCompactActivity(), GoldHistoryFragment.InteractionListener {
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: SushiTabLayout
    private lateinit var overlay: NitroOverlay<NitroOverlayData>
    private lateinit var type: String
    private lateinit var viewModel: HistoryTabsViewModel
    /**
     * Any event on the subscribed channel, whatever its payload, triggers a full tab reload; it is
     * kept in a field so the same instance can be unsubscribed in onDestroy.
     */
    private val refreshObserver = Observer<Event> { _ ->
        this.viewModel.loadTabs()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_new_gold_history)
        overlay = findViewById(R.id.history_overlay)
        viewPager = findViewById(R.id.history_view_pager)
        tabLayout = findViewById<SushiTabLayout>(R.id.tab_layout)

        // The listener reads viewModel only when clicked, after onCreate has assigned it, and
        // reloads all tabs.
        overlay.setOverlayClickInterface(object : NitroOverlay.RetryListener<NitroOverlayData> {
            override fun onRetryClicked(nitroOverlayData: NitroOverlayData) {
                viewModel.loadTabs()
            }
        })
        // The starting overlay uses type 2, the same value renderState applies for LOADING, so the
        // screen starts in that state before the first result arrives.
        val overlayData = NitroOverlayData()
        overlayData.setOverlayType(2)
        overlayData.setSizeType(1)
        overlay.setItem(overlayData)

        // arguments
        type = intent.extras?.getString("type")!!

        // This must run after setContentView, because it looks up the toolbar views.
        showFinish()
        // setup viewmodel
        val repository = HistoryTabsRepository(type)
        val factory = HistoryTabsViewModel.HistoryTabsViewModelFactory(repository)
        viewModel = ViewModelProvider(this, factory).get(HistoryTabsViewModel::class.java)

        viewModel.result.observe(this, { this.handleResource(it) })
        DefaultEventBus.getInstance().subscribe(TertiaryNameResolver, refreshObserver)
        //load data
        viewModel.loadTabs()
    }

    private fun showFinish() {
        findViewById<ZIconFontTextView>(R.id.backButton).setOnClickListener { onBackPressed() }
        findViewById<ZButton>(R.id.toolbarRightButton).setOnClickListener {
            // The button's bound data is read at tap time, so the action is whatever setupPager
            // last bound; with no data or no clickAction the tap does nothing and nothing is
            // tracked.
            val data = findViewById<ZButton>(R.id.toolbarRightButton).currentData
            data?.run {
                this.clickAction?.let { action ->
                    ZomatoPayAnalytics.trackGoldHistoryChatTap()
                    UiKitActionRouter.handleActionItem(this@GoldHistoryActivity, action)
                }
            }
        }
    }

    /**
     * Null values from the LiveData are ignored.
     */
    private fun handleResource(resource: Resource<GoldHistoryHeader>?) {
        resource?.let {
            renderState(it)
        }
    }

    private fun renderState(resource: Resource<GoldHistoryHeader>) {
        // SUCCESS and LOADING set the type both on the overlay and on its data before re-setting
        // the item, while ERROR changes only the data to type 1; any other status leaves the
        // screen as it is.
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                overlay.setOverlayType(0)
                overlay.data?.setOverlayType(0)
                overlay.setItem(overlay.data)
                // A SUCCESS with null data hides the overlay but keeps the previous pager
                // contents.
                resource.data?.let {
                    setupPager(it)
                }
            }
            Resource.Status.LOADING -> {
                overlay.setOverlayType(2)
                overlay.data?.setOverlayType(2)
                overlay.setItem(overlay.data)
            }
            Resource.Status.ERROR -> {
                overlay.data?.setOverlayType(1)
                overlay.setItem(overlay.data)
            }
            else -> {
            }
        }
    }

    private fun setupPager(data: GoldHistoryHeader) {

        // A fresh adapter is made on every success, so a reload replaces all tab pages with those
        // of the new header.
        val adapter1 = GoldHistoryPagerAdapter(supportFragmentManager, data)
        viewPager.adapter = adapter1
        tabLayout.setupWithViewPager(viewPager)
        // The title is overwritten only when non-blank; otherwise the current text stays.
        data.headerTitle?.takeIf { it.isNotBlank() }?.let {
            findViewById<ZTextView>(R.id.pageTitle).bindZTextData(
                    ZTextData.create(26, text = it, textColorAttr = android.R.attr.textColorPrimary))
        }
        // The button is bound and shown when the header has an action, and hidden otherwise, so a
        // reload without one hides a button shown earlier.
        data.headerRightActionButton?.let {
            findViewById<ZButton>(R.id.toolbarRightButton)
                    .bind(it, R.dimen.sushi_spacing_micro)
            findViewById<ZButton>(R.id.toolbarRightButton).visibility = View.VISIBLE
        } ?: run {
            findViewById<ZButton>(R.id.toolbarRightButton).visibility = View.GONE
        }

    }

    companion object {

        /**
         * The type goes under the "type" key that onCreate reads back.
         */
        fun newIntent(context: Context, type: String): Intent {
            val intent = Intent(context, GoldHistoryActivity::class.java)
            val bundle = Bundle()
            bundle.putString("type", type)
            intent.putExtras(bundle)
            return intent
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This removes the observer subscribed in onCreate, so bus events no longer call loadTabs
        // after the activity is destroyed.
        DefaultEventBus.getInstance().unsubscribe(TertiaryNameResolver, refreshObserver)
    }

}
