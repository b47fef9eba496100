/*
 * Combines an inflated layout into one text-input widget: an inner edit text, an underline
 * divider, an error line, a right-side icon, a progress view, a right image and a right button.
 * Each constructor sets the underline colors, inflates the layout, reads XML attributes into
 * fields when they are given, and then initViews pushes those fields onto the child views held in
 * views. The widget puts its own focus, text-change and editor-action listeners on the inner edit
 * text. Each one forwards the event to the listener the caller set, and on the way it recolors the
 * underline, shows or hides the right icon, or debounces afterTextChanged. The cached text field
 * follows the edit text through the internal watcher, and getText returns it.
 */
package com.zomato.ui.android.nitro.editText;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.helpers.callbacks.ResultCallback;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.R;
import com.zomato.zimageloader.ZImageLoader;

public class ZEditTextFinal extends RelativeLayout {

  /**
   * Milliseconds the debouncing watcher waits after the last edit before it calls the caller's
   * afterTextChanged; each new edit inside this window starts the wait again.
   */
  private final int debounceDelayMs = 300;
  private String hintText;
  /**
   * Last known contents. The setText variants and every afterTextChanged write it; getText,
   * hideLoader and the focus listener read it.
   */
  private String text;
  // 0: no right action, 1: clear text, 2: password visibility toggle
  protected int rightActionType = 1;
  private OnFocusChangeListener focusChangeListener;
  private TextView.OnEditorActionListener editorActionListener;
  private OnClickListener crossClickListener;
  private TextWatcher textWatcher;
  private BackActionListener backActionListener;
  /**
   * Set by setError when the message is non-empty; while it is true the underline is red whatever
   * the focus.
   */
  private boolean hasError = false;
  /**
   * Picked apart by the switch in applyInputType; 7, and any value outside 8 to 14, takes the
   * default multi-line text branch.
   */
  private int inputMode = 7;
  /**
   * A value of 1 makes the field single-line with a done action; 0 makes initViews skip
   * setMaxLines, and the password input modes force it to 0.
   */
  private int maxLines = 1;
  /**
   * A value of -1 means no length filter is installed.
   */
  private int maxLength = -1;
  private int imeOptions;
  private boolean hintDisabled = false;
  private boolean searchMode;
  private boolean hideUnderline;
  private boolean disableSubtext;
  private boolean textCenterAligned;
  private boolean debounce = false;

  /**
   * When true, setUnderlineColorOnFocus returns at once, so focus and error changes leave the
   * divider color as it is.
   */
  private boolean dontChangeUnderline = false;
  private boolean focusable = true;
  private boolean cursorVisible = true;
  private int underlineColorFocus;
  private int underlineColorNormal;

  /**
   * Child view references, built by createBinding; they stay null in the layout editor because
   * initViews returns before creating them.
   */
  protected EditTextHolder views;
  /**
   * Skips readAttributes, so every field keeps its initializer value: the clear-text action, the
   * default input mode, a single line and imeOptions 0.
   */
  public ZEditTextFinal(Context context) {
    super(context);
    // Set before initViews because its refreshUnderlineColor step reads these two colors.
    underlineColorFocus = ResourceUtils.getColor2(R.color.z_color_divider);
    underlineColorNormal = ResourceUtils.getColor2(R.color.z_color_separator);
    inflateLayout();
    initViews();
  }

  public ZEditTextFinal(Context context, AttributeSet attrs) {
    super(context, attrs);
    underlineColorFocus = ResourceUtils.getColor2(R.color.z_color_divider);
    underlineColorNormal = ResourceUtils.getColor2(R.color.z_color_separator);
    inflateLayout();
    // Must run before initViews, which applies these fields to the child views.
    readAttributes(context, attrs);
    initViews();
  }

  public ZEditTextFinal(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    underlineColorFocus = ResourceUtils.getColor2(R.color.z_color_divider);
    underlineColorNormal = ResourceUtils.getColor2(R.color.z_color_separator);
    inflateLayout();
    readAttributes(context, attrs);
    initViews();
  }

