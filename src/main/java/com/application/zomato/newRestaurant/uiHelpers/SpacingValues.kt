/*
 * Holds two mutable companion values, small 1 and large 2, shared by every caller.
 */
package com.application.zomato.newRestaurant.uiHelpers

class SpacingValues {
    companion object {
        var smallSpacing = 1
        var largeSpacing = 2
    }
}
