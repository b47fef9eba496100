/*
 * Holds optional top, bottom, start and end paddings, and any side may stay null.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippettwotext

data class PaddingData(
    val topPadding: Int? = null,
    val bottomPadding: Int? = null,
    val startPadding: Int? = null,
    val endPadding: Int? = null
)
