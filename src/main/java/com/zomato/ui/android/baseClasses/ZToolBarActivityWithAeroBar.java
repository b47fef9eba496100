package com.zomato.ui.android.baseClasses;

/**
 * A toolbar screen that also leaves room for the aerobar (the floating bar that shows a running
 * order) at its bottom. Nothing here shows one yet; the screens only use the toolbar part.
 */
public class ZToolBarActivityWithAeroBar extends ZToolBarActivity {
}
