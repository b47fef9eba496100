/*
 * User snippet row built from a review's user; a null review passes a null user to
 * UserSnippetData.
 */
package com.application.zomato.review.display.data

import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData
import com.zomato.zdatakit.restaurantModals.Review

data class ReviewUserSnippetData(val review:Review?): UserSnippetData(review?.user)
