/*
 * Attaches a nullable item position as ExtraData, and it can be serialized with its holder.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.zomato.ui.lib.data.interfaces.ExtraData
import java.io.Serializable

class ImageTextSnippetType10ExtraData (var itemPosition: Int?) : ExtraData, Serializable
