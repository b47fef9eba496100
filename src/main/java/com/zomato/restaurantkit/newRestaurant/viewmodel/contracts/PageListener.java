package com.zomato.restaurantkit.newRestaurant.viewmodel.contracts;

/**
 * Page actions a restaurant page section can ask its host for.
 */
public interface PageListener {
    void showToast(String message);

    /**
     * The request code tells the host which action asked for sign-in.
     */
    void openLoginPage(int requestCode);
}
