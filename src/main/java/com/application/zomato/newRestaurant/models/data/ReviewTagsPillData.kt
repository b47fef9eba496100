/*
 * Carries a list of tag pills and an optional snippet type as one recycler view item.
 */
package com.application.zomato.newRestaurant.models.data

import com.zomato.library.mediakit.reviews.display.model.TagPill
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ReviewTagsPillData(val tagList : List<TagPill>, val snippetType: String?) : UniversalRvData
