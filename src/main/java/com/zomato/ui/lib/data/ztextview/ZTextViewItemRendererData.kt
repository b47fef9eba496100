/*
 * Wraps a text item for recycler lists, adding visibility, max lines and side type, plus the
 * background, spacing and inactive state that its interfaces require.
 */
package com.zomato.ui.lib.data.ztextview

import android.view.View
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker2
import com.zomato.ui.lib.utils.rv.data.RvItemMarker
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

import java.io.Serializable

/**
 * Because it is Serializable, writing it throws NotSerializableException if textViewItemData or
 * any other set field holds an object that is not Serializable.
 */
data class ZTextViewItemRendererData(
        var textViewItemData: ZTextViewItemData,
        var visiblity: Int? = View.VISIBLE,
        override var bgColor: ColorData? = null,
        override var spacingConfiguration: SpacingConfiguration? = null,
        override var isInactive: Boolean = false,
        var maxLines: Int = Integer.MIN_VALUE,
        val sideType: Int? = null
) : BgColorHolder, SpanMarker2,SpacingConfigurationHolder,UniversalRvData,
        RvItemMarker, Serializable
