/*
 * Describes a selected-location list row: a title with prefix, Int colour and icon font, optional
 * subtitle and disclaimer texts, two action labels and a background colour.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class SelectedLocationData(
    val titlePrefix: String,
    val title: String,
    val titleColor: Int,
    val titleIconfont: String,
    val titleIconfontColor: Int,
    val truncateTitle: Boolean,
    val subtitle: ZTextData?,
    val disclaimer: ZTextData?,
    val primaryAction: String,
    val primaryActionColor: Int,
    val secondaryAction: String,
    val backgroundColor: Int,
    val isPickup: Boolean = false
) : UniversalRvData
