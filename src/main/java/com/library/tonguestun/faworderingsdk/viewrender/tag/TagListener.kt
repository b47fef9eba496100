/*
 * Callback that receives a tag's field key and its current text.
 */
package com.library.tonguestun.faworderingsdk.viewrender.tag

interface TagListener {
    fun onTagChanged(filedKey: String, text: String)
}
