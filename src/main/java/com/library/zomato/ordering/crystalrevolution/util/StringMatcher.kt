/*
 * A single predicate deciding whether a possibly null string matches.
 */
package com.library.zomato.ordering.crystalrevolution.util

interface StringMatcher {
    fun matches(input: String?) : Boolean
}
