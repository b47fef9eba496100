/*
 * Turns the repository's LiveData streams into loader visibility and one-shot events for the scan
 * fragment. It observes both streams forever from init and detaches them in onCleared. A
 * verification success saves the returned user through FoodAtWorkSDK and posts a cafe-selection
 * pair, while an error hides the loader and emits its message. A user-attributes success with a
 * beneficiary name stores the cafe choice in UserStorage and posts a pair of nulls. verifyQrCode
 * forwards the code together with the stored user state.
 */
package com.library.tonguestun.faworderingsdk.qrcode

import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.basecomponent.baseviewmodel.BaseViewModel2
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.user.UserStorage
import com.library.tonguestun.faworderingsdk.user.models.UserAttributes
import com.library.tonguestun.faworderingsdk.user.models.UserResponse
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.fawanalytics.FawAnalytics
import com.zomato.ui.android.nitro.tablecell.ZListItem

class ScanQRViewModel(private val userPreferences: UserStorage, private val repository: ScanQRRepository) : BaseViewModel2(), Observer<Resource<UserResponse>> {

    private val imageSize = ZListItem.ImageSize.REGULAR
    private val userObserver = object : Observer<Resource<UserAttributes>> {
        override fun onChanged(it: Resource<UserAttributes>?) {
            handleUserResult(it)
        }
    }
    val scanSuccessEvent = SingleLiveEvent<Void>()
    val errorMessage = SingleLiveEvent<String>()
    val cafeSelectedEvent = SingleLiveEvent<Pair<String?, String?>>()

    init {
        // observeForever is needed because a ViewModel has no lifecycle owner. Without the
        // removals in onCleared, the repository would keep this cleared instance alive and still
        // call it.
        repository.verifyResult.observeForever(this)
        repository.userResult.observeForever(userObserver)
    }

    override fun onChanged(it: Resource<UserResponse>?) {
        handleVerificationResult(it)
    }

    /**
     * A null resource is ignored.
     */
    fun handleVerificationResult(it: Resource<UserResponse>?) {
        it?.let {
            when (it.status) {
                Resource.Status.LOADING -> {
                    showFullPageLoader()
                }
                Resource.Status.SUCCESS -> {
                    val user = it.data?.data
                    // The user is saved only when attributes exist. A missing id falls back to the
                    // stored userId.
                    user?.attributes?.let { userAttributes ->
                        FoodAtWorkSDK.saveUser(user.id
                                ?: userPreferences.userId, userAttributes)
                    }
                    // This is posted even when user or attributes are null, giving the pair (null,
                    // ""), so the fragment always moves on to cafe selection after a successful
                    // verification.
                    postCafeSelection(user?.attributes?.beneficiaryName, "")
                    hideFullPageNCV()
                }
                Resource.Status.ERROR -> {
                    hideFullPageNCV()
                    // Empty messages emit nothing, so a failure with no message only hides the
                    // loader.
                    if (!TextUtils.isEmpty(it.message)) {
                        errorMessage.value = it.message
                    }
                }
            }
        }
    }

    private fun handleUserResult(it: Resource<UserAttributes>?) {
        it?.let {
            when (it.status) {
                Resource.Status.LOADING -> {
                    showFullPageLoader()
                }
                Resource.Status.SUCCESS -> {
                    val user = it.data
                    // With an empty beneficiary name, nothing is stored and no event is posted, so
                    // the screen stays; only the loader is hidden.
                    if (!TextUtils.isEmpty(user?.beneficiaryName)) {
                        userPreferences.setHasSelectedCafe(true)
                        userPreferences.setBeneficiaryName(user?.beneficiaryName)
                        postCafeSelection(null, null)
                    }
                    hideFullPageNCV()
                }
                Resource.Status.ERROR -> {
                    hideFullPageNCV()
                }
            }
        }
    }

    private fun postCafeSelection(it: String?, name: String?) {
        cafeSelectedEvent.value = Pair(it, name)
    }

    override fun onCleared() {
        // These removals mirror the two registrations in init and must name the same observer
        // objects.
        repository.userResult.removeObserver(userObserver)
        repository.verifyResult.removeObserver(this)
        super.onCleared()
    }

    fun onScreenExit() {
        // Fires the scan event so the scanner is launched, then tracks the button click.
        scanSuccessEvent.clear()
        FawAnalytics.trackScanQrButtonClick()
    }

    fun verifyQrCode(code: String?) {
        repository.verifyQrCode(userPreferences.userState, code)
    }

    /**
     * The modelClass argument is ignored and a ScanQRViewModel is always returned. The unchecked
     * cast only fails where the result is used as another type.
     */
    class ViewModelFactory(private val userPreferences: UserStorage, private val repository: ScanQRRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ScanQRViewModel(userPreferences, repository) as T
        }
    }
}
