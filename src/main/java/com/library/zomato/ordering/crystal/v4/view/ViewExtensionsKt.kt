/*
 * Changes a view's height by reassigning its layout params; views without params are left
 * unchanged.
 */
package com.library.zomato.ordering.crystal.v4.view

import android.view.View

fun View.setHeight(height: Int) {
    val layoutParams = layoutParams
    if (layoutParams != null) {
        layoutParams.height = height
        this.layoutParams = layoutParams
    }
}
