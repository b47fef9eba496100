/*
 * Shows the user's gold visit history as a paged list and opens a restaurant when a row is tapped.
 * onCreate builds the adapter and repository first and then hands both to a view model through its
 * factory; the model loads data and pushes it into the adapter. Scrolling sends the visible range
 * to the view model, which decides when to fetch the next page. Taps come back from the adapter
 * through RestaurantClickListener and start DeepLinkRouter with a bundle that describes the
 * restaurant.
 */
package com.application.zomato.gold.history

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.gold.history.data.GoldHistoryRestaurant
import com.application.zomato.gold.history.visits.VisitHistoryRepository
import com.application.zomato.gold.history.visits.VisitHistoryRepositoryImpl
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.tracking2.AnalyticsTracker
import com.zomato.ui.android.baseClasses.ZToolBarActivityWithAeroBar
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.restaurantModals.StrippedRestaurantCompact

class GoldHistoryActivity : ZToolBarActivityWithAeroBar(), GoldHistoryAdapter.RestaurantClickListener {
    private lateinit var goldHistoryAdapter: GoldHistoryAdapter

    private lateinit var goldHistoryRepository: VisitHistoryRepository
    private lateinit var viewModel: GoldHistoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gold_history)
        // The adapter and repository must be assigned before createViewModel, because the factory
        // reads both lateinit fields and an earlier call would throw.
        goldHistoryAdapter = GoldHistoryAdapter(this)
        goldHistoryRepository = VisitHistoryRepositoryImpl()

        // The view model store is cleared when the activity is destroyed for recreation, so the
        // factory builds a new model that holds this activity's adapter.
        viewModel = createViewModel()

        setEmptyToolbar()
        findViewById<RecyclerView>(R.id.historyRecyclerView).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = goldHistoryAdapter

            // Added after the adapter is attached, so the first scroll event already has a list to
            // measure.
            it.addOnScrollListener(showFinish())
        }

        // Puts the header row and the trailing overlay row in place before any data arrives.
        goldHistoryAdapter.populateHeader()
        val mHistoryOverlay = findViewById<NitroOverlay<NitroOverlayData>>(R.id.historyOverlay).also {
            // This separate overlay view stays hidden; loading and error states are shown as
            // adapter rows instead.
            it.visibility = View.GONE
        }
    }

    override fun onRestaurantClick(restaurant: GoldHistoryRestaurant) {
        val params = buildRestaurantArgs(restaurant)
        val intent = Intent(this, DeepLinkRouter::class.java).apply {
            putExtras(params)
        }
        startActivity(intent)
        // The event is tracked after the activity starts and is counted against the restaurant id.
        AnalyticsTracker.trackEventWithCount("GoldVisitHistoryRestaurantTapped", restaurant.id)
    }

    override fun onBackClick() {
        onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the store calls the model's onCleared, which detaches its repository observers
        // before the recreated activity builds a fresh model.
        if (isChangingConfigurations) viewModelStore.clear()
    }

    private fun createViewModel(): GoldHistoryViewModel {
        return ViewModelProvider(
            this,
            GoldHistoryViewModel.ViewModelFactory(goldHistoryRepository, goldHistoryAdapter)
        ).get(GoldHistoryViewModel::class.java)
    }

    private fun buildRestaurantArgs(restaurant: GoldHistoryRestaurant): Bundle {
        // Only name, id and locality are filled in; the rest of the compact restaurant keeps
        // RestaurantCompact's defaults.
        val restaurantCompact = StrippedRestaurantCompact(RestaurantCompact()).also {
            it.name = restaurant.name
            it.resId = restaurant.id
            it.locality = restaurant.subzoneName
        }


        return Bundle().apply {
            // "uri" carries the restaurant's own deeplink, which DeepLinkRouter receives together
            // with the id and the serialized restaurant.
            putString("Source", "")
            putInt("res_id", restaurant.id)
            putSerializable("Restaurant", restaurantCompact)
            putString("uri", restaurant.deeplink)
            putBoolean("isSourceInApp", true)
        }
    }

    /**
     * Despite its name, this returns a listener that reports the first and last visible positions
     * to the view model on every scroll. The cast holds only because onCreate installs a
     * LinearLayoutManager.
     */
    private fun showFinish(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                viewModel.onScrolled(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition())
            }
        }
    }
}
