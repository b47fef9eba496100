/*
 * Supplies the bound values for the editorial review header: the tag, the banner and product
 * images, and an optional restaurant block. setHeader stores the header, decides whether a product
 * image should show and refreshes all bindings. The image loading listener can later turn the
 * product image off if loading fails. Both visibility getters read one flag, so exactly one of the
 * product image and the placeholder is visible at a time.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReviewHeader
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.data.text.ZTagData
import com.zomato.zimageloader.ZImageLoader

class EditorialReviewHeaderViewModel(private val interactor: Interactor) : ItemViewModel<Any>() {
    private var hasProductImage: Boolean = false
    private var header: EditorialReviewHeader? = null

    interface Interactor {
        fun onActionClicked()
    }

    override fun setItem(item: Any?) {
        setHeader(item as EditorialReviewHeader?)
    }

    fun setHeader(header: EditorialReviewHeader?) {
        this.header = header
        // A null header and an empty URL both leave the flag false, which shows the placeholder.
        hasProductImage = !TextUtils.isEmpty(header?.productImageUrl)
        notifyChange()
    }

    /**
     * The header's tag colour string goes to parseColorOrDefault with white as its default.
     */
    fun getTagColor(): Int {
        return AppHelper.parseColorOrDefault(
            header?.tagTextColor,
            ResourceUtils.getColor2(R.color.color_white)
        )
    }

    fun getScreenWidth(): Int {
        return ViewUtils.getScreenWidth()
    }

    val tagText: String?
        get() = header?.tagText

    val imageUrl: String?
        get() = header?.imageUrl

    val productImageUrl: String?
        get() = header?.productImageUrl

    fun getImageLoadingListener() = object : ZImageLoader.LoadingListener {

        override fun onLoadingStarted(view: View?) {
        }

        // Clearing the flag swaps the product image for the placeholder. Only the two notified
        // properties are refreshed, not the whole binding.
        override fun onLoadingFailed(view: View?) {
            hasProductImage = false
            // Refresh the bound image visibilities
            notifyPropertyChanged(805)
            notifyPropertyChanged(797)
        }

        override fun onLoadingComplete(view: View?, bitmap: Bitmap) {
        }
    }

    /**
     * The product image is visible when there is one, and the placeholder is shown
     * otherwise.
     */
    fun getProductImageVisibility() = if (hasProductImage) View.VISIBLE else View.GONE

    fun getPlaceholderVisibility() = if (hasProductImage) View.GONE else View.VISIBLE

    /**
     * The restaurant block is hidden when the header or its restaurant is null, and the restaurant
     * getters below then return null.
     */
    fun getRestaurantVisibility() = if (header?.restaurant == null) View.GONE else View.VISIBLE

    fun getRestaurantImageUrl() = header?.restaurant?.image?.url

    fun getRestaurantTitle() = header?.restaurant?.title?.text

    fun getRestaurantSubtitle() = header?.restaurant?.subtitle?.text

    fun getRatingTextData() = ZTagData.create(header?.restaurant?.rating)

    /**
     * The header sets no placeholder drawable and no container style: 0 keeps the layout's own.
     */
    fun getPlaceholderRes() = 0

    fun getContainerStyleRes() = 0

    fun onHeaderClick() {
        interactor.onActionClicked()
    }

    fun getViewType(): Int {
        return 5
    }
}
