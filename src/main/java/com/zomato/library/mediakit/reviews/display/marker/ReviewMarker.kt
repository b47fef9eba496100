/*
 * Empty marker interface with no members, so implementing it only tags a type.
 */
package com.zomato.library.mediakit.reviews.display.marker

interface ReviewMarker
