/*
 * Places phone calls from a text that holds one or more numbers joined by a separator. The
 * constructors only store the activity or fragment, the text and an index. dial or
 * dialWithCallback then splits the text and checks phone permission. It either calls a lone number
 * at once or shows a dialog listing the numbers with Call and Cancel buttons, whose listener keeps
 * the chosen position in selectedIndex. The callback gets the index as a string once a call starts
 * or the chooser is shown.
 */
package com.zomato.ui.android.utils.dialer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.R;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.zdatakit.permission.PermissionHelper;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class PhoneDialer {
  private Activity activity;
  private Fragment fragment;
  private Intent callIntent;
  private DialCallback callback;
  private String numberText;
  /**
   * Echoed back to DialCallback.onDialed through Integer.toString; nothing else in the dialer
   * reads it.
   */
  private int index;
  /**
   * Result of the last split; it is null until a split runs, or when the text had no tokens.
   */
  private ArrayList<String> numbers;
  private int selectedIndex = 0;
  /**
   * Each character of this string is a delimiter, because StringTokenizer treats it as a set of
   * characters.
   */
  private String separator = ":";

  public PhoneDialer(Activity activity, String numberText, int index) {
    setup(activity, numberText, index);
  }

  public PhoneDialer(Activity activity, String numberText, int index, DialCallback callback) {
    setup(activity, numberText, index);
    setCallback(callback);
  }

  public PhoneDialer(Activity activity, String numberText, int index, String separator) {
    setup(activity, numberText, index);
    this.separator = separator;
  }

  public PhoneDialer(Fragment fragment, String numberText, int index) {
    // The fragment is assigned after setup so that canShowDialog can check the fragment's own
    // permission while it is added.
    setup(fragment.getActivity(), numberText, index);
    this.fragment = fragment;
  }

  private void setup(Activity activity, String numberText, int index) {
    this.activity = activity;
    this.numberText = numberText;
    this.index = index;
  }

  /**
   * Unlike dial, this calls a single number at once, without a chooser, and splits the text before
   * checking permission. The callback fires right after the call starts or the chooser is shown,
   * not when the user presses Call. Example: "123:456" gives two numbers and a chooser, "12345" is
   * called directly, and "1:2" (length 3) does nothing.
   */
  public void dialWithCallback(DialCallback callback) {
    setCallback(callback);
    numbers = splitNumbers(numberText);

    if (!canShowDialog()) {
      return;
    }

    if (numbers != null && numbers.size() == 1) {
      callNumber(numbers.get(0));
      if (callback != null) {
        callback.onDialed(Integer.toString(index));
      }
    } else if (numberText.length() > 3) {
      if (numbers != null) {
        CustomDialog d = createChooser(numbers);
        if (d != null) {
          // The dialog window is set to wrap its content and is centered before show is called.
          WindowManager.LayoutParams lp = d.getWindow().getAttributes();
          lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
          lp.gravity = Gravity.CENTER;
          d.getWindow().setAttributes(lp);
          d.show();
          if (callback != null) {
            callback.onDialed(Integer.toString(index));
          }
        }
      }
    }
  }

  /**
   * Always goes through the chooser, even for one number, and only when the text is longer than
   * three characters. Permission is checked before the text is split.
   */
  public void dial() {

    if (!canShowDialog()) {
      return;
    }

    numbers = splitNumbers(numberText);
    if (numberText.length() > 3) {
      if (numbers != null) {
        CustomDialog d = createChooser(numbers);
        if (d != null) {
          WindowManager.LayoutParams lp = d.getWindow().getAttributes();
          lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
          lp.gravity = Gravity.CENTER;
          d.getWindow().setAttributes(lp);
          d.show();
          if (callback != null) {
            callback.onDialed(Integer.toString(index));
          }
        }
      }
    }
  }

  /**
   * Keeps at most the first three tokens, trimmed, and skips blank ones, so fewer can come back.
   * Example with ":": "011 1234: :098 765:555" has four tokens, the first three give ["011 1234",
   * "098 765"], and "555" is dropped. Returns null when the text has no tokens, such as only
   * separators.
   */
  private ArrayList<String> splitNumbers(String numberText) {
    ArrayList<String> numberArr = null;
    StringTokenizer tok = new StringTokenizer(numberText, separator);
    String temp;
    if (tok.hasMoreTokens()) {
      int count = tok.countTokens();
      int num = 0;
      numberArr = new ArrayList<>();
      while (num < count && num < 3) {
        temp = tok.nextToken();
        if (!TextUtils.isEmpty(temp) && !TextUtils.isEmpty(temp.trim())) {
          numberArr.add(temp.trim());
        }
        num++;
      }
    }
    return numberArr;
  }

  /**
   * Builds the chooser with position 0 preselected. Call dismisses the dialog and starts an
   * ACTION_CALL intent for numbers[selectedIndex]; Cancel only dismisses. A null list yields null.
   */
  private CustomDialog createChooser(final ArrayList<String> numbers) {
    if (numbers != null) {
      selectedIndex = 0;
      CustomDialog.Builder builder = new CustomDialog.Builder(activity);

      // Call and cancel buttons with a single-choice list of the numbers
      builder.setPositiveText(ResourceUtils.getString(R.string.dialog_call))
          .setNegativeText(ResourceUtils.getString(R.string.cancel))
          .setChoices(
              numbers,
              0,
              new CustomDialog.ChoiceListener() {
                @Override
                public void onChoice(CustomDialog customDialog, int which) {
                  // selectedIndex is reset when each chooser is created, so it matches the first
                  // choice shown as selected unless a new choice is made.
                  selectedIndex = which;
                }

                @Override
                public void onPositive(CustomDialog customDialog) {
                  customDialog.dismiss();
                  callIntent =
                      new Intent(
                          Intent.ACTION_CALL, Uri.parse("tel:" + numbers.get(selectedIndex)));
                  // A failure to start the call, such as no handling activity or a
                  // SecurityException for a missing call permission, is logged instead of
                  // propagating.
                  try {
                    activity.startActivity(callIntent);
                  } catch (Throwable t) {
                    ZCrashLogger.logException(t);
                  }
                }

                @Override
                public void onNegative(CustomDialog customDialog) {
                  customDialog.dismiss();
                }
              });

      CustomDialog d = builder.show();
      d.setCancelable(true);
      return d;
    }
    return null;
  }

  /**
   * ACTION_CALL places the call directly rather than opening the dialer, so the permission check
   * in the callers comes first; any start failure is logged and swallowed.
   */
  private void callNumber(String number) {
    callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
    try {
      activity.startActivity(callIntent);
    } catch (Throwable t) {
      ZCrashLogger.logException(t);
    }
  }

  private void setCallback(DialCallback callback) {
    this.callback = callback;
  }

  /**
   * ACTION_DIAL only opens the dialer with the number filled in and needs no call permission; a
   * null number opens it empty.
   */
  public void openDialer(String number) {
    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number != null ? number : "", null));
    activity.startActivity(intent);
  }

  /**
   * Uses the fragment's permission check while the fragment is added, falls back to the
   * activity's, and returns false when neither exists.
   */
  private boolean canShowDialog() {
    if (fragment != null && fragment.isAdded()) {
      return PermissionHelper.checkPhonePermission(fragment);
    } else if (activity != null) {
      return PermissionHelper.checkPhonePermission(activity);
    } else {
      return false;
    }
  }
}
