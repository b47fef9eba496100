/*
 * Single-method callback that takes a string value to trigger a home refresh.
 */
package com.library.zomato.ordering.utils;

interface HomeRefreshListener {
    void refreshHome(String value);
}
