/*
 * Lets a component receive an Android Context through a single attach call.
 */
package com.library.zomato.ordering.crystalrevolution.viewmodel

import android.content.Context

interface CrystalContextAware {
    fun attach(context: Context)
}
