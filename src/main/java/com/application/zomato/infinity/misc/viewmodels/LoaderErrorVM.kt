/*
 * Drives a loading, error or offline placeholder from an ErrorModel's code. setErrorCode changes
 * the code and refreshes the bindings. Each visibility getter shows its view only for its own
 * code: 100, 300 or 400. Size, spacing, image and text values are passed through from the model.
 */
package com.application.zomato.infinity.misc.viewmodels

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.BaseObservable
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.EmptyStateImages
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData

class LoaderErrorVM(private val loaderErrorModel: ErrorModel) : BaseObservable() {

    companion object {
        /**
         * Its dimensions and image are resolved from resources when the model is constructed.
         */
        class ErrorModel {
            // 100 = loading, 300 = error, 400 = offline
            var code: Int = 100
            var message: String = "Something went wrong"
            val width: Int = ResourceUtils.getDimensionPixelSize2(R.dimen.infinity_card_width)
            val height: Int = ResourceUtils.getDimensionPixelSize2(R.dimen.infinity_card_width)
            val spacing: Int = ResourceUtils.getDimensionPixelSize2(R.dimen.sushi_spacing_alone)
            val imageResource: Int = R.drawable.ncv_something_went_wrong
            val marginBottom: Int = EmptyStateImages.noBookingIconRes
            /**
             * Built once from the initial message, so a later change to message does not update
             * it. messageData reads the current message instead.
             */
            val titleData : ZTextData = ZTextData.create(24, TextData(message))
            val actionText : String = ""
        }
    }

    /**
     * A code other than 100, 300 or 400 hides all three views.
     */
    fun setErrorCode(i : Int){
        loaderErrorModel.code = i
        notifyChange()
    }

    val loaderVisibility: Int
        get() = if (loaderErrorModel.code == 100) View.VISIBLE else View.GONE

    val errorVisibility: Int
        get() = if (loaderErrorModel.code == 300) View.VISIBLE else View.GONE

    val offlineVisibility: Int
        get() = if (loaderErrorModel.code == 400) View.VISIBLE else View.GONE

    /**
     * A new style-24 text is built on every read, so it always reflects the current message.
     */
    val messageData: ZTextData
        get() = ZTextData.create(24, TextData(loaderErrorModel.message))

    val width : Int
        get() = loaderErrorModel.width

    val height : Int
        get() = loaderErrorModel.width

    val spacing : Int
        get() = loaderErrorModel.spacing

    val errorStateVisibility : Int
        get() = if (loaderErrorModel.code == 300) View.VISIBLE else View.GONE

    val imageDrawable : Drawable
        get() = ResourceUtils.getDrawable(loaderErrorModel.imageResource)

    val marginBottom : Int
        get() = loaderErrorModel.marginBottom

    val actionText : String
        get() = loaderErrorModel.actionText

    /**
     * The error image is drawn unrounded and unstyled.
     */
    val imageCornerRadius : Int
        get() = 0

    val imageStyle : Int
        get() = 0

}
