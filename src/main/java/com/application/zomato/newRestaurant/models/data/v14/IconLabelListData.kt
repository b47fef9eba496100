/*
 * Wraps a nullable list of IconLabelModel rows in one Serializable object that has no Gson
 * annotations.
 */
package com.application.zomato.newRestaurant.models.data.v14

import java.io.Serializable

data class IconLabelListData(
    val iconLabelModel: List<IconLabelModel>?
) : Serializable
