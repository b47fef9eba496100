/*
 * Converts a post-order response into recycler rows and an optional action button, and publishes
 * the back-button flag and header through two LiveData holders as side effects of mapResponse. The
 * mapping makes two passes over resultList. The first pass finds the text-field and tags layouts,
 * so the second can merge them into one row whatever their order. The second pass routes each
 * entry by layout type, and addItem appends ordinary rows with an optional separator. mapResponse
 * sets LiveData values directly, so it belongs on the main thread.
 */
package com.library.zomato.ordering.postorder.analytics

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.postorder.data.PostOrderBaseData
import com.library.zomato.ordering.postorder.data.PostOrderButtonData
import com.library.zomato.ordering.postorder.data.PostOrderHeaderData
import com.library.zomato.ordering.postorder.data.PostOrderResponse
import com.library.zomato.ordering.postorder.data.PostOrderTagsData
import com.library.zomato.ordering.postorder.data.PostOrderTexFieldData
import com.library.zomato.ordering.postorder.data.PostOrderTextFieldRvData
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class PostOrderAnalyticsImpl : PostOrderAnalytics {

    private var shouldShowBackButton = MutableLiveData<Boolean>()
    private var headerLiveData = MutableLiveData<PostOrderHeaderData>()

    override fun getShouldShowBackButton() = shouldShowBackButton

    override fun getHeaderLiveData() = headerLiveData

    override fun mapResponse(response: PostOrderResponse?): Pair<ArrayList<UniversalRvData>?, PostOrderButtonData?> {
        var actionBtnData: PostOrderButtonData? = null
        var textFieldData: PostOrderTexFieldData? = null
        var tagsData: PostOrderTagsData? = null
        val itemList = ArrayList<UniversalRvData>()

        // Any value other than 1, including a null response or field, gives false, and the flag is
        // written even when the response is null.
        shouldShowBackButton.value = (response?.shouldShowBackButton == 1)

        // If several text-field or tags layouts appear, the last one of each kind is kept.
        response?.resultList?.forEach {
            if (it.layoutData is PostOrderTexFieldData) textFieldData = it.layoutData as? PostOrderTexFieldData
            if (it.layoutData is PostOrderTagsData) tagsData = it.layoutData as? PostOrderTagsData
        }

        response?.resultList?.forEach {
            when {
                // Header and button entries add no list row, and a later header or button replaces
                // an earlier one.
                it.layoutData is PostOrderHeaderData -> headerLiveData.value = it.layoutData as? PostOrderHeaderData
                it.layoutData is PostOrderButtonData -> actionBtnData = it.layoutData as? PostOrderButtonData
                // The row uses the text field found in the first pass, paired with tagsData, which
                // is null when the response has no tags layout.
                it.layoutData is PostOrderTexFieldData ->
                    textFieldData?.let { textFieldData ->
                        PostOrderTextFieldRvData(textFieldData, tagsData).let { itemList.add(it) }
                    }
                it.layoutData is PostOrderTagsData -> {
                    //tags are embedded in the text field item
                }
                else -> it.layoutData?.let {
                    addItem(itemList, it)
                }
            }
        }

        // The list is never null here; a null response gives an empty list and a null button.
        return Pair(itemList, actionBtnData)
    }

    /**
     * Appends the item, then a full-width separator (side padding 0) right after it when the item
     * is a PostOrderBaseData whose bottom-separator flag equals 1.
     */
    private fun addItem(list: ArrayList<UniversalRvData>, item: UniversalRvData) {
        list.add(item)
        if (item is PostOrderBaseData && item.getShowBottomSeparator() == 1) {
            list.add(SeparatorItemData().apply {
                this.sidePadding = 0
            })
        }
    }
}
