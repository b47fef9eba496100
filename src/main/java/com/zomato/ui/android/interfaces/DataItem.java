/*
 * Exposes three text and colour pairs, a count, and a nullable optional count.
 */
package com.zomato.ui.android.interfaces;

public interface DataItem {
  String getPrimaryText();
  int getPrimaryColor();
  String getSecondaryText();
  int getSecondaryColor();
  String getTertiaryText();
  int getTertiaryColor();
  int getCount();
  Integer getOptionalCount();
}
