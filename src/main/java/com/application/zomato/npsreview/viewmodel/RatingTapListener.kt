/*
 * Receives the chosen rating id and the question it answers.
 */
package com.application.zomato.npsreview.viewmodel

interface RatingTapListener {
    fun onRatingTapped(rating: Int, questionId: Int)
}
