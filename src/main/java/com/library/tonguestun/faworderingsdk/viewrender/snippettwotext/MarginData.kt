/*
 * Holds optional top, bottom, start and end margins, each defaulting to null.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippettwotext

data class MarginData(
    val topMargin: Int? = null,
    val bottomMargin: Int? = null,
    val startMargin: Int? = null,
    val endMargin: Int? = null,
)
