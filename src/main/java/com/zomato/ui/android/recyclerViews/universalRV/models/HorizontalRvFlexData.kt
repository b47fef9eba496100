/*
 * Wraps a list of universal row items that are shown together as one row.
 */
package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class HorizontalRvFlexData(
    val horizontalListItems: List<UniversalRvData>): UniversalRvData
