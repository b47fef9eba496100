/*
 * Plain holder for a collapsible menu group: id, child rows, optional header, expanded flag and
 * position.
 */
package com.library.zomato.ordering.menucart.models

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class MenuCollapsibleItemData(
    val id: String,
    val items: List<UniversalRvData>,
    val headerData: UniversalRvData?,
    val expand: Boolean,
    val position: Int
)
