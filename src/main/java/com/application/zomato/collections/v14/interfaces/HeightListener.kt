/*
 * Callback that receives a height computed by a view renderer.
 */
package com.application.zomato.collections.v14.interfaces

interface HeightListener {
    fun onHeightMeasured(height: Int)
}
