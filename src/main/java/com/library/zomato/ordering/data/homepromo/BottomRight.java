package com.library.zomato.ordering.data.homepromo;

import java.io.Serializable;

/**
 * The promo's bottom-right corner as the server sends it under "bottom_right"; nothing reads its
 * fields yet.
 */
public class BottomRight implements Serializable {
}
