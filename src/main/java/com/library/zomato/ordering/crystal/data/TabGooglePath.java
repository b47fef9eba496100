package com.library.zomato.ordering.crystal.data;

import java.io.Serializable;

/**
 * The rider's route as the order's tab sends it under "tab_google_path"; read by nothing yet, kept
 * so the tab deserializes whole.
 */
public class TabGooglePath implements Serializable {
}
