/*
 * Lists the two order modes, PICK_UP and ORDER, with no extra data.
 */
package com.library.zomato.ordering.nitro.home;

public enum OrderType {
    PICK_UP, ORDER
}
