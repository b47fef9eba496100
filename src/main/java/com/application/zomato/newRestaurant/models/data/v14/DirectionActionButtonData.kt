/*
 * Adds no members to BaseUserActionButtonData; only its distinct type sets it apart.
 */
package com.application.zomato.newRestaurant.models.data.v14

class DirectionActionButtonData : BaseUserActionButtonData()
