/*
 * Immutable value with the same four fields and the same constructor argument order as
 * IndexedSelectionResponse: a position, its selected flag, a count and the sending
 * ObservableSourceType.
 */
package com.zomato.ui.android.observables.response;

import com.zomato.ui.android.snippets.network.observable.ObservableSourceType;

public class SourcedSelectionResponse {
  private int position;
  private boolean selected;
  private ObservableSourceType sourceType;
  private int count;

  public SourcedSelectionResponse(int position, boolean selected, int count,
      ObservableSourceType sourceType) {
    this.position = position;
    this.selected = selected;
    this.sourceType = sourceType;
    this.count = count;
  }

  public int getPosition() {
    return position;
  }

  public boolean isSelected() {
    return selected;
  }

  public ObservableSourceType getSourceType() {
    return sourceType;
  }

  public int getCount() {
    return count;
  }
}