  @TargetApi(21)
  public ZEditTextFinal(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    underlineColorFocus = ResourceUtils.getColor2(R.color.z_color_divider);
    underlineColorNormal = ResourceUtils.getColor2(R.color.z_color_separator);
    inflateLayout();
    readAttributes(context, attrs);
    initViews();
  }

  /**
   * Inflates straight into this layout; an inflation exception is logged instead of thrown, which
   * leaves the widget without children.
   */
  private void inflateLayout() {
    try {
      LayoutInflater.from(getContext()).inflate(R.layout.layout_zedit_text_final, this, true);
    } catch (Exception e) {
      ZCrashLogger.logException(e);
    }
  }

  private void initViews() {
    // In the layout editor preview only the inflated layout shows; no binding, listeners or
    // attribute values are applied.
    if (isInEditMode()) {
      return;
    }

    // Must come first, since every later step reads views.
    createBinding();
    applyImeOptions();
    setEditTextHint(hintText);
    applyText();
    setHintDiabled(hintDisabled);
    applyGravity();
    applyUnderlineVisibility();
    refreshUnderlineColor();
    applySubtextVisibility();
    setFocusable(focusable);
    setCursorVisible(cursorVisible);

    // The caller's own focus listener is kept in focusChangeListener and called from this internal
    // listener.
    views.editText.setOnFocusChangeListener(getFocusChangeListener());
    // Runs before the maxLines check below because the password modes set maxLines to 0 here,
    // which makes that check skip setMaxLines.
    applyInputType();
    setupRightAction();

    // setMaxLines(1) also replaces the imeOptions applied earlier with IME_ACTION_DONE.
    if (maxLines != 0) setMaxLines(maxLines);
    if (maxLength != -1) setMaxLength(maxLength);

    // The icon visibility for the initial text; this may hide the icon that setupRightAction just
    // made visible.
    setRightActionVisiblityAccordingToCount(views.editText.getText().toString());

    // Added after the initial text is set, so that setText does not pass through the internal
    // watcher.
    views.editText.addTextChangedListener(getTextWatcher());
    views.editText.setOnEditorActionListener(getEditorActionListener());
    // Errors are shown in errorText by setError, not in the TextInputLayout's own error area.
    views.textInputLayout.setErrorEnabled(false);
  }

  /**
   * The back callback reads backActionListener when the key arrives, so the listener may be set
   * after construction.
   */
  private void createBinding() {
    views = new EditTextHolder(this);
    views.editText.setOnBackActionListener(new BackActionListener() {
      @Override
      public void onBackAction() {
        if (backActionListener != null) {
          backActionListener.onBackAction();
        }
      }
    });
  }

  /**
   * Only stores the color; it shows on the next focus change or setError, not immediately.
   */
  public void setUnderlineColorInFocus(int color) {
    underlineColorFocus = color;
  }

  public void setUnderlineColorNormal(int color) {
    underlineColorNormal = color;
  }

  /**
   * Matters only while a textWatcher is set. setTextWatcher resets it to false, so call this
   * afterwards or use setTextWatcherWithDebounce.
   */
  public void setDebounce(boolean debounce) {
    this.debounce = debounce;
  }

  /**
   * Set input mode
   */
  public void setInputMode(int mode) {
    // For the password modes this also sets the maxLines field to 0, but it does not undo the line
    // settings already on the edit text.
    this.inputMode = mode;
    applyInputType();
  }

  private void applyImeOptions() {
    views.editText.setImeOptions(imeOptions);
  }

  public void setEditTextHint(String hint) {
    this.hintText = hint;
    // Routed through the overridable setHint(String), so a subclass decides where the hint lands.
    setHint(hint);
  }

  public void setHintColor(int color) {
    views.editText.setHintTextColor(color);
  }

  private void applyText() {
    views.editText.setText(text);
  }

  public void setTextWithSelection(final CharSequence text) {
    setText(text);
    // The text must not be null. The length is taken now, so after 50 ms the cursor lands at the
    // end of this text.
    final int length = text.length();

    views.editText.postDelayed(new Runnable() {
      @Override
      public void run() {
        setSelection(length);
      }
    }, 50);
  }

