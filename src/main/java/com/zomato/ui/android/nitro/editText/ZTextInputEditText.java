/*
 * An edit text that applies one of three theme font faces and reports the back key to a listener
 * before the input method handles it. Static helpers apply a text appearance across API levels and
 * attach listeners to a given instance.
 */
package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.google.android.material.textfield.TextInputEditText;
import com.zomato.sushilib.utils.font.FontUtils;
import com.zomato.ui.android.R;

public class ZTextInputEditText extends TextInputEditText {
  /**
   * A value other than 1, 2 or 3 is stored but leaves the typeface unchanged.
   */
  private int fontFace = 3;
  private ZEditTextFinal.BackActionListener backActionListener;

  public ZTextInputEditText(Context context) {
    super(context);
    this.setFontFace(3);
  }

  public ZTextInputEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.setFontFace(3);
  }

  public ZTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.setFontFace(3);
  }

  public static void setTextAppearanceCompat(ZTextInputEditText target, int textAppearance) {
    // Appearance 0 is ignored; below API 23 the context-taking overload is used.
    if (textAppearance != 0) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        target.setTextAppearance(target.getContext(), textAppearance);
      } else {
        target.setTextAppearance(textAppearance);
      }
    }
  }

  public static void setEditorActionListener(ZTextInputEditText target, OnEditorActionListener editorActionListener) {
    target.setOnEditorActionListener(editorActionListener);
  }

  public static void setFocusChangeListener(ZTextInputEditText target, OnFocusChangeListener focusChangeListener) {
    target.setOnFocusChangeListener(focusChangeListener);
  }

  // 1: regular, 2: semi bold, 3: medium
  public void setFontFace(int fontFace) {
    this.fontFace = fontFace;
    switch(fontFace) {
      case 1:
        setTypeface(FontUtils.getTypefaceFromAttr(getContext(), R.attr.fontFamilyRegular));
        break;
      case 2:
        setTypeface(FontUtils.getTypefaceFromAttr(getContext(), R.attr.fontFamilySemiBold));
        break;
      case 3:
        setTypeface(FontUtils.getTypefaceFromAttr(getContext(), R.attr.fontFamilyMedium));
        break;
    }

  }

  public void setOnBackActionListener(ZEditTextFinal.BackActionListener listener) {
    this.backActionListener = listener;
  }

  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    // Focus is cleared before the listener is called. The key still goes to super, so its return
    // value, not this method, decides whether the event is consumed.
    if (backActionListener != null && (keyCode == KeyEvent.KEYCODE_BACK)) {
      clearFocus();
      backActionListener.onBackAction();
    }
    return super.onKeyPreIme(keyCode, event);
  }
}
