/*
 * Three states a customisation load can be in: ready, progress, error.
 */
package com.library.zomato.ordering.menucart.helpers

enum class CustomisationsProgressState {
    READY, PROGRESS, ERROR
}
