/*
 * Reformats an expiry EditText as MM/YY while the user types, and tells a listener when the text
 * changes and when a usable date is complete. Text is captured before and after each change.
 * afterTextChanged then detaches this watcher, rewrites the field and reattaches it, so its own
 * edits do not fire it again. A month digit above 1 gains a leading zero, and a slash follows two
 * month characters. An invalid month or a past expiry sets autoCompleted, which holds back the
 * completion callback.
 */
package payments.zomato.paymentkit.cards.addcard;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Calendar;

public class ExpiryDateWatcher implements TextWatcher {

    private EditText expiryField;
    private String previousText;
    private String currentText;
    private ExpiryListener listener;
    /**
     * Reset on each change and set by padMonth when the month is invalid or the year is in the
     * past. While it is set, formatExpiry skips onExpiryComplete.
     */
    private boolean autoCompleted = false;

    public ExpiryDateWatcher(EditText editText, ExpiryListener listener) {
        expiryField = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentText = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        expiryField.removeTextChangedListener(this);
        autoCompleted = false;

        // deleting the slash also removes the second month digit
        if (previousText.length() == 3 && previousText.charAt(2) == '/' && currentText.length() == 2) {
            // When "12/" is shortened to "12", the field becomes "1". Otherwise formatExpiry would
            // add the slash straight back and backspace would appear to do nothing.
            expiryField.setText(currentText.charAt(0) + "");
            expiryField.setSelection(1);
        }

        listener.onExpiryChanged();
        formatExpiry();
        expiryField.addTextChangedListener(this);
    }

    /**
     * A complete, acceptable expiry only fires onExpiryComplete and leaves the text as it is.
     * Otherwise, two month characters or any year give month + "/" + year, so "12" becomes "12/"
     * and "5" becomes "05/".
     */
    private void formatExpiry() {
        CharSequence month = formatMonthInput(getMonthInput());
        CharSequence year = formatYearInput(getYearInput());
        if (isExpiryComplete(month, year) && !autoCompleted) {
            this.listener.onExpiryComplete();
        } else if (month.length() == 2 || !TextUtils.isEmpty(year)) {
            setExpiryText(month + "/" + year);
        } else {
            setExpiryText(month);
        }
        if (month.length() == 2) {
            expiryField.setSelection(expiryField.length());
        }
    }

    private boolean isExpiryComplete(CharSequence month, CharSequence year) {
        return month.length() == 2 && year.length() == 2;
    }

    /**
     * Reads the digits from the field itself. A single digit above 1 gains a zero, so "5" becomes
     * "05". A two-digit month above 12, or "00", stays unchanged but marks the input as
     * auto-completed.
     */
    private CharSequence formatMonthInput(String month) {
        if (TextUtils.isEmpty(month)) {
            return "";
        }
        CharSequence formatedMonth = month;
        int firstMonthDigit = Integer.parseInt(expiryField.getText().subSequence(0, 1).toString());

        if (month.length() == 1) {
            if (firstMonthDigit > 1) {
                formatedMonth = "0" + firstMonthDigit;
            }
        } else if (month.length() == 2) {
            int secondMonthDigit = Integer.parseInt(expiryField.getText().subSequence(1, 2).toString());
            if (firstMonthDigit > 1
                    || ((firstMonthDigit == 1) && secondMonthDigit > 2)
                    || (firstMonthDigit == 0 && secondMonthDigit == 0)) {
                formatedMonth = padMonth(month);
            }
        }
        return formatedMonth;
    }

    /**
     * The input is marked auto-completed for one digit below the current year's tens digit, two
     * digits naming an earlier year, or the current year with its month already passed. The text
     * itself is never changed here.
     */
    private CharSequence formatYearInput(String year) {
        CharSequence formatedYear = year;

        if (year.length() == 1) {
            int maxYearDigit = Integer.parseInt(Integer.valueOf(Calendar.getInstance().get(Calendar.YEAR)).toString().substring(2, 3));
            int firstYearDigit = Integer.parseInt(year.substring(0, 1));
            if (firstYearDigit < maxYearDigit) {
                formatedYear = padMonth(year);
            }
        } else if (year.length() == 2) {
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            int currentYear = Calendar.getInstance().get(Calendar.YEAR) - 2000;
            int yearValue = Integer.parseInt(year);
            if (!TextUtils.isEmpty(getMonthInput())) {
                int monthValue = Integer.parseInt(getMonthInput());
                if (yearValue < currentYear || monthValue < currentMonth && yearValue == currentYear) {
                    formatedYear = padMonth(year);
                }
            } else if (yearValue < currentYear) {
                formatedYear = padMonth(year);
            }
        }

        return formatedYear;
    }

    /**
     * Returns the text unchanged; its only effect is setting the autoCompleted flag.
     */
    private CharSequence padMonth(String expMonth) {
        autoCompleted = true;
        if (expMonth != null && expMonth.length() > 0) {
            return expMonth.subSequence(0, expMonth.length());
        } else {
            return "";
        }
    }

    private String getMonthInput() {
        String month = "";
        String expiryText = expiryField.getText().toString();
        int indexOfSlash = expiryText.indexOf("/");
        if (indexOfSlash != -1) {
            month = expiryText.substring(0, expiryText.indexOf("/"));
        } else {
            month = expiryText;
        }
        return month;
    }

    /**
     * Empty when there is no slash or nothing follows it.
     */
    private String getYearInput() {
        String year = "";
        String expiryText = expiryField.getText().toString();
        int indexOfSlash = expiryText.indexOf("/");
        if (indexOfSlash != -1 && indexOfSlash + 1 < expiryField.getText().length()) {
            year = expiryText.substring(indexOfSlash + 1);
        }
        return year;
    }

    /**
     * Filters are removed for the replace and restored after it, so a length or character filter
     * cannot trim or reject the formatted text.
     */
    private void setExpiryText(CharSequence text) {
        Editable expiryEditable = expiryField.getText();
        InputFilter[] filters = expiryEditable.getFilters();
        expiryEditable.setFilters(new InputFilter[0]);
        expiryEditable.replace(0, expiryEditable.length(), text);
        expiryEditable.setFilters(filters);
    }

    public interface ExpiryListener {
        void onExpiryComplete();
        void onExpiryChanged();
    }
}
