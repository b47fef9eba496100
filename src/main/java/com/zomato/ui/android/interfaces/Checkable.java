/*
 * Declares a readable and writable boolean checked state.
 */
package com.zomato.ui.android.interfaces;

public interface Checkable {
  boolean isChecked();

  void setChecked(boolean isChecked);
}
