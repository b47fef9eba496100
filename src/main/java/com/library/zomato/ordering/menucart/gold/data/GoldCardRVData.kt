/*
 * List item that wraps replaceable gold state data; by default it has a zero corner radius and is
 * enabled.
 */
package com.library.zomato.ordering.menucart.gold.data

import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class GoldCardRVData(var data: OrderGoldStateData, val cornerRadius: Float = 0f, val enabled: Boolean = true, val stateBgColorData: ColorData? = null): UniversalRvData
