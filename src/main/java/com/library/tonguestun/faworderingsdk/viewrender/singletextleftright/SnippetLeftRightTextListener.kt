/*
 * Receives clicks on the left and right texts, each with the item's key.
 */
package com.library.tonguestun.faworderingsdk.viewrender.singletextleftright

interface SnippetLeftRightTextListener {
    fun onLeftTextClick(key: Any?)
    fun onRightTextClick(key: Any?)
}
