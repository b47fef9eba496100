/*
 * Callback that receives the view that was clicked.
 */
package com.library.zomato.ordering.crystal.v4.view;

import android.view.View;

public interface ViewClickListener {
  public void onViewClicked(View view);
}
