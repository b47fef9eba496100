/*
 * Three callbacks for one review's options: view its restaurant, delete it, or dismiss.
 */
package com.zomato.library.mediakit.reviews.display.view

interface ReviewActionListener {
    fun onViewRestaurant()

    fun onDeleteRequested()

    fun onDismiss()
}
