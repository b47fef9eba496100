package com.library.zomato.ordering.menucart.rv.data.cart

/**
 * A value with the adapter position it belongs to.
 */
data class EDVIndexedData<T>(val index: Int, val data: T)
