/*
 * Row describing a show: its title, time text, description and image URL.
 */
package com.application.zomato.zomaland.rvdata

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ShowRvData(
    val title: String,
    val timeText: String,
    val desc: String,
    val imgUrl: String
) : UniversalRvData
