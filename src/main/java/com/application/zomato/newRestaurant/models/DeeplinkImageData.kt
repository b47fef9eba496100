/*
 * Contract for items that expose an optional deeplink and an optional image URL.
 */
package com.application.zomato.newRestaurant.models

interface DeeplinkImageData {
    val deeplink: String?
    val imageUrl: String?
}
