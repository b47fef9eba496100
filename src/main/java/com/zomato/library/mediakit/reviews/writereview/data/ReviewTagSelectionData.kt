/*
 * Holds the display settings for one tag-selection question row and builds them from a
 * TagQuestionItemData, filling absent limits with defaults.
 */
package com.zomato.library.mediakit.reviews.writereview.data

import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.api.model.TagQuestionItemData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ReviewTagSelectionData(
    val type: String?,
    val title: String?,
    val hintText: String?,
    val hintTags: ArrayList<ReviewTagItemData>,
    val tagSearchApi: String?,
    val maxLines: Int,
    val maxSelectedTagCount: Int,
    val minCharacterForSearch: Int,
    val maxTagLength: Int
) : UniversalRvData {

    /**
     * Null limits fall back to 2 lines, -1 for the selected-tag cap, 2 characters before search
     * and a 24-character tag length.
     */
    constructor(
        data: TagQuestionItemData,
        hintTags: ArrayList<ReviewTagItemData>
    ) : this(
        data.questionType,
        data.question,
        data.searchPlaceholder,
        hintTags,
        data.tagSearchApi,
        data.maxLines ?: 2,
        data.maxSelectedTagCount ?: -1,
        data.minCharacterForSearch ?: 2,
        data.maxTagLength ?: 24
    )
}
