/*
 * Holds settings for a separator list item: whether top and bottom padding apply, an Android view
 * visibility value and an optional spacing configuration.
 */
package com.library.zomato.ordering.searchv14.viewmodels

import android.view.View
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ResSeperatorData(
    var topPaddingEnabled: Boolean = true, var bottomPaddingEnabled: Boolean = true,
    var visiblity: Int = View.VISIBLE,
    override val spacingConfiguration: SpacingConfiguration? = null
) : SpacingConfigurationHolder, UniversalRvData
