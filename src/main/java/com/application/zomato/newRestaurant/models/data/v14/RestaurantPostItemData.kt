/*
 * Models one post in a restaurant section: a title, subtitle and date as TextData, a click action,
 * and a list of tags, each read by Gson from its named key. Every constructor parameter defaults
 * to null, so Kotlin emits a no-argument constructor as well. It is open for subclasses and
 * implements RestaurantSectionItem.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionItem
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.TextData

open class RestaurantPostItemData(@SerializedName("title") @Expose val title: TextData? = null,
                                  @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
                                  @SerializedName("date") @Expose val date: TextData? = null,
                                  @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
                                  @SerializedName("tags") @Expose val tags: List<TagData>? = null
) : RestaurantSectionItem
