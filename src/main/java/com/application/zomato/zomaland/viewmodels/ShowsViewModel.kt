/*
 * Maps the shows repository's load state into recycler rows and an overlay for loading and error
 * states. When loading finishes, it builds the rows from repo.sections and from the collection
 * title and items. Both LiveData values derive from repo.loadState, and the rows live in one
 * mutable list that is refilled in place. The first fetch starts at construction. Retry from the
 * overlay calls repo.fetchShows again, which drives new states through both mappings.
 */
package com.application.zomato.zomaland.viewmodels

import com.application.zomato.R
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.zomaland.cart.repository.ShowsContract
import com.application.zomato.zomaland.rvdata.CollectionRvData
import com.application.zomato.zomaland.rvdata.ShowRvData
import com.application.zomato.zomaland.rvdata.TextItemData
import com.zomato.commons.helpers.ResourceProvider
import com.zomato.commons.helpers.orEmpty
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerViews.universalRV.models.DummySpaceItem
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.callbacks.ClickListener

class ShowsViewModel(
        private val repo: ShowsContract,
        private val resourceManager: ResourceProvider) : ViewModel() {

    /**
     * Every emission of rvItemsData returns this same list instance, which is emptied or rebuilt
     * before being handed out.
     */
    private val rvItems: MutableList<UniversalRvData> = ArrayList()

    /**
     * LOADED rebuilds the rows and the loading and error states clear them. Any other state leaves
     * the last rows in place.
     */
    val rvItemsData: LiveData<List<UniversalRvData>> = Transformations.map(repo.loadState) { loadState ->
        when (loadState) {
            LoadState.LOADED -> buildItems()
            LoadState.LOADING,
            LoadState.FAILED,
            LoadState.INTERNET_NOT_AVBL,
            LoadState.NO_CONTENT -> rvItems.clear()
            else -> {}
        }
        rvItems
    }

    /**
     * FAILED picks empty-state type 1 when connected and 0 when offline, matching
     * INTERNET_NOT_AVBL in the offline case. States not listed keep the overlay's default
     * overlayType.
     */
    val overlayData: LiveData<NitroOverlayData> = Transformations.map(repo.loadState) { loadState ->
        val overlayData = NitroOverlayData()
        overlayData.sizeType = 1
        val ncvData = EmptyStateData()
        when (loadState) {
            LoadState.LOADING -> {
                // Only LOADING sets a progress bar type here; the other states leave it unset.
                overlayData.progressBarType = 1
                overlayData.overlayType = 2
            }
            LoadState.FAILED -> {
                overlayData.overlayType = 1
                val type = if (NetworkUtils.isAppNetworkConnected()) 1 else 0
                ncvData.type = type
            }
            LoadState.INTERNET_NOT_AVBL -> {
                overlayData.overlayType = 1
                ncvData.type = 0
            }
            LoadState.NO_CONTENT -> {
                overlayData.overlayType = 1
                ncvData.type = 2
            }
            LoadState.LOADED -> overlayData.overlayType = 0
            else -> {}
        }
        overlayData.noContentViewData = ncvData
        overlayData.ncvRefreshClickListener = object : ClickListener {
            override fun onClick(view: View) {
                // Retry repeats the same fetch that init starts.
                repo.fetchShows()
            }
        }
        overlayData
    }

    /**
     * Property initializers run first, so the mappings already exist before the fetch is started.
     */
    init {
        repo.fetchShows()
    }

    /**
     * Example: two sections with three shows each add 7 rows per section, which is 14 rows. A
     * collection title and collection items add 2 more, and the two trailing spacers bring the
     * total to 18.
     */
    private fun buildItems() {
        rvItems.clear()

        // Each spacer is created once, and the same instance is added at several positions in the
        // list.
        val dummySpaceBg = DummySpaceItem(resourceManager.getIntResource(R.dimen.nitro_side_padding), R.color.sushi_color_home_grid)
        val dummySpaceWhite = DummySpaceItem(resourceManager.getIntResource(R.dimen.nitro_vertical_padding_4), R.color.color_white)

        // A null sections list adds no section rows. Each section contributes a spacer, a white
        // title, a separator, its shows and a white spacer.
        repo.sections?.forEach { section ->

            rvItems.add(dummySpaceBg)

            rvItems.add(
                    TextItemData(
                            section.title.orEmpty(),
                            2)
                            .apply {
                                // Zero bottom padding keeps the title tight against the separator
                                // that follows.
                                bottomPadding = 0
                                setBackgroundColor(R.color.color_white)
                            }
            )

            rvItems.add(
                    SeparatorItemData().apply {
                        separatorType = 7
                    })

            // A section with null data still gets its title, separator and spacer, but no show
            // rows.
            section.data?.forEach { show ->
                rvItems.add(ShowRvData(
                        title = show.title.orEmpty(),
                        imgUrl = show.image.orEmpty(),
                        timeText = show.infoText.orEmpty(),
                        desc = show.subtitle.orEmpty()))
            }

            rvItems.add(dummySpaceWhite)

        }

        // The collection heading appears only when repo.collectionTitle is non-null.
        repo.collectionTitle?.let {
            rvItems.add(
                    TextItemData(
                            it,
                            2).apply {
                        setBackgroundColor(R.color.sushi_color_home_grid)
                    })
        }

        // All collections are placed in a single horizontal row. An empty, non-null list still
        // adds that row with no children.
        repo.collectionItems?.let { itemList ->
            val horizontalRvData = ArrayList<UniversalRvData>()
            itemList.forEach { collection ->
                horizontalRvData.add(
                        CollectionRvData(
                                collection.title.orEmpty(),
                                collection.subtitle.orEmpty(),
                                collection.image.orEmpty(),
                                collection.buttonTitle.orEmpty(),
                                collection.deeplink.orEmpty()))
            }
            rvItems.add(HorizontalRvData(horizontalRvData))
        }

        // The two spacers end the list after whichever rows were added above.
        rvItems.add(dummySpaceBg)
        rvItems.add(dummySpaceBg)

    }

    /**
     * Returns a ShowsViewModel regardless of modelClass, so it should only be used for this class.
     */
    class Factory(
            private val repo: ShowsContract,
            private val resourceManager: ResourceProvider) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ShowsViewModel(repo, resourceManager) as T
        }
    }
}