  private void applyGravity() {
    if (textCenterAligned) {
      views.editText.setGravity(Gravity.CENTER_HORIZONTAL);
    } else {
      views.editText.setGravity(Gravity.START);
    }
  }

  private void applyUnderlineVisibility() {
    views.divider.setVisibility(hideUnderline ? GONE : VISIBLE);
  }

  private void refreshUnderlineColor() {
    setUnderlineColorOnFocus(views.editText.hasFocus());
  }

  /**
   * INVISIBLE keeps the error line's space reserved, so a later error does not shift the layout;
   * disableSubtext removes that space.
   */
  private void applySubtextVisibility() {
    if (disableSubtext) {
      views.errorText.setVisibility(GONE);
    } else {
      views.errorText.setVisibility(INVISIBLE);
    }
  }

  private OnFocusChangeListener getFocusChangeListener() {
    return new OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // The caller hears the event first; the underline and icon are updated afterwards.
        if (focusChangeListener != null) focusChangeListener.onFocusChange(v, hasFocus);

        setUnderlineColorOnFocus(hasFocus);

        // Outside search mode, losing focus always hides the icon. Gaining focus shows it only
        // when there is text and an action; with empty text the icon is left as it is. In search
        // mode the text watcher and the loader alone decide the icon.
        if (!searchMode) {
          if (!hasFocus) {
            views.iconFont.setVisibility(GONE);
          } else if (!TextUtils.isEmpty(getText())) {
            if (rightActionType != 0) {
              views.iconFont.setVisibility(VISIBLE);
            } else {
              views.iconFont.setVisibility(GONE);
            }
          }
        }
      }
    };
  }

  // Maps the input mode value to an input type for the edit text
  private void applyInputType() {
    // Each branch ends in applyFontFaces, because setting a password input type can switch the
    // TextView's typeface.
    switch (inputMode) {
      case 8:
        views.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        applyFontFaces();
        break;
      case 9:
        views.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        applyFontFaces();
        break;
      case 10:
        views.editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        maxLines = 0;
        applyFontFaces();
        break;
      case 11:
        views.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        maxLines = 0;
        applyFontFaces();
        break;
      case 12:
        views.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        applyFontFaces();
        break;
      case 13:
        views.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        applyFontFaces();
        break;
      case 14:
        views.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        applyFontFaces();
        break;
      default:
        views.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        applyFontFaces();
    }
  }

  protected void setupRightAction() {
    // Values other than 0, 1 and 2 leave the icon and its click handler untouched.
    switch (rightActionType) {
      case 1:
        setRightAction(R.string.zicon_cross_fill, new ResultCallback() {
          @Override
          public void onResult(Object result) {
            // The text is reported before clearText empties it; onClick runs only after clearing.
            if (crossClickListener instanceof CrossClickListener) {
              ((CrossClickListener) crossClickListener).onCrossClick(getText());
            }
            // Goes through the edit text, so the watcher clears the cached text and hides the
            // icon.
            clearText();

            if (crossClickListener != null) crossClickListener.onClick(views.iconFont);
          }
        });
        break;

      case 0:
        views.iconFont.setVisibility(GONE);
        break;
      case 2:
        setRightAction(R.string.iconfont_eye_views, new ResultCallback() {
          @Override
          public void onResult(Object result) {
            // Only the exact text-password type switches to visible; any other type, including the
            // visible one set here, switches back to text password.
            if (views.editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
              views.editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
              views.editText.setSelection(views.editText.length());
              applyFontFaces();
              // The icon is green while the password is readable and grey while it is masked.
              views.iconFont.setTextColor(ResourceUtils.getColor2(R.color.z_color_green));
            } else {
              views.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
              views.editText.setSelection(views.editText.length());
              applyFontFaces();
              applyGreyRightActionColor();
            }
          }
        });
        break;
    }
  }

  public void setMaxLines(int maxLines) {
    // Value 1 means single line and a forced done action; any other value turns single-line off
    // and caps the line count.
    if (maxLines == 1) {
      views.editText.setSingleLine(true);
      views.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);

    } else {
      views.editText.setSingleLine(false);
      views.editText.setMaxLines(maxLines);
    }
  }

  private void setMaxLength(int maxLength) {
    // Replaces all existing filters with this one; call addAllCapsFilter after it to keep both.
    InputFilter[] fArray = new InputFilter[1];
    fArray[0] = new InputFilter.LengthFilter(maxLength);
    views.editText.setFilters(fArray);
  }

  protected void setRightActionVisiblityAccordingToCount(String count) {
    // The parameter is the text itself. The icon shows only when an action exists, the text is
    // non-empty and the progress view is not visible, so the loader always wins over the icon.
    if (hasRightAction() && count != null && !TextUtils.isEmpty(count)
            && views.progressView.getVisibility() != VISIBLE) {
      views.iconFont.setVisibility(VISIBLE);

    } else {
      views.iconFont.setVisibility(GONE);
    }
  }

  private TextWatcher getTextWatcher() {
    return new TextWatcher() {
      // One handler and runnable per watcher. Typing a, b and c 100 ms apart with debounce on
      // posts three times and removes the first two, so the caller gets a single call 300 ms after
      // c.
      Handler handler = new Handler(Looper.getMainLooper());
      DebounceRunnable debounceRunnable = new DebounceRunnable();

      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (textWatcher != null) {
          textWatcher.beforeTextChanged(charSequence, start, count, after);
        }
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (textWatcher != null) {
          textWatcher.onTextChanged(charSequence, start, count, after);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Updated on every edit, even when no caller watcher is set.
        text = editable.toString();
        if (textWatcher != null) {
          if (debounce) {
            handler.removeCallbacks(debounceRunnable);
            // The Editable is the edit text's live buffer, so the caller reads its contents at run
            // time, not as they were at this edit.
            debounceRunnable.setPendingText(editable);
            handler.postDelayed(debounceRunnable, debounceDelayMs);
          } else {
            textWatcher.afterTextChanged(editable);
          }
        }
        // Runs on every edit whatever the focus or search mode, so the icon can appear while the
        // field is unfocused.
        setRightActionVisiblityAccordingToCount(editable.toString());
      }
    };
  }

  public void setTextWatcher(TextWatcher textWatcher) {
    this.textWatcher = textWatcher;
    // Replacing the watcher this way always turns debouncing off.
    this.debounce = false;
  }

  private TextView.OnEditorActionListener getEditorActionListener() {
    return new TextView.OnEditorActionListener() {

      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Reports the action as consumed whenever a caller listener exists, whatever that listener
        // returns; false lets the default editor action run.
        if (editorActionListener != null) {
          editorActionListener.onEditorAction(v, actionId, event);
          return true;
        }
        return false;
      }
    };
  }

  private void setUnderlineColorOnFocus(boolean hasFocus) {

    if (isUnderlineLocked()) {
      return;
    }

    // The error red takes precedence over both focus colors.
    if (hasError) {
      views.divider.setBackgroundColor(ResourceUtils.getColor2(R.color.z_color_error_red));
    } else {
      views.divider.setBackgroundColor(hasFocus ? underlineColorFocus : underlineColorNormal);
    }
  }

  public String getText() {
    // Returns the cached copy, not the edit text's live contents; null becomes an empty string.
    if (!TextUtils.isEmpty(text)) {
      return text;
    }
    return "";
  }

  public void setText(String text) {
    this.text = text;
    applyText();
  }

  public void setText(CharSequence text) {
    // Must not be null, since toString is called on it.
    this.text = text.toString();
    views.editText.setText(text);
  }

  public String getTextFromEditText() {
    // Reads the live contents, unlike getText.
    return !TextUtils.isEmpty(views.editText.getText()) ? views.editText.getText().toString() : "";
  }

  public String getHint() {
    return !TextUtils.isEmpty(views.editText.getHint()) ? views.editText.getHint().toString() : "";
  }

  public void setHint(String hint) {
    // Sets the TextInputLayout's floating label; the CharSequence overload sets the edit text's
    // own hint instead.
    if (hint != null) views.textInputLayout.setHint(hint);
  }

  public void setHint(CharSequence hint) {
    if (hint != null) views.editText.setHint(hint);
  }

  private void applyFontFaces() {
    // The input text uses face 3 and the floating label uses face 1.
    views.editText.setFontFace(3);
    views.textInputLayout.setFontFace(1);
  }

  private void setRightAction(int text, final ResultCallback resultCallback) {
    // The extra padding depends only on whether the right image or right button is visible at this
    // moment; a later setRightDrawable or setRightActionText does not add it.
    if (views.rightImage.getVisibility() == VISIBLE || views.rightButton.getVisibility() == VISIBLE) {
      views.iconFont.setPadding(ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_padding_8),
              ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_padding_8), ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_padding_8),
              ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_padding_8));
    }
    views.iconFont.setText(ResourceUtils.getString3(text));
    applyGreyRightActionColor();
    views.iconFont.setVisibility(VISIBLE);

    // The callback receives the clicked icon view as its result.
    views.iconFont.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        if (resultCallback != null) resultCallback.onResult(v);
      }
    });
  }

  /**
   * Clear the text entered
   */
  public void clearText() {
    // Goes through the edit text, so the watcher also updates the cached text and the icon.
    views.editText.setText("");
  }

  private void applyGreyRightActionColor() {
    views.iconFont.setTextColor(ResourceUtils.getColor2(R.color.z_color_grey));
  }

  private boolean hasRightAction() {
    return rightActionType != 0;
  }

  private void readAttributes(Context context, AttributeSet attrs) {

    // The defaults match the field initializers. The TypedArray is recycled in finally, even when
    // a read fails.
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ZEditTextFinal);
    try {
      hintText = ta.getString(R.styleable.ZEditTextFinal_ztf_hint);
      text = ta.getString(R.styleable.ZEditTextFinal_ztf_text);
      rightActionType = ta.getInteger(R.styleable.ZEditTextFinal_ztf_right_action, 1);
      inputMode = ta.getInteger(R.styleable.ZEditTextFinal_ztf_input_mode, 7);
      imeOptions = ta.getInt(R.styleable.ZEditTextFinal_android_imeOptions, 0);
      hintDisabled = ta.getBoolean(R.styleable.ZEditTextFinal_ztf_disable_hint, false);
      hideUnderline = ta.getBoolean(R.styleable.ZEditTextFinal_ztf_hide_underline, false);
      disableSubtext = ta.getBoolean(R.styleable.ZEditTextFinal_ztf_disable_subtext, false);
      textCenterAligned = ta.getBoolean(R.styleable.ZEditTextFinal_ztf_text_center_align, false);
      maxLines = ta.getInt(R.styleable.ZEditTextFinal_ztf_max_lines, 1);
      maxLength = ta.getInt(R.styleable.ZEditTextFinal_ztf_max_length, -1);
      focusable = ta.getBoolean(R.styleable.ZEditTextFinal_android_focusable, true);
      cursorVisible = ta.getBoolean(R.styleable.ZEditTextFinal_android_cursorVisible, true);
    } finally {
      ta.recycle();
    }
  }

  public void requestEditFocus() {
    views.editText.requestFocus();
  }

  public void clearEditFocus() {
    views.editText.clearFocus();
  }

  public void setHintDiabled(boolean hintDiabled) {
    this.hintDisabled = hintDiabled;
    // Passing true hides the TextInputLayout's floating label.
    views.textInputLayout.setHintEnabled(!hintDiabled);
  }

  public void setSearchMode(boolean searchMode) {
    // Takes effect on the next focus change.
    this.searchMode = searchMode;
  }

  public void setOnCrossClickListener(View.OnClickListener listener) {
    // Read only when rightActionType is 1. A listener that also implements CrossClickListener gets
    // the text before clearing; a plain listener gets only onClick after clearing.
    crossClickListener = listener;
  }

  public void setRightDrawable(@DrawableRes int imageResourceId) {
    if (imageResourceId != 0) {
      ZImageLoader.load(views.rightImage, null, "drawable://" + imageResourceId);
      views.rightImage.setVisibility(VISIBLE);
    }
  }

  public void setRightDrawable(String url) {
    if (url != null) {
      ZImageLoader.load(views.rightImage, null, url);
      views.rightImage.setVisibility(VISIBLE);
    }
  }

  /**
   * Hiding the loader here reapplies the full icon rule, so empty text keeps the icon hidden.
   */
  public void setLoaderVisible(boolean visible) {
    views.progressView.setVisibility(visible ? VISIBLE : GONE);
    if (!visible) {
      setRightActionVisiblityAccordingToCount(getText());
    } else {
      views.iconFont.setVisibility(GONE);
    }
  }

  public void setTextCenterAligned(boolean textCenterAligned) {
    this.textCenterAligned = textCenterAligned;
    applyGravity();
  }

  public void setFilters(InputFilter[] filters) {
    views.editText.setFilters(filters);
  }

  public void addAllCapsFilter() {
    // Appends to the existing filters, so an earlier length filter stays. One LengthFilter becomes
    // a two-element array with the caps filter last; repeated calls add more caps filters.
    InputFilter[] existingFilters = views.editText.getFilters();
    InputFilter[] allFilters = new InputFilter[existingFilters.length + 1];
    System.arraycopy(existingFilters, 0, allFilters, 0, existingFilters.length);
    allFilters[existingFilters.length] = new InputFilter.AllCaps();
    views.editText.setFilters(allFilters);
  }

  public void setTextWatcherWithDebounce(TextWatcher textWatcher, boolean debounce) {
    this.textWatcher = textWatcher;
    this.debounce = debounce;
  }

  public void resetTextWatcher() {
    // A debounced callback already posted still runs, but it finds no watcher and does nothing.
    this.textWatcher = null;
    this.debounce = false;
  }

  @Override
  public void setOnFocusChangeListener(OnFocusChangeListener focusChangeListener) {
    // Registered on this container too. The internal edit-text listener also forwards to it, so
    // one listener can hear events from both views, with v telling them apart.
    super.setOnFocusChangeListener(focusChangeListener);
    this.focusChangeListener = focusChangeListener;
  }

  public void setError(String error) {
    // With subtext disabled, hasError and the underline stay as they were.
    if (disableSubtext) {
      views.errorText.setVisibility(View.GONE);
      return;
    }

    // Null or empty clears the error and keeps the line's space reserved.
    if (TextUtils.isEmpty(error)) {
      hasError = false;
      views.errorText.setVisibility(INVISIBLE);
    } else {
      hasError = true;
      views.errorText.setText(error);
      views.errorText.setVisibility(VISIBLE);
    }
    refreshUnderlineColor();
  }

  /** Empties the field and hides its error, as on first showing. */
  public void reset() {
    // setError(null) does not clear hasError when subtext is disabled.
    clearText();
    setError(null);
  }

  /**
   * Shows text in the error line without setting hasError, so the underline keeps its normal
   * color.
   */
  public void setMessage(String message) {
    views.errorText.setText(message);
    views.errorText.setVisibility(VISIBLE);
  }

  public void setTextWithBufferType(CharSequence text, TextView.BufferType bufferType) {
    // Must not be null, since toString is called on it.
    this.text = text.toString();
    views.editText.setText(text, bufferType);
  }

  public void setSelection(int index) {
    views.editText.setSelection(index);
  }

  public void setSelectionRange(int start, int stop) {
    views.editText.setSelection(start, stop);
  }

  public void enableInput() {
    views.editText.setEnabled(true);
  }

  public void disableInput() {
    views.editText.setEnabled(false);
  }

  public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
    this.editorActionListener = listener;
  }

  public void setOnBackActionListener(BackActionListener listener) {
    this.backActionListener = listener;
  }

  /**
   * These change only the inner edit text and leave the stored focusable field as it is.
   */
  public void disableFocus() {
    views.editText.setFocusable(false);
  }

  public void enableFocus() {
    views.editText.setFocusable(true);
  }

  /**
   * Applies the value to this container and to both the normal and touch-mode focus of the edit
   * text, then stores it; initViews calls it with the attribute value.
   */
  @Override
  public void setFocusable(boolean focusable) {
    super.setFocusable(focusable);
    views.editText.setFocusableInTouchMode(focusable);
    views.editText.setFocusable(focusable);
    this.focusable = focusable;
  }

  public void setCursorVisible(boolean cursorVisible) {
    views.editText.setCursorVisible(cursorVisible);
  }

  /**
   * Enabling resets the text to the default color, which overrides any earlier setTextColor.
   */
  public void setEnabledState(boolean enable) {
    if (enable) {
      enableFocus();
      enableInput();
      views.editText.setTextColor(ResourceUtils.getColor2(R.color.z_text_color));
    } else {
      disableFocus();
      disableInput();
      views.editText.setTextColor(ResourceUtils.getColor2(R.color.z_color_grey));
    }
  }

  public void setTextColor(int color) {
    if (views.editText != null) views.editText.setTextColor(color);
  }

  public void setErrorTextColor(int color) {
    if (views.errorText != null) views.errorText.setTextColor(color);
  }

  /**
   * Writes the divider directly; the next focus change or setError repaints it unless
   * setDontChangeUnderLineColor locked it.
   */
  public void setUnderLineColor(int color) {
    if (views.divider != null) views.divider.setBackgroundColor(color);
  }

  public int getSelectionEnd() {
    return views.editText.getSelectionEnd();
  }

  public Editable getEditableText() {
    return views.editText.getText();
  }

  public Layout getLayout() {
    return views.editText.getLayout();
  }

  public int getEditTextScrollY() {
    return views.editText.getScrollY();
  }

  public void setRightActionText(String text) {
    // Empty text leaves the button as it is; it is never hidden here.
    if (!TextUtils.isEmpty(text)) {
      views.rightButton.setVisibility(View.VISIBLE);
      views.rightButton.setButtonText(text);
    }
  }

  public void setEllipsizeEnd(boolean ellipsizeEnd) {
    // Passing true forces a single line; false only removes the ellipsis and leaves single-line
    // on.
    if (ellipsizeEnd) {
      views.editText.setSingleLine();
      views.editText.setEllipsize(TextUtils.TruncateAt.END);
    } else {
      views.editText.setEllipsize(null);
    }
  }

  @Override
  public void setOnTouchListener(OnTouchListener listener) {
    // Touches are delivered to the inner edit text, not to this container.
    views.editText.setOnTouchListener(listener);
  }

  public void setLoading(boolean loading) {
    if (loading) showLoader();
    else hideLoader();
  }

  public void showLoader() {
    views.iconFont.setVisibility(GONE);
    views.progressView.setVisibility(VISIBLE);
  }

  public void hideLoader() {
    views.progressView.setVisibility(GONE);
    // Shows the icon only when an action exists and the cached text is non-empty; otherwise the
    // icon stays hidden, as showLoader left it.
    if (rightActionType != 0 && !TextUtils.isEmpty(getText())) {
      views.iconFont.setVisibility(VISIBLE);
    }
  }

  public boolean isUnderlineLocked() {
    return dontChangeUnderline;
  }

  public void setDontChangeUnderLineColor(boolean dontChangeUnderline) {
    this.dontChangeUnderline = dontChangeUnderline;
  }

  public void setEditTextFontFace(int fontFace) {
    views.editText.setFontFace(fontFace);
  }

  /**
   * A cross listener that implements this also receives the text before it is cleared.
   */
  interface CrossClickListener extends OnClickListener {
    void onCrossClick(String text);
  }

  public interface BackActionListener {
    void onBackAction();
  }

  /**
   * Holds the latest editable. textWatcher is read at run time, so replacing or resetting the
   * watcher during the delay changes which watcher is called.
   */
  private class DebounceRunnable implements Runnable {
    Editable pendingText;  // Stores the pending text

    private void setPendingText(Editable pendingText) {
      this.pendingText = pendingText;
    }

    @Override
    public void run() {
      if (textWatcher != null) textWatcher.afterTextChanged(pendingText);
    }
  }
}
