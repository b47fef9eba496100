/*
 * Row data holding a list of menu items for a single row.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class HeroRailRVData(val heroRailItems: List<MenuItemData>) : UniversalRvData
