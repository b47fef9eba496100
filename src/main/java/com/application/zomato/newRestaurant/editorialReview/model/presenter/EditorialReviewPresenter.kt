/*
 * Loads and holds one restaurant's editorial review for the view, starting from the restaurant id,
 * an optional serialized review and a restaurant-page flag read from the bundle at construction.
 * refresh and onAction fetch the review over Retrofit, sending image sizes computed from the
 * screen width and dimension resources. A successful response stores the review and restaurant,
 * clears the enabled flag, calls onStart2 on the view and logs a detail page load. A
 * non-successful response or a transport failure calls onStop. The dialog getters and startUpload
 * work on the stored review and the restaurant id.
 */
package com.application.zomato.newRestaurant.editorialReview.model.presenter

import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.newRestaurant.editorialReview.model.api.EditorialReviewApi
import com.application.zomato.newRestaurant.editorialReview.model.api.EditorialReviewResponse
import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReview
import com.application.zomato.newRestaurant.editorialReview.model.data.MerchantSection
import com.application.zomato.upload.UploadManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.mvvm.base.BasePresenter
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.video.analytics.SneakPeekAnalytics
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditorialReviewPresenter(bundle: Bundle?) :
    BasePresenter<EditorialReviewPresenter.EditorialReviewView>(bundle) {
    companion object {
        private const val EDITORIAL_REVIEW = "editorial_review"
        private const val RES_ID = "res_id"
        private const val FROM_RESTAURANT_PAGE = "FROM_RESTAURANT_PAGE"
    }

    private var review: EditorialReview? = null
    private var restaurant: RestaurantCompact? = null
    /**
     * Starts true and is set false after each successful fetch, so isReviewAvailable becomes false
     * even though a review is stored.
     */
    private var enabled: Boolean = true
    private var resId: Int = 0
    private var fromRestaurantPage: Boolean = false

    init {
        // A null bundle or a missing key leaves resId at 0, and that value is sent unchanged to
        // fetchReview and to the upload.
        resId = if (bundle != null && bundle.containsKey(RES_ID)) {
            bundle.getInt(RES_ID)
        } else {
            0
        }
        review = if (bundle != null && bundle.containsKey(EDITORIAL_REVIEW)) {
            // `as?` yields null instead of throwing when the stored value is not an
            // EditorialReview.
            bundle.getSerializable(EDITORIAL_REVIEW) as? EditorialReview
        } else {
            null
        }
        // True only when the key is present and the stored boolean is true.
        fromRestaurantPage = bundle != null && bundle.containsKey(FROM_RESTAURANT_PAGE) &&
                bundle.getBoolean(FROM_RESTAURANT_PAGE)
    }

    public fun getReview(): EditorialReview? {
        return review
    }

    public fun setReview(editorialReview: EditorialReview?) {
        review = editorialReview
    }

    public fun setRestaurant(restaurantCompact: RestaurantCompact?) {
        this.restaurant = restaurantCompact
    }

    public fun getRestaurant(): RestaurantCompact? {
        return restaurant
    }


    public fun getResId(): Int {
        return resId
    }

    public fun setEnabled(bool: Boolean) {
        this.enabled = bool
    }

    fun isFromRestaurantPage(): Boolean {
        return fromRestaurantPage
    }

    fun refresh() {
        // onPreUnlock runs only while a review is held and enabled, for example one taken from the
        // bundle before the first fetch; the fetch itself runs every time.
        if (isReviewAvailable()) contract?.onPreUnlock()
        onAction(null, null)
    }

    fun getRejectDialog(): MerchantSection.DialogData? {
        // The `return` inside the inline forEach leaves getRejectDialog itself, so the first
        // section in list order that has a reject dialog wins. The result is null when the review,
        // its sections or every such dialog is absent.
        review?.sections?.let { sections ->
            sections.forEach { section ->
                section.merchantSection?.rejectButtonDialog?.let { merchantSection ->
                    return merchantSection
                }
            }
        }
        return null
    }

    fun getAcceptDialog(): MerchantSection.DialogData? {
        // Same scan as getRejectDialog, returning the first accept dialog found in section order.
        review?.sections?.let { sections ->
            sections.forEach { section ->
                section.merchantSection?.acceptButtonDialogData?.let { merchantSection ->
                    return merchantSection
                }
            }
        }
        return null
    }

    fun isReviewAvailable(): Boolean {
        return review != null && enabled
    }

    override fun onAction(actionKey: String?, actionValue: MutableMap<String, String>?) {
        val view = contract
        view?.onResume2()
        // For example, a 1080 px screen with 48 px side padding gives 1080 - 96 = 984.
        val imageLength = ViewUtils.getScreenWidth() -
                ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding) * 2
        val imageHeight = ResourceUtils.getDimensionPixelSize(R.dimen.showcase_image_height)
        // Fits two images side by side with one gap between them: (984 - 24) / 2 = 480, and
        // integer division drops any odd pixel.
        val imageWidth = (imageLength - ResourceUtils.getDimensionPixelSize(R.dimen.nitro_vertical_padding_8)) / 2
        val horizontalMargin = ViewUtils.dpToPxSystem(ResourceUtils.getDimension(R.dimen.new_padding_size_18))
        val api = RetrofitServiceFactory.create(EditorialReviewApi::class.java)
        val requestParams = NetworkUtils.getVersionMap()
        // Arguments are positional and must match fetchReview's parameter order; imageHeight fills
        // two of those positions.
        api.fetchReview(
                resId, imageLength, imageHeight, imageWidth, imageHeight,
                horizontalMargin, requestParams
        ).enqueue(object : Callback<EditorialReviewResponse> {
            override fun onResponse(
                call: Call<EditorialReviewResponse>?,
                response: Response<EditorialReviewResponse>?
            ) {
                if (response != null && response.isSuccessful) {
                    // A null body leaves both the review and the restaurant null, yet onStart2
                    // still runs.
                    setReview(response.body()?.editorialReview)
                    setRestaurant(response.body()?.restaurant)
                    // After this, a later refresh skips onPreUnlock until setEnabled(true) is
                    // called.
                    setEnabled(false)
                    contract?.onStart2()
                    // Analytics fire only when the response included a restaurant.
                    getRestaurant()?.let {
                        SneakPeekAnalytics
                            .trackDetailPageLoad(getRestaurant()?.id!!, isFromRestaurantPage())
                    }
                } else {
                    contract?.onStop()
                }
            }

            override fun onFailure(call: Call<EditorialReviewResponse>?, t: Throwable?) {
                contract?.onStop()
            }
        })
    }

    override fun onEvent(actionKey: String?, actionValue: MutableMap<String, String>?) {

    }

    fun startUpload(idSelected: Int) {
        // The current contract, which may be null, is passed through unchanged.
        UploadManager.submitEditorialReview(resId, idSelected, contract)
    }

    /**
     * Adds section selection and removal callbacks to the base lifecycle callbacks used above.
     */
    public interface EditorialReviewView : BasePresenter.ViewContract {
        public fun onSectionSelected(position: Int)
        public fun onSectionRemoved(position: Int)
    }
}
