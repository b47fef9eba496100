/*
 * Turns a booking RatingData into display values for one rating row. setItem stores a
 * ReviewRatingData and calls notifyChange, and then the getters build tag and text data from the
 * model's title, bgColor, subTitleOne and subTitleTwo. Every getter accepts a missing item or
 * model and passes the nulls through into the created data.
 */
package com.application.zomato.infinity.misc.viewmodels

import com.application.zomato.R
import com.application.zomato.infinity.booking.models.InfinityBookingModel.RatingData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.text.ZTagData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class InfinityReviewRatingVM : ItemViewModel<InfinityReviewRatingVM.ReviewRatingData>() {

    private var ratingData: ReviewRatingData? = null

    /**
     * A null item is ignored, so whatever data was stored before stays in place.
     */
    override fun setItem(item: ReviewRatingData?) {
        if (item == null) return
        this.ratingData = item
        notifyChange()
    }

    fun getTagData(): ZTagData {
        return ZTagData.create(
            TagData(
                ratingData?.model?.title,
                ratingData?.model?.bgColor,
            ),
        )
    }

    fun getTitleData(): ZTextData {
        return ZTextData.create(
            22,
            ratingData?.model?.subTitleOne,
        )
    }

    fun getSubtitleData(): ZTextData {
        return ZTextData.create(
            11,
            ratingData?.model?.subTitleTwo,
        )
    }

    /**
     * ReviewRatingData.elevation is fixed at null, so this returns the pixel size of
     * R.dimen.dpi_1.
     */
    fun getResolvedElevation(): Int {
        return ratingData?.elevation
            ?: ResourceUtils.getDimensionPixelSize(R.dimen.dpi_1)
    }

    class ReviewRatingData(
        val model: RatingData?,
    ) : UniversalRvData {
        val elevation: Int? = null
    }
}
