package com.zomato.restaurantkit.newRestaurant.viewmodel.contracts;

/**
 * Told when an action needs a signed-in user, with the request code of that action (-1 when it
 * came from no particular action), so that the host can open sign-in.
 */
public interface LoginRequiredListener {
    /**
     * Any code other than -1 names the action that asked for sign-in.
     */
    void onLoginRequired(int requestCode);
}
