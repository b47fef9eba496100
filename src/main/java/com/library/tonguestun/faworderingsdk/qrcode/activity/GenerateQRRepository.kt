/*
 * Holds two LiveData streams that GenerateQRViewModel observes: the referral fetch state and the
 * QR bitmap state. Each operation first sets LOADING, then SUCCESS or ERROR once the fetcher
 * callback or the QrCodeTask listener reports back. The bitmap is rendered by QrCodeTask on the
 * AsyncTask thread pool at the full screen width.
 */
package com.library.tonguestun.faworderingsdk.qrcode.activity

import android.graphics.Bitmap
import android.os.AsyncTask
import androidx.lifecycle.MutableLiveData
import com.library.tonguestun.faworderingsdk.qrcode.api.fetcher.ReferralFetcher
import com.library.tonguestun.faworderingsdk.qrcode.api.model.ReferralResponse
import com.library.tonguestun.faworderingsdk.qrcode.zxing.QrCodeTask
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback
import com.zomato.ui.android.utils.ViewUtils

class GenerateQRRepository(private val referralFetcher: ReferralFetcher) : QrCodeTask.QrCodeListener {
    fun fetchReferral(userId: String) {
        referralLiveData.setValue(Resource.Factory.loading())
        referralFetcher.fetch(userId, object : ResultCallback<ReferralResponse> {
            override fun onSuccess(response: ReferralResponse) {
                referralLiveData.setValue(Resource.Factory.success(response))
            }

            override fun onFailure(throwable: Throwable?) {
                // The throwable is dropped, so observers see an ERROR status with no cause.
                referralLiveData.setValue(Resource.Factory.error())
            }
        })
    }

    fun generateQrCode(qrCodeString: String) {
        qrBitmapLiveData.setValue(Resource.Factory.loading())
        QrCodeTask(ViewUtils.getScreenWidth(), qrCodeString, this)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Called by QrCodeTask with its result. A null bitmap becomes ERROR, which makes the view
     * model show the error page.
     */
    override fun onQrCodeReady(bitmap: Bitmap?) {
        if (bitmap != null) {
            qrBitmapLiveData.setValue(Resource.Factory.success(bitmap))
        } else {
            qrBitmapLiveData.setValue(Resource.Factory.error())
        }
    }

    val referralLiveData: MutableLiveData<Resource<ReferralResponse>> =
        MutableLiveData<Resource<ReferralResponse>>()
    val qrBitmapLiveData: MutableLiveData<Resource<Bitmap>> = MutableLiveData<Resource<Bitmap>>()
}
