/*
 * Enumerates four map states: default, draw, loading and error.
 */
package com.library.zomato.ordering.searchv14.viewmodels

enum class MapState {
    DEFAULT, DRAW, LOADING, ERROR
}
