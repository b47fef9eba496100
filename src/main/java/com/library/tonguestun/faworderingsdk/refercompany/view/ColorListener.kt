/*
 * Callback through which a fragment asks its host to recolor the toolbar.
 */
package com.library.tonguestun.faworderingsdk.refercompany.view

interface ColorListener{
    fun setToolbarColor(color:Int)
}
