/*
 * Row data for a choose-one customisation list, holding a menu group, a currency and an
 * isCurrencySuffix flag.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.ZMenuGroup
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ChooseOneCustomisationData(val zMenuGroup: ZMenuGroup, val currency: String, val isCurrencySuffix: Boolean) : UniversalRvData
