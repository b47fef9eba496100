/*
 * Lets an item report whether a separator should be shown with it.
 */
package com.zomato.ui.android.interfaces;

public interface Separated {
  boolean isShowSeparator();
}
