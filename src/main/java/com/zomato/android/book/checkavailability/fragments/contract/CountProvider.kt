/*
 * Single-method contract for anything that can report an integer count to its caller.
 */
package com.zomato.android.book.checkavailability.fragments.contract

interface CountProvider {
    fun getCount(): Int
}
