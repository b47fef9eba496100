/*
 * Callback that PhoneDialer invokes with its index, as a decimal string, after it dials or shows a
 * chooser.
 */
package com.zomato.ui.android.utils.dialer;

public interface DialCallback {
  void onDialed(String resId);
}
