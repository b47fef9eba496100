package com.zomato.ui.android.media

/**
 * What a host needs to build the view model of a restaurant's reviews carousel; the carousel's
 * settings come from the host's own model.
 */
open class ReviewsCarouselData
