/*
 * Shows a one-step spotlight tour over a view and tells the server to hide the tour once it
 * finishes. A single SpotlightTour is kept in tour, and showTour creates it when it is missing.
 * Its finish listener removes it from the activity, calls the hide endpoint and clears tour, so
 * the next showTour builds a fresh one.
 */
package com.application.zomato.user.tours

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.Window
import com.application.zomato.R
import com.application.zomato.data.UserProfileTour
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.ui.android.tour.SpotlightTour
import com.zomato.ui.android.tour.models.SpotlightConfig
import java.io.Serializable
import retrofit2.Call
import retrofit2.Response

object TourManager {

    var tour: SpotlightTour? = null
    private var window: Window? = null

    fun showTour(activity: Activity, view: View, window: Window?, tourData: UserProfileTour) {
        if (tour == null) {
            createTour(activity)
        }

        this.window = window

        // TextUtils.isEmpty is true for null, so the !! below run only on non-null text. If either
        // field is empty nothing is shown, but a tour created above stays in tour.
        if (!TextUtils.isEmpty(tourData.title) && !TextUtils.isEmpty(tourData.subtitle)) {
            tour?.apply {
                setWindow(this@TourManager.window)
                addStep(view, tourData.title!!, tourData.subtitle!!)
                setButtonLabel(R.string.ok)
                show()
            }
        }
    }

    private fun createTour(activity: Activity) {
        tour = SpotlightTour().setup(activity, SpotlightConfig(false))
        tour?.setFinishListener {
            tour?.removeViewFromActivity()
            callHideTourApi()
            tour = null
        }
    }

    private fun callHideTourApi() {
        RetrofitServiceFactory.create(TourApi::class.java)
                .hideTour()
                .enqueue(HideTourCallback())
    }

    class HideTourCallback : ApiCallback<Serializable>() {

        /**
         * The outcome of the hide call is ignored, whether it fails or succeeds.
         */
        override fun onFailureImpl(call: Call<Serializable>?, t: Throwable?) {}

        override fun onResponseImpl(call: Call<Serializable>?, response: Response<Serializable>?) {}
    }
}
