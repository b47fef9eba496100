package com.application.zomato.foodatwork.fawButtonSnippet

import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * A data class to display two buttons.
 *
 * @property leftButton A [ButtonData] object to define the content and click action
 *                      of the left button.
 * @property rightButton A [ButtonData] object to define the content and click action
 *                      of the right button.
 * @property horizontalPadding An optional [Int] value to control the horizontal
 *                      left and right padding.
 */
data class FawHomeButtonsData(
    val leftButton: ButtonData?,
    val rightButton: ButtonData?,
    val horizontalPadding: Int? = null,
) : UniversalRvData
