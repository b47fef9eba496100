/*
 * Supplies a title, a subtitle and an image URL for one item.
 */
package com.zomato.ui.android.interfaces;

public interface TitledImageItem {
  CharSequence getTitle();
  CharSequence getSubTitle();
  String getImageUrl();
}
