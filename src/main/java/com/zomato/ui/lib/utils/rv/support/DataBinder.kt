/*
 * Declares one setter that receives data of type T, or null.
 */
package com.zomato.ui.lib.utils.rv.support

interface DataBinder<in T> {
    fun setData(data: T?)
}
