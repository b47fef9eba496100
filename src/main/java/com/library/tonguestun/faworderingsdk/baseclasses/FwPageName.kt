/*
 * Two page names, each mapped to a camel-case string value.
 */
package com.library.tonguestun.faworderingsdk.baseclasses

enum class FwPageName(val pageName: String) {
    QUICK_ORDER("quickOrder"),
    COUNTER_MENU("counterMenu")
}
