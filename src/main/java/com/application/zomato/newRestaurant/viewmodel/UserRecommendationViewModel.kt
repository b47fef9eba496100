package com.application.zomato.newRestaurant.viewmodel

/**
 * A user's recommendation row on the restaurant page.
 */
class UserRecommendationViewModel {

    /**
     * Implemented by the page; the row has no actions of its own yet.
     */
    interface ActionListener
}
