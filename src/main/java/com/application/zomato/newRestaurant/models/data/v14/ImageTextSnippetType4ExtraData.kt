/*
 * Attaches a nullable item position and a nullable item type as ExtraData that can be serialized.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.zomato.ui.lib.data.interfaces.ExtraData
import java.io.Serializable

class ImageTextSnippetType4ExtraData(var itemPosition: Int? , var itemType: Int?) : ExtraData, Serializable
