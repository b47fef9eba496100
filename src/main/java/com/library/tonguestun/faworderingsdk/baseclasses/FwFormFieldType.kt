/*
 * Input kinds a form field can take, each named by an uppercase string.
 */
package com.library.tonguestun.faworderingsdk.baseclasses

enum class FwFormFieldType(val type: String) {
    EMAIL("EMAIL"),
    TEXT("TEXT"),
    MOBILE("MOBILE"),
    NUMBER("NUMBER")
}
