package com.library.zomato.ordering.crystalrevolution.snippets.type33

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Gson-parsed banner of "image_text_snippet_type_33". isClosedByUser is client-side state: the
 * curator sets it from the banners the user has closed on this tab.
 */
data class CrystalSnippetDataType33(
    @SerializedName("id") @Expose val id: String?,
    @SerializedName("image") @Expose val imageData: ImageData?,
    @SerializedName("left_image") @Expose val leftImageData: ImageData?,
    @SerializedName("title") @Expose val titleData: TextData?,
    @SerializedName("subtitle") @Expose val subtitleData: TextData?,
    @SerializedName("subtitle2") @Expose val subtitle2Data: TextData?,
    @SerializedName("show_cross") @Expose val shouldShowCross: Int?,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData?,
    var isClosedByUser: Boolean = false
) : InteractiveBaseSnippetData(), SpanMarker, UniversalRvData
