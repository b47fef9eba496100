/*
 * Tab row data; as a data class, tabs with equal fields compare equal and can be copied, for
 * example to flip selected.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.nitro.menu.customisation.data.Active
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class EDVTabData(
    val id: Int, val title: String?, val subtitle: String?, val icon: String?, val iconColor: String?, val tabDetails: Active?,
    val clickable: Boolean, val selected: Boolean
) : UniversalRvData
