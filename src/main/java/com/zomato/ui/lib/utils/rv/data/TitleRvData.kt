/*
 * Describes a list title row whose title, subtitle, background colour and vertical subtitles map
 * to JSON keys, while button, title image, caps flag, text styling, letter spacing and
 * hideRightButtonLD are set only in code.
 */
package com.zomato.ui.lib.utils.rv.data

import androidx.lifecycle.LiveData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.interfaces.TitleDataHolder
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder

/**
 * letterSpacing has no default, so every constructor call must pass it; bgColor is a var, so the
 * background colour can be replaced after creation.
 */
data class TitleRvData(
    @Expose
    @SerializedName("title")
    override val titleData: TextData?,
    @Expose
    @SerializedName("subtitle")
    val subtitleData: TextData?,
    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData?,
    val buttonData: ButtonData? = null,
    val titleImage: ImageData? = null,
    val isAllCaps: Boolean = false,
    val textData: ZTextData? = null,
    val letterSpacing: Float,
    val hideRightButtonLD: LiveData<Boolean>? = null,
    @Expose
    @SerializedName("vertical_subtitles")
    val verticalSubtitles: List<VerticalSubtitleListingData>? = null,
) : TitleDataHolder, BgColorHolder, UniversalRvData
