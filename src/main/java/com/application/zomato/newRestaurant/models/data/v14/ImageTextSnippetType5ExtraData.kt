/*
 * Attaches a nullable item position as ExtraData; Serializable, so it can travel with its holder.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.zomato.ui.lib.data.interfaces.ExtraData
import java.io.Serializable

class ImageTextSnippetType5ExtraData (var itemPosition: Int?) : ExtraData, Serializable
