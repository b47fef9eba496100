package com.library.zomato.ordering.restaurant.data

import java.lang.reflect.Type

/**
 * Gives the type that a restaurant page's section item of the given type deserializes into; null
 * for a type that the host doesn't know.
 */
interface TypeTokenProvider {
    /**
     * A null result leaves the caller with no type to deserialize that item into.
     */
    fun getTypeToken(sectionItemType: String): Type?
}
