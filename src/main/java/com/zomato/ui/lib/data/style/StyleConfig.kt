/*
 * Holds text, colors, size, padding and visibility for styling a view; textSize, lineCount and
 * both paddings have no defaults, maxLines defaults to 4, and tertiaryText, lineCount and visible
 * are mutable.
 */
package com.zomato.ui.lib.data.style

import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.data.text.ZTextData

class StyleConfig(val primaryText: ZTextData? = null, val secondaryText: ZTextData? = null
, var tertiaryText: ZTextData? = null, val primaryColor: ZColorData? = null,
                     val secondaryColor: ZColorData? = null,
                     val textSize: Int, var lineCount: Int, val horizontalPadding: Int, val verticalPadding: Int, var visible : Boolean = true,
                     val maxLines: Int = 4)
