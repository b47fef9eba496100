package payments.zomato.ui.android.utils;

import payments.zomato.ui.android.ResourceIds;

/**
 * Drawable resource ids for empty and error state screens. The fields are public and not final, so
 * any caller can swap an icon globally.
 */
public class StateIcons {
    public static int noInternetIcon = ResourceIds.drawable.renamedno_internet_error_state;
    public static int emptyCartIcon = ResourceIds.drawable.renamedempty_cart_vector;
    public static int noLocationIcon = ResourceIds.drawable.renamedno_location;
    public static int noMenuIcon = ResourceIds.drawable.renamedncv_no_menu;
    public static int noReviewIcon = ResourceIds.drawable.renamedncv_no_review;
    public static int noPhotoIcon = ResourceIds.drawable.renamedncv_no_photo;
}
