/*
 * Exposes one IconLabelModel's text, icon code and icon colour for binding; a null model, or one
 * without a prefix icon, yields null for the missing values.
 */
package com.application.zomato.newRestaurant.viewmodel

import com.application.zomato.newRestaurant.models.data.v14.IconLabelModel
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel

class IconLabelItemViewModel(private val model: IconLabelModel?) : BaseViewModel() {

    val labelText: String?
        get() = model?.text

    val iconCode: String?
        get() = model?.prefixIcon?.code

    val iconColor: ColorData?
        get() = model?.prefixIcon?.color

}
