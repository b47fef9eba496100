package com.library.zomato.ordering.restaurant.coreFeatures.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.restaurant.coreFeatures.interfaces.ResponseConverter
import com.library.zomato.ordering.restaurant.coreFeatures.models.BaseResponseData
import com.zomato.commons.network.ResponseParser
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ItemsViewModel : ViewModel() {

    val items = MutableLiveData<List<UniversalRvData>>()
    private var curator: ResponseConverter<BaseResponseData>? = null

    /**
     * The JSON is parsed into the runtime class of the passed response object, so that object only
     * picks the target type and is not filled.
     */
    fun loadItems(jsonString: String?, respose: BaseResponseData, listCurator: ResponseConverter<BaseResponseData>) {
        val itemsData: BaseResponseData = ResponseParser.getGson().fromJson<BaseResponseData>(jsonString, respose.javaClass)
        // The converter is stored before curating because curateItems reads it from the field.
        curator = listCurator
        curateItems(itemsData)
    }


    private fun <T: BaseResponseData> curateItems(responseData: T) {
        // Posts the converted list with setValue, so this must run on the main thread; a null
        // curator would post null.
        items.value = curator?.convert(responseData)
    }
}
