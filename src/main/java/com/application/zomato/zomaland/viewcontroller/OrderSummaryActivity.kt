/*
 * Shows a booking's purchase details as a list screen. A caller builds the launch intent with
 * createIntent, which stores the OrderSummaryIM under the "init_model" extra. onCreate reads that
 * model back and wraps it with a BookingDetailsServiceImpl in an OrderSummaryViewModel. It then
 * hands that repository to BookingSummaryViewModel through its Factory. After that the screen only
 * reacts: two LiveData observers push list rows into the adapter and overlay states into the
 * NitroOverlay, and the bottom button moves on to the tickets list.
 */
package com.application.zomato.zomaland.viewcontroller

import com.application.zomato.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.zomaland.data.OrderSummaryIM
import com.application.zomato.zomaland.network.BookingDetailsService
import com.application.zomato.zomaland.network.BookingDetailsServiceImpl
import com.application.zomato.zomaland.renderers.BookingSuccessRenderer
import com.application.zomato.zomaland.cart.repository.OrderSummaryContract
import com.application.zomato.zomaland.cart.repository.OrderSummaryViewModel
import com.application.zomato.zomaland.viewmodels.BookingSummaryViewModel
import com.zomato.commons.helpers.ResourceProvider
import com.zomato.commons.helpers.ResourceStringProvider
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.buttons.ZUKButton
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerViews.universalRV.renderers.DualTextRenderer
import com.zomato.ui.android.recyclerViews.universalRV.renderers.RestaurantSnippetRenderer
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class OrderSummaryActivity: ZToolBarActivity() {
    companion object {
        /**
         * The model travels as a Serializable extra, and onCreate must read it with this same
         * "init_model" key.
         */
        fun createIntent(activity: Activity, orderSummaryIM: OrderSummaryIM): Intent {
            val result = Intent(activity, OrderSummaryActivity::class.java)
            result.putExtra("init_model", orderSummaryIM)
            return result
        }
    }

    private lateinit var repository: OrderSummaryContract
    private lateinit var viewModel: BookingSummaryViewModel
    private lateinit var initModel: OrderSummaryIM
    private lateinit var resourceManager: ResourceProvider
    /**
     * Built at construction, before onCreate runs, and holds the four renderers that the rows from
     * rvItemsData are drawn with.
     */
    private val adapter = UniversalAdapter(listOf(
            RestaurantSnippetRenderer(),
            DualTextRenderer(),
            SeparatorRenderer2(),
            BookingSuccessRenderer()
    ))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_summary)
        resourceManager = ResourceStringProvider()
        setToolbarTitle2(resourceManager.getString(R.string.zomaland_purchase_details))

        // Close the screen when no valid init model was passed
        intent?.takeIf { it.extras?.getSerializable("init_model") !is OrderSummaryIM }?.let {
            finish()
            // Because let is inline, this returns from onCreate itself, so the lateinit fields
            // below stay unset on this path.
            return
        }
        initModel = intent.extras?.getSerializable("init_model") as OrderSummaryIM

        val service: BookingDetailsService = BookingDetailsServiceImpl()
        repository = OrderSummaryViewModel(service, initModel)

        // ViewModelProvider keeps the BookingSummaryViewModel across configuration changes and
        // calls the Factory only when none is stored yet, so the repository built just above is
        // used only on the first creation.
        viewModel = ViewModelProvider(this,
                BookingSummaryViewModel.Factory(repository, resourceManager)
        ).get(BookingSummaryViewModel::class.java)

        findViewById<RecyclerView>(R.id.zl_summary_rv).adapter = adapter
        // Both subscriptions are tied to this activity's lifecycle, and each observer gets the
        // latest value again when the screen becomes active.
        viewModel.rvItemsData.observe(this, listObserver)
        viewModel.overlayData.observe(this, overlayObserver)

        // Starts the tickets list without finishing this screen, so back returns here.
        findViewById<ZUKButton>(R.id.zl_summary_btn_next).setOnClickListener{
            startActivity(TicketsListActivity.createIntent(this))
        }
    }

    /**
     * A null list empties the adapter, so old rows do not stay on screen.
     */
    private val listObserver = Observer<List<UniversalRvData>?>{
        if (it != null) {
            adapter.replaceItems(it)
        } else {
            adapter.clearItems()
        }
    }

    /**
     * A null value is ignored and the overlay keeps its previous state.
     */
    private val overlayObserver = Observer<NitroOverlayData?> {
        if(it != null){
            (findViewById<View>(R.id.zl_summary_overlay) as NitroOverlay<NitroOverlayData>).setItem(it)
        }
    }
}
