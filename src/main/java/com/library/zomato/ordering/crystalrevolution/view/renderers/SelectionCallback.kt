/*
 * Callback reporting a changed selection: position, optional text and bundle indices.
 */
package com.library.zomato.ordering.crystalrevolution.view.renderers

interface SelectionCallback {
    fun onSelectionChanged(position: Int, text : String?, bundleIdx : List<Int>)
}
