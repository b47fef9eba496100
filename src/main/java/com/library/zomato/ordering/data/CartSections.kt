/*
 * Lists the cart section kinds, each with a fixed string value. The strings mix camel case and
 * snake case, so match them exactly as written.
 */
package com.library.zomato.ordering.data

enum class CartSections(val value: String) {
    EMPTY("empty"),
    CART_ITEM("cartItem"),
    ITEM_SUMMARY("itemSummary"),
    SPECIAL_INSTRUCTION("specialInstruction"),
    PROMO("promo"),
    CREDITS("credits"),
    BILL_SUMMARY("billSummary"),
    TIP("tip"),
    GOLD("gold"),
    USER_DETAILS("userDetails"),
    DELIVERY_INSTRUCTION("delivery_instruction"),
    INFO("cart_info"),
    EXTRAS("more_instructions"),
    ON_TIME_OR_FREE("on_time_or_free")
}
