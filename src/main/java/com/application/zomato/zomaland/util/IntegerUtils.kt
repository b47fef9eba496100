/*
 * Null-aware check: true only when the nullable Int equals 1.
 */
package com.application.zomato.zomaland.util

object IntegerUtils {

    @JvmStatic
    fun isOne(integer: Int?): Boolean = integer != null && 1 == integer

    
}
