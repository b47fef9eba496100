/*
 * Drives the QR screen for one PageType. For OFFLINE_RECHARGE it renders the stored qrCode
 * directly. For REFER_FRIENDS it fetches referral data and renders its qr_code. Both paths end in
 * the repository's bitmap LiveData, which this class observes forever and maps to a full-page
 * loader, the error page, or a visible bitmap. onRetry restarts the same path, and onCleared
 * detaches the bitmap observer.
 */
package com.library.tonguestun.faworderingsdk.qrcode.activity

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.basecomponent.baseviewmodel.BaseViewModel2
import com.library.tonguestun.faworderingsdk.qrcode.api.model.ReferralResponse
import com.library.tonguestun.faworderingsdk.user.UserStorage
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.fawanalytics.FawAnalytics

class GenerateQRViewModel(private val userPreferences: UserStorage, private val pageType: PageType,
                         private val generateQRRepository: GenerateQRRepository) : BaseViewModel2(), Observer<Resource<Bitmap>?> {

    /**
     * Stays GONE until a bitmap arrives successfully, so the QR area is hidden during loading and
     * on errors.
     */
    val qrVisibility: MutableLiveData<Int> = MutableLiveData<Int>(View.GONE)
    val shareButtonVisibility: MutableLiveData<Int> = MutableLiveData<Int>()
    val title: MutableLiveData<String> = MutableLiveData<String>()
    val subtitle: MutableLiveData<String> = MutableLiveData<String>()
    val userNumber: MutableLiveData<String> = MutableLiveData<String>()
    val qrBitmap: MutableLiveData<Bitmap?> = MutableLiveData<Bitmap?>()
    val shareTextEvent = SingleLiveEvent<String?>()

    /**
     * Reads the last referral result cached in the repository, so no event fires before a
     * successful fetch. Example: share_text "Join" and app_link "x" produce "Join x".
     */
    fun buildShareText() {
        val referralResponse = generateQRRepository.referralLiveData.value
        val referralData = referralResponse?.data?.data
        referralData?.let {
            shareTextEvent.value = "${it.shareText} ${it.appLink}"
        }
    }

    /**
     * Ignores modelClass and returns a GenerateQRViewModel cast to T, so it suits requests for
     * that class only.
     */
    class ViewModelFactory(private val userPreferences: UserStorage,
                           private val pageType: PageType, private val generateQRRepository: GenerateQRRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GenerateQRViewModel(userPreferences, pageType, generateQRRepository) as T
        }
    }

    init {
        // Attached before any generateQrCode call, so the LOADING value that call sets reaches
        // handleQrBitmap.
        generateQRRepository.qrBitmapLiveData.observeForever(this)
        if (pageType == PageType.OFFLINE_RECHARGE) {
            qrVisibility!!.value = View.GONE
            userNumber!!.value = userPreferences.qrCardNumber
            shareButtonVisibility.setValue(View.VISIBLE)
            title!!.value = ResourceUtils.getString(R.string.offline_recharge)
            subtitle!!.value = ResourceUtils.getString(R.string.offline_recharge_subtext)
            val qrCode = userPreferences.qrCode
            // With no stored code there is nothing to render, so the error page shows without any
            // network call.
            if (TextUtils.isEmpty(qrCode)) {
                showFullPageNCV()
            } else {
                generateQRRepository.generateQrCode(qrCode!!)
            }
        } else {
            FawAnalytics.trackInviteReferFriendButtonClick()
            qrVisibility!!.value = View.GONE
            shareButtonVisibility.setValue(View.GONE)
            title!!.value = ResourceUtils.getString(R.string.refer_friends)
            subtitle!!.value = ResourceUtils.getString(R.string.refer_friends_subtext)
            // Registered before fetchReferral so that its LOADING value shows the loader. A
            // successful response with a non-empty qrCode chains into QR generation.
            generateQRRepository.referralLiveData.observeForever(
                object : Observer<Resource<ReferralResponse>?> {
                    override fun onChanged(response: Resource<ReferralResponse>?) {
                        when (response?.status) {
                            Resource.Status.ERROR -> {
                                showFullPageNCV()
                            }
                            Resource.Status.LOADING -> {
                                showFullPageLoader()
                            }
                            Resource.Status.SUCCESS -> {
                                val qrCode = response?.data?.data?.qrCode
                                // Example: a successful response whose data or qr_code is missing
                                // or "" lands here and shows the error page.
                                if (qrCode == null || TextUtils.isEmpty(qrCode)) {
                                    showFullPageNCV()
                                } else {
                                    generateQRRepository.generateQrCode(qrCode!!)
                                }
                            }
                            // A null resource carries no status, so nothing changes.
                            null -> {}
                        }
                    }
                })
            generateQRRepository.fetchReferral(userPreferences.userId)
        }
    }

    override fun onChanged(resource: Resource<Bitmap>?) {
        handleQrBitmap(resource)
    }

    fun handleQrBitmap(resource: Resource<Bitmap>?) {
        when (resource?.status) {
            Resource.Status.ERROR -> {
                showFullPageNCV()
            }
            Resource.Status.LOADING -> {
                showFullPageLoader()
            }
            Resource.Status.SUCCESS -> {
                // Feeds the fragment's QrImageObserver, then reveals the QR area and hides the
                // error page.
                qrBitmap.setValue(resource?.data)
                qrVisibility.setValue(View.VISIBLE)
                hideFullPageNCV()
            }
            null -> {}
        }
    }

    /**
     * Repeats the initial load for the page type. The referral path fetches again, and its
     * existing observer again chains into QR generation.
     */
    override fun onRetry() {
        super.onRetry()
        if (pageType == PageType.OFFLINE_RECHARGE) {
            val qrCode = userPreferences.qrCode
            if (TextUtils.isEmpty(qrCode)) {
                showFullPageNCV()
            } else {
                generateQRRepository.generateQrCode(qrCode!!)
            }
        } else {
            generateQRRepository.fetchReferral(userPreferences.userId)
        }
    }

    /**
     * observeForever is not tied to any lifecycle, so without this removal the repository's
     * LiveData would keep calling this cleared model.
     */
    override fun onCleared() {
        generateQRRepository.qrBitmapLiveData.removeObserver(this)
        super.onCleared()
    }
}
