/*
 * Receives the key of the ad row whose action was tapped.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippetfwadItem

interface SnippetFwAdItemListener {
    fun onAction(key: Any?)
}
