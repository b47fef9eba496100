package com.application.zomato.collections.v14.models

/**
 * Which kind of collection a collection page shows: the zomaland (events) one is served by its own
 * source; a collection without a type is a plain restaurant collection.
 */
enum class CollectionType {
    /**
     * This is the only constant, so any non-null type means the zomaland page.
     */
    TYPE_ZOMALAND
}
