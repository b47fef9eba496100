/*
 * Single-method callback that receives a String value through onValue.
 */
package com.library.zomato.ordering.utils

interface ComponentLocator {
  fun onValue(s: String)
}
