package com.library.zomato.ordering.menucart.rv.data.cart

/**
 * CartLocationData contains the title, header and primary action texts to be shown along with their colors.
 */
class CartLocationData(val title: String, val titleColor: Int,
                       val titleIconfont: String, val titleIconfontColor: Int,
                       val header: String?, val headerColor: Int,
                       val primaryaction: String, val primaryactionColor: Int,
                       val backgroundColor: Int, val isPickup: Boolean = false,
                       var subtitle: String? = "")
