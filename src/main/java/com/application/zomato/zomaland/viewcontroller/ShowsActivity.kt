/*
 * Lists the shows for a page whose title and data come from the ShowsActivityIM passed in the
 * "init_model" extra. The adapter is assembled when the object is constructed, and it includes a
 * horizontal strip of other food zones whose clicks open their deeplink. onCreate validates the
 * extra and wraps it with a ShowsServiceImpl in the class imported as ShowsRepository. It then
 * hands that repository to ShowsViewModel through its Factory. From then on, two LiveData
 * observers keep the list and the overlay in step with the view model.
 */
package com.application.zomato.zomaland.viewcontroller

import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.application.zomato.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.zomaland.data.ShowsActivityIM
import com.application.zomato.zomaland.network.ShowsService
import com.application.zomato.zomaland.network.ShowsServiceImpl
import com.application.zomato.zomaland.renderers.OtherFoodZoneRenderer
import com.application.zomato.zomaland.renderers.ShowRenderer
import com.application.zomato.zomaland.cart.repository.ShowsContract
import com.application.zomato.zomaland.cart.repository.ShowsViewModel as ShowsRepository
import com.application.zomato.zomaland.viewmodels.CollectionItemViewModel
import com.application.zomato.zomaland.viewmodels.ShowsViewModel
import com.zomato.commons.helpers.ResourceProvider
import com.zomato.commons.helpers.ResourceStringProvider
import com.zomato.zdatakit.accessibility.LoginHelper
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerViews.universalRV.renderers.DummySpaceRenderer
import com.zomato.ui.android.recyclerViews.universalRV.renderers.HorizontalRvRenderer
import com.zomato.ui.android.recyclerViews.universalRV.renderers.NitroTextViewRenderer
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ShowsActivity: ZToolBarActivity() {
    companion object {
        fun createIntent(activity: Activity, showsActivityIM: ShowsActivityIM): Intent {
            val result = Intent(activity, ShowsActivity::class.java)
            result.putExtra("init_model", showsActivityIM)
            return result
        }
    }

    private lateinit var repository: ShowsContract
    private lateinit var viewModel: ShowsViewModel
    private lateinit var initModel: ShowsActivityIM
    /**
     * Declared above the init block because property initializers and init blocks run in source
     * order, and the block below reads this value.
     */
    private val resourceManager: ResourceProvider = ResourceStringProvider()
    private val adapter : UniversalAdapter
    init {
        // Renderers used inside the horizontal row; each food zone card passes its deeplink to
        // LoginHelper, with this activity as the context.
        val otherFoodZoneList = mutableListOf<ViewRenderer2<*, *>>(
                OtherFoodZoneRenderer(resourceManager, object: CollectionItemViewModel.CollectionClickListener {
                    override fun onDeeplinkClick(deeplink: String) {
                        LoginHelper.openDeeplink(this@ShowsActivity, deeplink)
                    }
                })
        )

        // These values are read during construction, before onCreate has run.
        val leftPadding = resourceManager.getIntResource(R.dimen.nitro_vertical_padding_4)
        val rightPadding = resourceManager.getIntResource(R.dimen.nitro_padding_8)
        val backgroundColor = resourceManager.getDimensionResource(R.color.sushi_color_home_grid)

        // The val is declared without an initializer, so it must be assigned exactly once here.
        adapter = UniversalAdapter(listOf(
            // The fourth constructor parameter keeps its default value
            HorizontalRvRenderer(otherFoodZoneList, rightPadding, leftPadding, backgroundColor = backgroundColor),
            NitroTextViewRenderer(),
            SeparatorRenderer2(),
            ShowRenderer(),
            DummySpaceRenderer()
        ))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shows)

        // Close the screen when no valid init model was passed
        intent?.takeIf { it.extras?.getSerializable("init_model") !is ShowsActivityIM }?.let {
            finish()
            // This is a non-local return from onCreate through the inline let, so initModel,
            // repository and viewModel stay unset on this path.
            return
        }
        initModel = intent.extras?.getSerializable("init_model") as ShowsActivityIM

        // The title comes from the init model, so it can only be set after the extra has been
        // checked.
        setToolbarTitle2(initModel.pageTitle)
        supportActionBar?.elevation = resourceManager.getFloatResource(R.dimen.elevation_small)

        val service: ShowsService = ShowsServiceImpl()
        repository = ShowsRepository(service, initModel)

        // The Factory is used only when no ShowsViewModel is stored for this activity yet, so
        // after a configuration change the repository built above goes unused.
        viewModel = ViewModelProvider(this,
                ShowsViewModel.Factory(repository, resourceManager)
        ).get(ShowsViewModel::class.java)
        findViewById<RecyclerView>(R.id.zl_shows_rv).adapter = adapter
        // Both observers are bound to this activity's lifecycle and receive the latest value again
        // whenever it becomes active.
        viewModel.rvItemsData.observe(this, listObserver)
        viewModel.overlayData.observe(this, overlayObserver)
    }

    /**
     * A null list clears the rows instead of leaving stale items on screen.
     */
    private val listObserver = Observer<List<UniversalRvData>?>{
        if (it != null) {
            adapter.replaceItems(it)
        } else {
            adapter.clearItems()
        }
    }

    /**
     * A null value leaves the overlay as it was.
     */
    private val overlayObserver = Observer<NitroOverlayData?> {
        if(it != null){
            (findViewById<View>(R.id.zl_shows_overlay) as NitroOverlay<NitroOverlayData>).setItem(it)
        }
    }
}
