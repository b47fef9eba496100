package com.zomato.ui.android.aerobar;

import java.io.Serializable;

/** An aerobar item as the server sends it (aerobar.json), handed to the app to render. */
public class AeroBarApiData implements Serializable {
}
