package com.zomato.library.mediakit.reviews.api.model

import com.zomato.ui.lib.data.text.TextData

/**
 * A GSON compatible data model for Label Text
 * */
class LabelData(defaultText: String = "") : TextData(defaultText), ReviewItem
