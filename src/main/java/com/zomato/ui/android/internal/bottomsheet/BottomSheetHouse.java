/*
 * Adds an optional peek height to the inherited bottom sheet layout. When peeking is enabled,
 * getPeekSheetTranslation looks up the sheet view's R.id.sheet child once, caches it in sheetView
 * and sets peekResolved so later calls skip the lookup until resetViewLookup clears the flag. When
 * peeking is disabled, it uses the inherited translation.
 */
package com.zomato.ui.android.internal.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zomato.ui.android.R;
import com.zomato.ui.android.internal.bottomsheet.internal.BottomSheetLayout;

public class BottomSheetHouse extends BottomSheetLayout {

  /**
   * Cached R.id.sheet child found inside the sheet view; stays null when there is none, and then
   * the whole sheet height is used.
   */
  View sheetView;

  private boolean peekEnabled = true;
  /**
   * False until the first peek lookup; each constructor clears it through resetViewLookup.
   */
  boolean peekResolved;

  public BottomSheetHouse(Context context) {
    super(context);
    resetViewLookup();
  }

  public BottomSheetHouse(Context context, AttributeSet attrs) {
    super(context, attrs);
    resetViewLookup();
  }

  public BottomSheetHouse(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    resetViewLookup();
  }

  /**
   * Calls showSheet with the given view when peeking is enabled, otherwise calls dismissSheet.
   */
  public static void applyPeek(BottomSheetHouse bottomSheetHouse, View peek, boolean peekEnabled) {
    if (peekEnabled) {
      bottomSheetHouse.showSheet(peek);
    } else {
      bottomSheetHouse.dismissSheet();
    }
  }

  public void setPeekEnabled(boolean peekEnabled) {
    this.peekEnabled = peekEnabled;
  }

  // Peeks at the measured height of the sheet's R.id.sheet child when it has one.
  @Override public float getPeekSheetTranslation() {
    if (!peekEnabled) {
      return super.getPeekSheetTranslation();
    }

    if (!peekResolved) {
      View peekView = getSheetView();
      if (peekView != null) {
        sheetView = peekView.findViewById(R.id.sheet);
      }
      peekResolved = true;
    }
    // Without the child, the sheet view's laid-out height is used instead of a measured height.
    return sheetView == null ? getSheetView().getHeight() : sheetView.getMeasuredHeight();
  }

  void resetViewLookup() {
    peekResolved = false;
  }
}
