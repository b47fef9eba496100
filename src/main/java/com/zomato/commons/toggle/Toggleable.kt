/*
 * Anything that can report whether it is currently active.
 */
package com.zomato.commons.toggle

interface Toggleable {
    fun isActive(): Boolean
}
