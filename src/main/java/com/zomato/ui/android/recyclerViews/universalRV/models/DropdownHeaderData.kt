/*
 * Holds a dropdown header row's title, subtitle, drawable name and expandable flag, all mutable.
 */
package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class DropdownHeaderData(var title: String?,
                              var subtitle: String?,
                              var expandable: Boolean,
                              var dropdownDrawable: String?) : UniversalRvData
