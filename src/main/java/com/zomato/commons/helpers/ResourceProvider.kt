/*
 * Abstracts resource lookups by id, so callers depend on this interface instead of a fixed source.
 */
package com.zomato.commons.helpers

interface ResourceProvider {

    fun getString(id: Int): String

    fun getStringFormatted(id: Int, vararg formatArgs: Any?): String

    fun getIntResource(id: Int): Int

    fun getFloatResource(id: Int): Float

    fun getDimensionResource(id: Int): Int
}
