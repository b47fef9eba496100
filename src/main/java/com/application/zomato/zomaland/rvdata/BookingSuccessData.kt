/*
 * Carries an image URL and a title as a single universal recycler-view row.
 */
package com.application.zomato.zomaland.rvdata

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class BookingSuccessData(
    val imageUrl: String,
    val title: String
) : UniversalRvData
