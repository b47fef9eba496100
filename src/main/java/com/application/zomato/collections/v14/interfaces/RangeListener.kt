/*
 * Callback that receives the value before and after a range change.
 */
package com.application.zomato.collections.v14.interfaces

interface RangeListener {
    fun onRangeChanged(before : Int, after : Int)
}
