/*
 * Drives the cover-photo picker screen. resource observes repository.coverPhotoLiveData and turns
 * each status into overlay and content updates, filling a lazily built adapter whose rows report
 * clicks back here. A click marks the tapped photo as set, clears the previous one, refreshes both
 * rows and enables selection. onSaveClicked then asks the repository to change the cover to the
 * chosen id and notifies the listener. Clicks are ignored while the repository is loading.
 */
package com.application.zomato.user.cover.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.application.zomato.user.cover.model.CoverPhotoViewModel
import com.application.zomato.user.cover.model.data.CoverPhotosResponse
import com.application.zomato.user.cover.model.data.ImageSelectionData
import com.application.zomato.user.cover.view.renderers.ImageSelectionRenderer
import com.zomato.commons.helpers.getOrNull
import com.zomato.commons.helpers.isNullOrEmpty
import com.zomato.commons.helpers.isValidIndex
import com.zomato.commons.network.Resource
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.callbacks.ClickListener

class ImageSelectionViewModel(val repository: CoverPhotoViewModel,
                              private val listener: SelectionSavedListener?) : ViewModel(), ImageSelectionItemViewModel.ImageSelectionListener {

    interface SelectionSavedListener {
        fun onSelectionSaved()
    }

    /**
     * lazy builds the adapter on first use, and its renderer takes this view model as its row
     * listener.
     */
    private val adapterLazy = lazy { createAdapter() }

    val adapter
        get() = adapterLazy.value

    fun createAdapter() = UniversalAdapter(listOf(ImageSelectionRenderer(this)))

    /**
     * Starts with an empty id and url and isSet 0. selectImage replaces it only when a row that
     * isn't set yet is tapped.
     */
    private var selectedItem = ImageSelectionData("", "", 0)

    override fun onImageSelected(item: ImageSelectionData) {
        val isWidgetLoading = repository.coverPhotoLiveData.value?.status == Resource.Status.LOADING
        if (isWidgetLoading)
            return
        selectImage(item)
    }

    fun onSaveClicked() {
        selectedItem.id?.let { repository.changeCoverPhoto(it) }
        listener?.onSelectionSaved()
    }

    /**
     * Transformations.map runs this block only while resource has an active observer, so the
     * overlay and adapter updates depend on the screen observing it. Each response is passed on
     * unchanged.
     */
    val resource: LiveData<Resource<CoverPhotosResponse>> = Transformations.map(repository.coverPhotoLiveData, {
        when (it.status) {
            // A null response or photo list gives an empty adapter.
            Resource.Status.SUCCESS -> showContent(it.data?.coverPhotos?.map { item -> ImageSelectionData(item.id, item.url, item.isSet) } ?: listOf())
            Resource.Status.ERROR -> if (it.data?.coverPhotos.isNullOrEmpty()) showErrorOverlay() else showEmptyState()
            // While loading with photos already present, the current overlay and rows stay as they
            // are.
            Resource.Status.LOADING -> if (it.data?.coverPhotos.isNullOrEmpty()) showLoadingOverlay()
        }
        it
    })

    val contentLoaded = MutableLiveData<Boolean>()
    val overlay = MutableLiveData<NitroOverlayData>()
    val selectionEnabled = MutableLiveData<Boolean>()

    // Runs after all properties above are initialised
    init {
        // Starts a fetch and shows the loading overlay at once. Selection stays disabled until a
        // photo is tapped.
        repository.refreshCoverPhotos()
        showLoadingOverlay()
        selectionEnabled.postValue(false)

    }

    private fun showContent(items: List<UniversalRvData>) {
        overlay.postValue(NitroOverlayData().apply { overlayType = 0 })
        contentLoaded.postValue(true)
        adapter.replaceItems(items)
    }

    private fun showErrorOverlay() {
        overlay.postValue(NitroOverlayData().apply {
            sizeType = 1
            overlayType = 1
            ncvRefreshClickListener = ClickListener { repository.refreshCoverPhotos() }
        })

    }

    private fun showLoadingOverlay() {
        overlay.postValue(NitroOverlayData().apply {
            sizeType = 1
            overlayType = 2
        })
    }

    private fun showEmptyState() {
        val emptyStateData = EmptyStateData()
        overlay.postValue(NitroOverlayData().apply {
            sizeType = 1
            overlayType = 1
            // The empty-state type is 1 when the network is connected and 0 otherwise.
            emptyStateData.type = if (NetworkUtils.isAppNetworkConnected()) 1 else 0
            noContentViewData = emptyStateData
            ncvRefreshClickListener = ClickListener { repository.refreshCoverPhotos() }
        })
    }

    private fun selectImage(item: ImageSelectionData) {
        val isWidgetLoading = repository.coverPhotoLiveData.value?.status == Resource.Status.LOADING
        if (isWidgetLoading)
            return
        if (item.isSet == 0) {
            val allItems = adapter.getItems()
            // The first row with isSet 1 is the photo marked so far. If there is none, only the
            // tapped row changes.
            val prevSelected = allItems.filterIsInstance<ImageSelectionData>().filter { it.isSet == 1 }.getOrNull(0)
            prevSelected?.isSet = 0
            item.isSet = 1
            if (prevSelected != null) {
                // For example, with the previous photo at index 2 and the tapped one at 5, row 2
                // gets isSet 0 and row 5 gets isSet 1, and both are redrawn. An index that
                // isValidIndex rejects is skipped.
                val index = allItems.indexOf(prevSelected)
                if (allItems.isValidIndex(index))
                    adapter.notifyItemChanged(index)
            }
            val index = allItems.indexOf(item)
            if (allItems.isValidIndex(index))
                adapter.notifyItemChanged(index)
            selectedItem = item
        }
        // This also runs when the tapped item was already set.
        markSelectionEnabled()
    }

    private fun markSelectionEnabled() {
        selectionEnabled.postValue(true)
    }
}
