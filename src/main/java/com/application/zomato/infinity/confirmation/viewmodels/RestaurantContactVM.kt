/*
 * Item view model for a restaurant contact row with a title, a subtitle and two actions, call and
 * navigate. Both click handlers write an action string into the bound ItemData's id and then post
 * that same object, wrapped in an InteractionModel, to an optional shared LiveData. The observer
 * tells the two actions apart only by reading the id. Because the one ItemData instance is changed
 * in place, its id always holds the most recent click.
 */
package com.application.zomato.infinity.confirmation.viewmodels

import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel
import com.application.zomato.infinity.interactions.InteractionModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class RestaurantContactVM(private val interactionLiveData : MutableLiveData<InteractionModel>? = null) : ItemViewModel<Any>() {

    private var itemData: ItemData? = null

    /**
     * The cast throws ClassCastException for anything other than ItemData or null.
     */
    override fun setItem(any: Any?) = bind(any as ItemData?)

    fun bind(itemData: ItemData?) {
        if (itemData == null) return
        this.itemData = itemData
        notifyChange()
    }

    /**
     * Both spacing getters return the same extra spacing dimen in pixels.
     */
    fun horizontalSpacing() = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

    fun verticalSpacing() = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

    fun titleText() = itemData?.model?.title?.text ?: ""

    fun subtitleText() = itemData?.model?.subTitle?.text ?: ""

    /**
     * The id is set before posting so the observer sees "call". With nothing bound, the id write
     * is skipped and an InteractionModel holding null is still posted.
     */
    fun onCallClick() {
        itemData?.id = callAction
        interactionLiveData?.value = InteractionModel(itemData)
    }

    fun onNavClick() {
        itemData?.id = navAction
        interactionLiveData?.value = InteractionModel(itemData)
    }

    companion object {
        var callAction = "call"
            private set
        var navAction = "nav"
            private set

        /**
         * The id starts empty and is only set by the click handlers.
         */
        class ItemData(
            val model: InfinityConfirmationModel.RestaurantInfoSection, var id: String = ""
        ) : UniversalRvData
    }
}
