package com.zomato.android.book.nitro.verification;

/**
 * This class contains the constants for verification flow of nitro book
 */
public class NitroBookConstants {

    /**
     * Not final, so any code can reassign the key the presenter reads the name with.
     */
    public static String userNameKey = "user_name";
}
