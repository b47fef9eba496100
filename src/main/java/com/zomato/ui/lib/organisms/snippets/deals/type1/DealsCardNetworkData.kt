/*
 * Serializable deal payload that reports its type as a nullable string.
 */
package com.zomato.ui.lib.organisms.snippets.deals.type1

import java.io.Serializable

interface DealsCardNetworkData : Serializable {
    fun getNetworkDataType() : String?
}
