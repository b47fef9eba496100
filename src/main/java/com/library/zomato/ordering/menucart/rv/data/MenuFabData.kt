/*
 * Holds MenuFab list entries; it is not a UniversalRvData row.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.android.fab.MenuFab

class MenuFabData(val items: List<MenuFab.FabListData>)
