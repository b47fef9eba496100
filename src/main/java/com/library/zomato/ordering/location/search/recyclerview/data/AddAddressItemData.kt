/*
 * Marks the add-address row. Since equals compares only the class, any two instances are equal, so
 * this row is never bound again for changed content.
 */
package com.library.zomato.ordering.location.search.recyclerview.data

class AddAddressItemData : LocationSearchRvData {
    override fun getType(): Int =
        LocationSearchRvData.ADD_ADDRESS

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            else -> true
        }
    }
}
