/*
 * Holds a ticket row's id and its title, subtitle, date, guest and button texts, all non-null and
 * fixed at construction.
 */
package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class TicketItemRvData(
    val id: Int,
    val titleText: String,
    val subtitleText: String,
    val dateText: String,
    val guestText: String,
    val buttonText: String,
): UniversalRvData
