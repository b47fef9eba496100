/*
 * Two font icon codes, each held as a four-digit hex string.
 */
package com.library.tonguestun.faworderingsdk.baseclasses

enum class IconConstants(val value:String){
    FONT_ICON_RIGHT_ARROW("E92F"),
    FONT_ICON_TICK_MARK("E93B")
}
