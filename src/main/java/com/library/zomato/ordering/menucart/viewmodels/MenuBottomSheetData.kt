/*
 * Immutable holder that groups a bottom sheet type, an init model and a title into one value.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.hygiene.model.InitModel
import com.zomato.zdatakit.restaurantModals.BottomSheetType

class MenuBottomSheetData(
    val bottomSheetType: BottomSheetType,
    val initModel: InitModel,
    val title: String
)
