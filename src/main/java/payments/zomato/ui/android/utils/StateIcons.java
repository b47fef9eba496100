/*
 * Holds the drawable resource ids for empty and error state screens; the fields are public, static
 * and not final, so any code can swap an icon at runtime.
 */
package payments.zomato.ui.android.utils;

import payments.zomato.ui.android.R;

public class StateIcons {
    public static int noInternetIcon = R.drawable.renamedno_internet_error_state;
    public static int emptyCartIcon = R.drawable.renamedempty_cart_vector;
    public static int noLocationIcon = R.drawable.renamedno_location;
    public static int noMenuIcon = R.drawable.renamedncv_no_menu;
    public static int noReviewIcon = R.drawable.renamedncv_no_review;
    public static int noPhotoIcon = R.drawable.renamedncv_no_photo;
}
