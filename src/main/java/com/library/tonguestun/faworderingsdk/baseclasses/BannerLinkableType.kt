/*
 * Kinds of link a banner can carry. The string values differ in casing, so any match must use them
 * exactly.
 */
package com.library.tonguestun.faworderingsdk.baseclasses

enum class BannerLinkableType (val value:String){
    TYPE_Z_PROMO("zpromo"),
    TYPE_DEEPLINK("DeepLink"),
    TYPE_FOOD_COUNTER("FoodCounter")
}
