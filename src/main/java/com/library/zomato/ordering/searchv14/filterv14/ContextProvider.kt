package com.library.zomato.ordering.searchv14.filterv14

import android.content.Context

/**
 * A contract that provides an Android [Context].
 */
interface ContextProvider {
    /**
     * Returns the Context associated with this component.
     */
    fun getContext2(): Context
}
