/*
 * An empty class with no fields or overrides, so two instances compare equal only when they are
 * the same object.
 */
package com.application.zomato.newRestaurant.models.models_v14

class PlaceholderData
