/*
 * Memberless marker interface that the item data classes here implement.
 */
package com.zomato.library.mediakit.reviews.api.model

interface ReviewItem
