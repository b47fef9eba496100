package com.library.zomato.ordering.nitro.home

/**
 * Marks a row of the delivery home's list.
 */
interface GenericHomeData
