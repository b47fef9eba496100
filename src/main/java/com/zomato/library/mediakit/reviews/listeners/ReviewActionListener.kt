package com.zomato.library.mediakit.reviews.listeners

/**
 * Listener for triggered actions from review related item interactions
 * */
interface ReviewActionListener {

    /**
     * The media is uploaded and is ready
     * @param position The position of the item in the list
     * @param mediaType The media type
     * @param width The dimension width of media in pixel
     * @param height The dimension height of the media in pixel
     * @param url The hosted media url
     * */
    fun onMediaUploaded(position: Int, mediaType: Int, width: Int, height: Int, url: String)

    /**
     * The rating item is clicked
     * @param position The position of the item in the list
     * @param rating The selected rating
     * */
    fun onRatingSelected(position: Int, rating: Int)

    /**
     * The tag item is clicked
     * @param position The position of the item in the list
     * @param id The id of the selected tag
     * @param text The text of the selected tag
     * */
    fun onTagSelected(position: Int, id: Int, text: String)

    /**
     * The review tag item toggled
     * @param position The position of the item in the list
     * @param id The id of the toggled tag
     * @param text The text of the toggled tag
     * @param active Decides whether to activate or deactivate the tag
     * */
    fun onTagToggled(position: Int, id: Int, text: String, active: Boolean)

    /**
     * A general action on a review item is triggered
     * @param position The position of the item in the list
     * @param action The action to be performed on an item
     * @param payload The payload data in json format that hold specific data for the action. May be null.
     * */
    fun onItemActionTapped(position: Int, action: String, payload: String?)

    /**
     * A generic tap interaction on a review item is triggered
     * @param position The position of the item in the list
     * @param payload The payload data in json format that hold specific data for the action. May be null.
     * */
    fun onItemTapped(position: Int, payload: String?)

    /**
     * A link interaction on a review item is triggered
     * @param position The position of the item in the list
     * @param id The unique id provided
     * @param type The provided type for the item
     * @param title The title for the navigation
     * @param url The link provided
     * */
    fun onLinkTapped(position: Int, id: String, type: String?, title: String?, url: String?)

    /**
     * The rating for a particular scale is cleared
     * @param position The position of the item in the list
     * @param questionId The question id for which the rating is cleared
     * */
    fun onRatingCleared(position: Int, questionId: Int)

    /**
     * A rating for a particular scale is provided
     * @param position The position of the item in the list
     * @param questionId The unique question id for which the rating is provided
     * @param payload The payload data in json format that hold specific data for the action
     * */
    fun onQuestionAnswered(position: Int, questionId: Int, payload: String)

    /**
     * The label item is clicked
     * @param position The position of the item in the list
     * @param payload The payload data in json format that hold specific data for the action
     * */
    fun onLabelTapped(position: Int, payload: String)

    /**
     * Track views for this section so far and the reason for open
     * @param position The position of the item in the list
     * @param openedReason The reason the section was opened
     * @param payload The payload data in json format
     */
    fun onSectionTracked(position: Int, openedReason: String, payload: String)

    /**
     * A detailed rating for a particular tag question is provided
     * @param position The position of the item in the list
     * @param questionId The unique question id for which the rating is provided
     * @param payload The payload data in json format that holds specific data for the action
     * */
    fun onTagQuestionAnswered(position: Int, questionId: Int, payload: String)
}
