/*
 * Holds a section count and layout type copied from LayoutData; the private constructor makes
 * fromLayoutData the only way to build one.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import java.io.Serializable

class SpanLayoutConfig private constructor(
        val layoutSectionCount: Int?,
        val layoutType: String?
) : Serializable {
    companion object {
        fun fromLayoutData(parentLayoutConfig: LayoutData): SpanLayoutConfig {
            return SpanLayoutConfig(parentLayoutConfig.sectionCount, parentLayoutConfig.layoutType)
        }
    }
}
