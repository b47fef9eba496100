/*
 * Holds an amount, an item name and an applied flag, all nullable and null at first.
 */
package com.library.zomato.ordering.menucart.rv.data

class OtOfCacheModel {
    var otOfAmount : Double? = null
    var itemName : String? = null
    var isOtOfApplied : Boolean? = null
}
