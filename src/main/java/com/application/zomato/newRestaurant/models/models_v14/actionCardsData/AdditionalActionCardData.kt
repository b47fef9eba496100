/*
 * Marker type for the parsed content of an action card's data object; it declares no members.
 */
package com.application.zomato.newRestaurant.models.models_v14.actionCardsData

interface AdditionalActionCardData {

}
