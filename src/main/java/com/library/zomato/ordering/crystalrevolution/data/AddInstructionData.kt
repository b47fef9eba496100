/*
 * Describes one instruction-entry row: its identifier, image, labels, placeholder, current text,
 * inactive state and postback params. It is a list item, a span marker and Java-serializable.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * instructionText, shouldBeFocusedAtStart and maxTextLength are var, so they can change after
 * construction; instructionText starts as an empty string, not null.
 */
class AddInstructionData(
    val identifier: String,
    val image: ImageData? = null,
    val title: TextData?,
    val subtitle1: TextData?,
    val placeholder: String?,
    var instructionText: String? = "",
    val isInactive: Boolean,
    val postbackParams: String?,
    var shouldBeFocusedAtStart: Boolean = false,
    var maxTextLength: Int? = null
) : SpanMarker, UniversalRvData, Serializable
