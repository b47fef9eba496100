/*
 * List row of type UniversalRvData that carries only a search bar hint string.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class SearchBarData(val hint: String) : UniversalRvData
