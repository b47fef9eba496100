package com.library.zomato.ordering.loginless;

/**
 * Tags what a callback was waiting to do when login finished; each callback reports one value.
 */
public enum UserLoggedInAction {
    // Cart
    ADD_TREATS_MENU,
    ADD_TREATS_CART,
    // Chat
    OPEN_CHAT,
    // Refresh
    REFRESH,
    ADD_FAVORITE,
    BOOKMARK,
    // Wallet
    LINK_WALLET,
    // Pick promo
    APPLY_PROMO,
    // Custom Action
    CUSTOM,

}
