package com.library.zomato.ordering.menucart.network

/**
 * Empty marker interface; it declares no members.
 */
interface MenuNetworkMarker
