package com.library.zomato.ordering.crystalrevolution.snippets.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Gson model of "crystal_snippet_type_3": an image beside a title and a subtitle. Every field is
 * nullable; a null one hides its view.
 */
data class CrystalSnippetDataType3(
    @SerializedName("image") @Expose val image: ImageData?,
    @SerializedName("title") @Expose val title: TextData?,
    @SerializedName("subtitle") @Expose val subtitle: TextData?
) : BaseSnippetData(), SpanMarker, UniversalRvData
