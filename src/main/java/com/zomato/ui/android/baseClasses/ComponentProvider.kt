/*
 * Contract for looking up a component by its class, returning null when it is not available.
 */
package com.zomato.ui.android.baseClasses

interface ComponentProvider {
    fun <T> provide(clazz: Class<T>): T?
}
