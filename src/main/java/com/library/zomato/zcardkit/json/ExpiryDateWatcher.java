package com.library.zomato.zcardkit.json;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.library.zomato.zcardkit.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

import java.util.Calendar;

/**
 * Formats card expiry input as MM/YY while typing, flags impossible months and past dates, and
 * calls back once a full valid date is entered.
 */
public class ExpiryDateWatcher implements TextWatcher {

    private ZEditTextFinal editText;
    private ExpiryCallback callback;
    private String previousText;
    private String currentText;
    private boolean expiryError = false;

    public ExpiryDateWatcher(ZEditTextFinal editText, ExpiryCallback callback) {
        this.editText = editText;
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        previousText = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        currentText = charSequence.toString();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The watcher is detached while it edits the text and reattached at the end, so its own
        // setText and replace calls do not re-enter afterTextChanged.
        editText.resetTextWatcher();
        // The error and flag are cleared on every change, so a stale error disappears once the
        // input becomes valid again.
        editText.setError("");
        expiryError = false;

        // Check if the previous text was a month and a slash, and the current text is equal to previous text minus the slash.
        // If this is true, then keep only the month, delete the slash.
        if (previousText.length() == 3 && previousText.charAt(2) == '/' && currentText.length() == 2) {
            editText.setText(currentText.charAt(0) + "");
            editText.setSelection(1);
        }

        callback.onDateChanged();
        formatAndValidate(editable);
        editText.setTextWatcher(this);
    }

    // Try to normalize the input (e.g. entered '8' => '08', show error '50', insert '/' automatically after a month is entered)
    // After the entry is of normal length and it is a valid date, notify the callback.
    private void formatAndValidate(Editable editable) {
        CharSequence monthText = normalizeMonth(getMonthPart());
        CharSequence yearText = normalizeYear(getYearPart());

        // A complete, valid date is left as typed; only incomplete or erroneous input is
        // rewritten.
        if (isComplete(monthText, yearText) && !expiryError) {
            callback.onDateValid();
        } else {
            // The slash is added as soon as the month has two digits, e.g. "08" becomes "08/".
            if (monthText.length() == 2 || !TextUtils.isEmpty(yearText)) {
                replaceText(editable, monthText + "/" + yearText);
            } else {
                replaceText(editable, monthText);
            }
        }

        // Rewriting the whole text moves the cursor, so it is put back at the end once a slash may
        // have been added.
        if (monthText.length() == 2) {
            editText.setSelection(editable.length());
        }
    }

    private boolean isComplete(CharSequence monthText, CharSequence yearText) {
        return (monthText.length() == 2 && yearText.length() == 2);
    }

    // This method handles all the logic necessary to normalize month input.
    private CharSequence normalizeMonth(String monthText) {
        CharSequence result = monthText;
        if (TextUtils.isEmpty(monthText)) {
            return "";
        }
        // Digits are read from the edit text rather than from monthText, so this assumes the field
        // starts with the month.
        int firstDigit = Integer.parseInt(editText.getText().subSequence(0, 1).toString());

        if (monthText.length() == 1) {
            // Prepend a 0 if first digit is greater then 1.
            // example: If user enters 3, we change it to 03
            if (firstDigit > 1) {
                // "3" becomes "03", since no month starts with 2 to 9 as a tens digit.
                result = "0" + firstDigit;
            }
        } else if (monthText.length() == 2) {
            int secondDigit = Integer.parseInt(editText.getText().subSequence(1, 2).toString());

            // if the month is greater than 12 or 00 entered
            // examples: 15, 00
            if (firstDigit > 1 || (firstDigit == 1 && secondDigit > 2) || (firstDigit == 0 && secondDigit == 0)) {
                result = showExpiryError(monthText);
            }
        }

        return result;
    }

    // This method handles all the logic necessary to normalize year input.
    private CharSequence normalizeYear(String yearText) {
        CharSequence result = yearText;

        if (yearText.length() == 1) {
            //currentYear is of format 20xx
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);

            // get the tens digit of the current year. e.g. if it is 2018, we require 1 here.
            int currentYear1DigitLSB = Integer.parseInt(Integer.valueOf(currentYear).toString().substring(2, 3));

            // get the entered digit, which is the tens digit of the year
            int enteredYear1DigitLSB = Integer.parseInt(yearText.substring(0, 1));

            // Check if entered digit < current year digit.
            // For example, if we are now at 2018, and 0 is entered, show error.
            if (enteredYear1DigitLSB < currentYear1DigitLSB) {
                result = showExpiryError(yearText);
            }
        } else if (yearText.length() == 2) {

            // get the month as integer. We add a 1 to it because JAN => 0
            int currentMonthInt = Calendar.getInstance().get(Calendar.MONTH) + 1;
            // get the year part. e.g. if it is 2018, we only require 18.
            int currentYear2Digit = Calendar.getInstance().get(Calendar.YEAR) - 2000;

            int yearInt = Integer.parseInt(yearText);

            if (!TextUtils.isEmpty(getMonthPart())) {
                int monthInt = Integer.parseInt(getMonthPart());

                // Check if the card has expired.
                // Compare the year, then compare the month
                if ((yearInt < currentYear2Digit) || (monthInt < currentMonthInt && yearInt == currentYear2Digit)) {
                    result = showExpiryError(yearText);
                }
            } else {
                // Without a month only the year can be checked.
                if (yearInt < currentYear2Digit) {
                    result = showExpiryError(yearText);
                }
            }
        }
        return result;
    }

    // Helper method that shows an expiry error.
    private CharSequence showExpiryError(String yearText) {
        editText.setError(ResourceUtils.getString(R.string.payments_invalid_expiry_date));
        expiryError = true;
        if (yearText != null && yearText.length() > 0) {
            return yearText.subSequence(0, yearText.length());
        } else {
            return "";
        }
    }

    // get the month part from the current data (month/year)
    private String getMonthPart() {
        String currData = editText.getText();
        if (currData.indexOf("/") != -1) {
            return currData.substring(0, currData.indexOf("/"));
        }
        return currData;
    }

    // get the year part from the current data (month/year)
    private String getYearPart() {
        String currData = editText.getText();
        if (currData.indexOf("/") != -1) {
            // A trailing slash with nothing after it yields an empty year.
            if (currData.indexOf("/") + 1 < editText.getText().length()) {
                return currData.substring(currData.indexOf("/") + 1);
            }
        }
        return "";
    }

    // Replaces the whole text while the input filters are temporarily removed.
    private void replaceText(Editable editable, CharSequence s) {
        // Filters such as a length limit could block or cut the formatted text, so they are lifted
        // only for this replace.
        InputFilter[] filters = editable.getFilters();
        editable.setFilters(new InputFilter[]{});
        editable.replace(0, editable.length(), s);
        editable.setFilters(filters);
    }

    /**
     * onDateChanged runs on every edit, onDateValid only when a full, valid MM/YY is present.
     */
    public interface ExpiryCallback {
        void onDateChanged();

        void onDateValid();
    }
}
