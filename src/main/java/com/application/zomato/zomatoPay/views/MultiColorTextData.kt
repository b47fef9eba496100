/*
 * Holds the coloured text pieces shown as one row, their letter spacing (0.3 unless set) and
 * optional row spacing, which MultiColorTextViewRenderer draws.
 */
package com.application.zomato.zomatoPay.views

import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class MultiColorTextData(val characters: List<TextData>, val letterSpacing: Float = 0.3f, override val spacingConfiguration: SpacingConfiguration? = null) : SpacingConfigurationHolder, UniversalRvData
