/*
 * Turns the repository's Resource stream into three LiveData for the deal details screen: overlay
 * state, page title and recycler rows. All three map the same detailsLiveData, so each post from
 * fetchDetails updates them together. Title and rows are null unless the status is SUCCESS.
 * refresh starts a new load, and onCleared cancels the pending call.
 */
package com.application.zomato.deals.dealDetails.domain

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.application.zomato.deals.dealDetails.data.DealDetailsRepository
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.callbacks.ClickListener

class DealDetailsViewModel(
    private val repository: DealDetailsRepository,
) : ViewModel() {

    /**
     * One overlay object is changed and emitted again for every status, so fields set in one state
     * stay set. For example, after an error, a later loading state keeps the error's ncvType and
     * retry listener.
     */
    private val overlayConfig: NitroOverlayData = NitroOverlayData()

    val overlayLiveData: LiveData<NitroOverlayData?> = Transformations.map(repository.detailsLiveData) {
        when (it.status) {
            Resource.Status.SUCCESS -> {
                overlayConfig.apply {
                    overlayType = 0
                }
                overlayConfig
            }
            Resource.Status.ERROR -> {
                overlayConfig.apply {
                    overlayType = 1
                    sizeType = 1
                    // ncvType comes from connectivity at mapping time: 1 when connected, 0 when
                    // offline.
                    ncvType = if (NetworkUtils.isAppNetworkConnected()) {
                        1
                    } else {
                        0
                    }
                    // The retry click reloads through the repository, just as refresh does.
                    ncvRefreshClickListener = object : ClickListener {
                        override fun onClick(view: View?) {
                            repository.fetchDetails()
                        }
                    }
                }
                overlayConfig
            }
            Resource.Status.LOADING -> {
                overlayConfig.apply {
                    overlayType = 2
                    progressBarType = 1
                    sizeType = 1
                }
                overlayConfig
            }
        }
    }

    val titleLiveData: LiveData<ZTextData?> = Transformations.map(repository.detailsLiveData) {
        if (it.status == Resource.Status.SUCCESS) {
            ZTextData.create(
                26,
                text = it.data?.pageTitle,
                textColorAttr = android.R.attr.textColorPrimary
            )
        } else {
            null
        }
    }

    val itemsLiveData: LiveData<List<UniversalRvData>?> = Transformations.map(repository.detailsLiveData) {
        if (it.status == Resource.Status.SUCCESS) {
            DealDetailsItemMapper.mapToRvData(it.data?.sections)
        } else {
            null
        }
    }

    fun refresh() {
        repository.fetchDetails()
    }

    override fun onCleared() {
        repository.cancel()
    }
}
