/*
 * Bundles an id, the uploaded ticket selection and a version map for one call.
 */
package com.application.zomato.zomaland.cart.repository

import com.application.zomato.zomaland.data.cart.CartUploadData

class CartUploadRequest(
    val id: Int,
    val cartUploadData: CartUploadData,
    val networkVersionMap: Map<String, String>
)
