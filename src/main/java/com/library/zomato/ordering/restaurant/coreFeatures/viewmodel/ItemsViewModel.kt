/*
 * Parses a JSON string into a model type chosen by the caller. It then runs the model through the
 * given ResponseConverter and publishes the resulting list in the items LiveData.
 */
package com.library.zomato.ordering.restaurant.coreFeatures.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.restaurant.coreFeatures.interfaces.ResponseConverter
import com.library.zomato.ordering.restaurant.coreFeatures.models.BaseResponseData
import com.zomato.commons.network.ResponseParser
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ItemsViewModel : ViewModel() {

    val items = MutableLiveData<List<UniversalRvData>>()
    /**
     * Stored with its type erased to BaseResponseData, so one field can hold a converter for any
     * model type.
     */
    private var curator: ResponseConverter<BaseResponseData>? = null

    fun <T : BaseResponseData> loadItems(jsonString: String?, respose: T, listCurator: ResponseConverter<T>) {
        // respose is used only for its runtime class, which Gson needs because T is erased at
        // runtime.
        val itemsData: T = ResponseParser.getGson().fromJson<T>(jsonString, respose.javaClass)
        @Suppress("UNCHECKED_CAST")
        curator = listCurator as ResponseConverter<BaseResponseData>
        curateItems(itemsData)
    }


    private fun <T: BaseResponseData> curateItems(responseData: T) {
        // Setting value must happen on the main thread. If the converter returns null, items is
        // cleared.
        items.value = curator?.convert(responseData)
    }
}
