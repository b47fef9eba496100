package com.zomato.zdatakit.restaurantModals;

import java.io.Serializable;

/**
 * The referral block of the gold unlocked page; the page keeps it as it arrives.
 */
public class ReferralBlock implements Serializable {
}
