/*
 * Gson type token for MediaSectionRestaurantModel, chosen for SIMILAR_RES_LIST items.
 */
package com.zomato.ui.lib.data.video.timeDependant

import com.google.gson.reflect.TypeToken

class RestaurantTypeToken : TypeToken<MediaSectionRestaurantModel>()
