/*
 * A view model that owns one overlay, configured in init. showLoading, showContent and showError
 * change its type, and error also sets its ncv type, then notify bindings of the overlay property.
 * A refresh click on the overlay calls the subclass's onRetry.
 */
package com.application.zomato.tabbed.ui.viewmodel

import android.view.View
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.zdatakit.callbacks.ClickListener

abstract class OverlayViewModel : BaseViewModel() {
    private var overlay: NitroOverlayData = NitroOverlayData()
    private val retryListener: ClickListener = object : ClickListener {
        override fun onClick(v: View?) {
            onRetry()
        }
    }

    fun showLoading() {
        overlay.setOverlayType(2)
        setOverlay(overlay)
    }

    fun showContent() {
        overlay.setOverlayType(0)
        setOverlay(overlay)
    }

    fun showError(ncvType: Int) {
        overlay.setOverlayType(1)
        overlay.setNcvType(ncvType)
        setOverlay(overlay)
    }

    fun getOverlay(): NitroOverlayData {
        return overlay
    }

    /**
     * Every caller passes the same overlay object; the notification is what makes bound views read
     * getOverlay again.
     */
    private fun setOverlay(overlay: NitroOverlayData) {
        this.overlay = overlay
        notifyPropertyChanged(463)
    }

    abstract fun onRetry()

    /**
     * Runs after the property initializers, so overlay and retryListener already exist when they
     * are used here.
     */
    init {
        overlay.setSizeType(1)
        overlay.setProgressBarType(1)
        overlay.setNcvRefreshClickListener(retryListener)
    }
}
