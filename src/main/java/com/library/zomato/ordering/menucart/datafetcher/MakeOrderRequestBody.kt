/*
 * Holds the string key-value pairs that are sent as the make-order request's payload.
 */
package com.library.zomato.ordering.menucart.datafetcher

class MakeOrderRequestBody(
    val map: Map<String, String>
)
