/*
 * Home page variants, declared in the same order as ContextType.
 */
package com.library.zomato.ordering.home

enum class PageType {
    DELIVERY_HOME,
    TAKEAWAY_HOME,
    DINEOUT_HOME,
    GOLD_HOME
}
