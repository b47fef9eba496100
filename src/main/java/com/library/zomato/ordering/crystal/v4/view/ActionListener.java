/*
 * Callback with no arguments, fired when an action is triggered.
 */
package com.library.zomato.ordering.crystal.v4.view;

public interface ActionListener {
  void onTriggered();
}
