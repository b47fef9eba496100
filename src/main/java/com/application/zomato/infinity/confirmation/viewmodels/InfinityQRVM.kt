/*
 * Item view model for a QR code row that also shows a title, a subtitle and an OTP. Binding stores
 * the data, refreshes all bindings, and starts a QrCodeTask on the AsyncTask thread pool to render
 * the model's payload string. The task reports back through onBitmapReady, which stores the bitmap
 * and raises a change for one property so the view can show the image.
 */
package com.application.zomato.infinity.confirmation.viewmodels

import android.graphics.Bitmap
import android.os.AsyncTask
import com.application.zomato.R
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel
import com.application.zomato.zomaland.tasks.QrCodeTask
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class InfinityQRVM : ItemViewModel<Any>(), QrCodeTask.QrCodeListener {

    private var itemData: ItemData? = null
    var qrBitmap: Bitmap? = null
        private set

    override fun setItem(any: Any?) {
        bind(any as ItemData?)
    }

    /**
     * Raises a change for a single generated binding id instead of the whole object.
     */
    override fun onBitmapReady(bitmap: Bitmap) {
        qrBitmap = bitmap
        notifyPropertyChanged(519)
    }

    fun bind(itemData: ItemData?) {
        if (itemData == null) return
        this.itemData = itemData
        notifyChange()
        // Each non-null bind starts a new render, and qrBitmap keeps the previous bitmap until the
        // new one arrives.
        fetchQr(this.itemData?.model?.payloadStr ?: "")
    }

    fun fetchQr(data: String) {
        // The QR size in pixels comes from the qr_meal_size dimen.
        val size = ResourceUtils.getDimensionPixelOffset(R.dimen.qr_meal_size)
        QrCodeTask(size, data, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    fun titleTextData() = ZTextData.create(13, itemData?.model?.title)

    fun subtitleTextData() = ZTextData.create(13, itemData?.model?.subtitle)

    fun otpText() = itemData?.model?.otp ?: ""

    companion object {
        class ItemData(val model: InfinityConfirmationModel.QrCodeSection) : UniversalRvData
    }
}
