package com.library.zomato.ordering.data;

import java.io.Serializable;

/**
 * The order's current status as the order status screen's data carries it (current_status).
 * Nothing reads its fields yet; it is Serializable because CrystalData, which holds it, is.
 */
public class CurrentStatus implements Serializable {
}
