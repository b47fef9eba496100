/*
 * Drives the shimmer, retry and error overlays of a Food at Work content view and emits one-shot
 * events for it. initialize goes through refreshContent to observeFawContent. That method asks
 * FawAuthManager for auth info and maps each status of the answer to an overlay. A successful
 * answer with a complete profile then either fetches the user profile into linkStatus or calls
 * clear on loginEvent, depending on FoodAtWorkSDK.needsRefresh. The refresh button on the retry
 * and error overlays goes back through FawAuthManager.refreshState.
 */
package com.application.zomato.foodatwork.fawcontent

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.foodatwork.home.FawAuthManager
import com.application.zomato.foodatwork.home.IntroContentRepository
import com.library.tonguestun.faworderingsdk.baseclasses.AuthInfo
import com.library.tonguestun.faworderingsdk.baseclasses.FwAuthLinkedState
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.zomato.ordering.home.HomeListViewModel.HomeViewHost
import com.library.zomato.ordering.searchv14.filterv14.base.BaseFilterV14Handler
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.commons.network.Resource.Status
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.zdatakit.callbacks.ClickListener

/**
 * loggedIn gates loading: while it is false, refreshContent only calls clear on loginEvent. The
 * factory passes in its starting value, and initialize and setLoggedIn overwrite it.
 */
class FawContentViewModel(
    val queryParams: HashMap<String, String>?,
    private val host: HomeViewHost?,
    private var loggedIn: Boolean = false,
    private val repository: IntroContentRepository
) : BaseFilterV14Handler() {

    val loginEvent = SingleLiveEvent<Void>()
    val messageEvent = SingleLiveEvent<String>()

    val overlayData: MutableLiveData<NitroOverlayData?> = MutableLiveData()

    val noNetworkEvent = SingleLiveEvent<Void>()
    val successEvent = SingleLiveEvent<Void>()

    val refreshEvent = SingleLiveEvent<Void>()

    /**
     * Filled only by FoodAtWorkSDK.fetchUserProfile in handleLinkStatus, and read only by the
     * observer registered in init.
     */
    private val linkStatus: MutableLiveData<Resource<Boolean>> = MutableLiveData()

    init {
        // Registered with observeForever, so it reacts to every value for the object's whole life
        // without a lifecycle owner; a null value is ignored.
        linkStatus.observeForever { t: Resource<Boolean>? ->
            t?.run {
                when (this.status) {
                    Status.LOADING -> {
                        showShimmerOverlay()
                    }
                    Status.ERROR -> {
                        showRetryOverlay()
                    }
                    Status.SUCCESS -> {
                        // A successful profile fetch also ends on the retry overlay, as an error
                        // does, and then calls clear on loginEvent.
                        showRetryOverlay()
                        loginEvent.clear()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * The content opens with its deeplink's query params as the filter params (read again by
     * openRedChat's tracking) and no overlay over it.
     */
    fun dismissOverlay(params: HashMap<String, String>?) {
        filterParams = params
        overlayData.value = null
    }

    fun setLoggedIn(loggedIn: Boolean){
        this.loggedIn = loggedIn
    }

    private fun handleLinkStatus(needsRefresh: Boolean) {
        if (needsRefresh) {
            FoodAtWorkSDK.fetchUserProfile(linkStatus)
        } else {
            loginEvent.clear()
        }
    }

    fun showShimmerOverlay() {
        val data = NitroOverlayData()
        data.sizeType = 1
        data.overlayType = 3
        data.shimmerLayoutID = R.layout.shimmer_home_order
        overlayData.value = data
    }


    private fun showErrorOverlay() {
        val data = NitroOverlayData()
        data.sizeType = 1
        // Tapping refresh calls dismissHomeOverlay, which asks FawAuthManager to refresh its
        // state.
        data.ncvRefreshClickListener = object : ClickListener {
            override fun onClick(view: View?) {
                dismissHomeOverlay()
            }
        }
        data.overlayType = 1
        // 1 when the SDK's app context reports a network connection, 0 otherwise.
        data.ncvType =
            if (NetworkUtils.isNetworkConnected(FoodAtWorkSDK.appContext)) 1 else 0
        overlayData.value = data
    }


    private fun showRetryOverlay() {
        val data = NitroOverlayData()
        data.sizeType = 1
        data.ncvRefreshClickListener = object : ClickListener {
            override fun onClick(view: View?) {
                dismissHomeOverlay()
            }
        }
        data.overlayType = 0
        overlayData.value = data

    }


    private fun loadContentIfLinked() {
        // With loggedIn false, no auth request is made at all.
        if(!this.loggedIn){
            loginEvent.clear()
        } else {
            observeFawContent()
        }
    }

    private fun observeFawContent() {
        FawAuthManager
            .fetchWithCallback(
                false,
                { authInfo: Resource<out AuthInfo> ->
                    when (authInfo.status) {
                        Status.SUCCESS -> {
                            showRetryOverlay()
                            // A non-linked account stops here with successEvent cleared. A linked
                            // one needs phone number, email and user name all non-empty to go on,
                            // else the error overlay is shown; for example, a linked account with
                            // an empty email gets the error overlay.
                            if (authInfo.data?.linkedState === FwAuthLinkedState.FW_NON_LINKED) {
                                successEvent.clear()
                            } else if (!TextUtils.isEmpty(authInfo.data?.phoneNumber) &&
                                !TextUtils.isEmpty(authInfo.data?.email) &&
                                !TextUtils.isEmpty(authInfo.data?.userName)
                            ) {
                                // needsRefresh decides between fetching the profile into
                                // linkStatus and calling clear on loginEvent straight away.
                                handleLinkStatus(FoodAtWorkSDK.needsRefresh)
                            } else {
                                showErrorOverlay()
                            }
                        }
                        Status.LOADING -> {
                            showShimmerOverlay()
                        }
                        Status.ERROR -> {
                            showErrorOverlay()
                            // Passes the auth error's message on to the view alongside the error
                            // overlay.
                            messageEvent.value = authInfo.message
                        }
                    }
                },
                "faw_content_key"
            )
    }


    fun checkNetwork() {
        // Despite its name, this tests only AppHelper.isLoggedIn: a logged-out user gets
        // noNetworkEvent and a logged-in one gets successEvent.
        if (!AppHelper.isLoggedIn()) {
            noNetworkEvent.clear()
        } else {
            successEvent.clear()
        }
    }

    /**
     * Repeats the auth fetch without checking loggedIn, unlike refreshContent.
     */
    fun retryLoadContent() {
        observeFawContent()
    }


    override fun getHostContext(): Context {
        // Requires a non-null host; with none, the !! throws NullPointerException.
        return host!!.getContext2()
    }

    override fun dismiss() {

    }

    private fun dismissHomeOverlay() {
        FawAuthManager.refreshState()
    }

    class FawContentViewModelFactory(
        private val queryParams: HashMap<String, String>?,
        private val host: HomeViewHost?,
        private val loggedIn: Boolean,
        private val repository: IntroContentRepository

    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Always builds a FawContentViewModel from the factory's arguments, whatever class is
         * asked for, so the unchecked cast holds only when modelClass is FawContentViewModel or a
         * supertype.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FawContentViewModel(queryParams, host, loggedIn, repository) as T
        }
    }

    /**
     * loggedIn is set to true before refreshContent runs, so that call always reaches
     * observeFawContent instead of the login branch.
     */
    fun initialize() {
        showShimmerOverlay()
        loggedIn = true
        refreshEvent.clear()
        refreshContent()
    }

    fun refreshContent() {
        loadContentIfLinked()
    }
}
