/*
 * A variant of the input widget with no floating label and no subtext line: hints go straight onto
 * the edit text, and disabling input also removes focusability and hides the right container.
 */
package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.util.AttributeSet;

public class ZNewEditTextFinal extends ZEditTextFinal {

  public ZNewEditTextFinal(Context context) {
    this(context, null, 0, 0);
  }

  public ZNewEditTextFinal(Context context, AttributeSet attrs) {
    this(context, attrs, 0, 0);
  }

  public ZNewEditTextFinal(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public ZNewEditTextFinal(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    hideHintAndSubtext();
  }

  @Override
  public void disableInput() {
    super.disableInput();
    views.editText.setFocusable(false);
    views.rightContainer.setVisibility(GONE);
  }

  @Override
  public void setHint(String hint) {
    views.editText.setHint(hint);
  }

  private void hideHintAndSubtext() {
    views.textInputLayout.setHintEnabled(false);
    views.errorText.setVisibility(GONE);
  }

}
