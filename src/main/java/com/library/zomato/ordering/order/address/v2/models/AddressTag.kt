/*
 * A selectable address tag whose value starts equal to its title unless given separately.
 */
package com.library.zomato.ordering.order.address.v2.models

import com.library.zomato.ordering.order.address.v2.rv.LocationData

open class AddressTag(
    val title: String,
    var value: String = title,
    val default: Boolean = false,
    val identifier: String = ""
) : LocationData(4) {

    /**
     * Equality rests on title alone, so tags that differ only in value, default or identifier
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is AddressTag) {
            return other.title == title
        }
        return super.equals(other)
    }

    /**
     * Hashes the title only, keeping it consistent with equals.
     */
    override fun hashCode(): Int {
        return title.hashCode()
    }
}
