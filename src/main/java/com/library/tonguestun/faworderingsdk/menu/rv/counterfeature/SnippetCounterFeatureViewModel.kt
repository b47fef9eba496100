/*
 * Gives the layout the bound row's image, title and subtitle, each null while no item is set.
 */
package com.library.tonguestun.faworderingsdk.menu.rv.counterfeature

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SingleItemViewModel

class SnippetCounterFeatureViewModel : SingleItemViewModel<SnippetCounterFeatureData>() {
    fun getImageUrl() = item?.imageUrl
    fun getTitle() = item?.title
    fun getSubTitle() = item?.subTitle
}
