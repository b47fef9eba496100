/*
 * Two-valued choice kept in the starter config, where EXTERNAL is the default.
 */
package com.library.zomato.ordering.location.search

enum class ResultType {
    INTERNAL,
    EXTERNAL
}
