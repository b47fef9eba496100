package com.library.tonguestun.faworderingsdk.cart.model

/*
  Contains Information regarding cart item
 */
class CartItemInfo(
  private val title: String? = null,
  private val subtitle: String? = null,
  private val imageUrl: String? = null,
  private val actionText: String? = null,
  private val visible: Boolean = true
)
