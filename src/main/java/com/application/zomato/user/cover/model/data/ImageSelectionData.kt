/*
 * Carries the same three fields as CoverPhoto, typed as UniversalRvData for list rows.
 */
package com.application.zomato.user.cover.model.data

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class ImageSelectionData(
    var id: String?,
    var url: String?,
    var isSet: Int
): UniversalRvData
