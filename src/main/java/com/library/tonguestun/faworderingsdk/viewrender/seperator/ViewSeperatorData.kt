/*
 * Holds the settings for one separator row in a list: visibility, optional margins, height,
 * background and spacing. ViewSeperatorViewModel reads it and falls back to default resources
 * where a value is null.
 */
package com.library.tonguestun.faworderingsdk.viewrender.seperator

import android.graphics.drawable.Drawable
import android.view.View
import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder

/**
 * Both padding flags default to true and visibility defaults to View.VISIBLE, so an instance built
 * with no arguments is a visible separator.
 */
class ViewSeperatorData(
    var topPaddingEnabled: Boolean = true,
    var bottomPaddingEnabled: Boolean = true,
    var visiblity: Int = View.VISIBLE,
    val marginData: MarginData? = null,
    val separatorHeight: Int? = null,
    val separatorBackground: Drawable? = null,
    override val spacingConfiguration: SpacingConfiguration? = null
) : RecyclerViewItemTypes, SpacingConfigurationHolder {

    companion object {}

    // Recycler view item type of the separator
    override fun getType(): Int = 43707
}
