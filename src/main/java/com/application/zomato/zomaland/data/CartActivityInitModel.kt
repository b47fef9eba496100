/*
 * Serializable wrapper around one integer id, passable through Java serialization.
 */
package com.application.zomato.zomaland.data

import java.io.Serializable

class CartActivityInitModel(val id: Int) : Serializable
