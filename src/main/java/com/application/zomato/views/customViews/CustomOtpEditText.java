/*
 * Shows a one-time code as a row of four to six character boxes, all fed by a single EditText
 * (et0) whose text is the only real input. Input filters uppercase that text and cap it at
 * otpLength. A TextWatcher then splits it into characters, copies them into the boxes and moves
 * the accent underline to the next empty box. When the text reaches otpLength, or the keyboard's
 * Done action fires, submitOtp hides the keyboard and passes the code from getOtp to the listener,
 * skipping a repeat of the code last delivered. A long press opens a paste popup that fills the
 * EditText from the clipboard, and reset clears everything so the same code can be delivered
 * again.
 */
package com.application.zomato.views.customViews;

import android.animation.ObjectAnimator;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.application.zomato.R;
import com.zomato.commons.helpers.KeyboardPadder;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.sushilib.utils.theme.ThemeUtils;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

public class CustomOtpEditText extends LinearLayout {

    /**
     * Display boxes, one per character. All six are always looked up, and init hides boxes[4] and
     * boxes[5] when otpLength is below 5 or 6.
     */
    private ZEditTextFinal[] boxes = new ZEditTextFinal[6];
    /**
     * The only field that takes input. The boxes only mirror its text, and getOtp reads the code
     * from it.
     */
    private EditText otpInput;
    private OnOtpEnteredListener listener;
    /**
     * Box whose underline is accented and which shakeIfIncomplete animates; it is set to null once
     * the code is complete.
     */
    private ZEditTextFinal activeBox;
    /**
     * Expected code length, 4 to 6. It must be set before init runs, because init uses it for box
     * visibility and for the length filter.
     */
    private int otpLength;
    private PopupWindow pastePopup;
    private TextView pasteButton;
    /**
     * Last code passed to the listener. submitOtp skips a code equal to it, so a complete code is
     * delivered once until reset clears this field.
     */
    private String lastOtp;

    public CustomOtpEditText(Context context) {
        super(context);
        // Set here because this constructor skips readAttributes and init needs the length.
        otpLength = 6;
        init();

    }

    public CustomOtpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes must be read before init, which sizes the row and the length filter from
        // otpLength.
        readAttributes(context, attrs);
        init();
    }

    public CustomOtpEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        init();
    }

    public CustomOtpEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        init();
    }

    /**
     * Reads otp_length from the XML attributes, defaulting to 6.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.CustomOtpEditText);
        int configuredLength = attributes.getInt(R.styleable.CustomOtpEditText_otp_length, 6);
        // Values outside 4..6 fall back to 6. The one-argument constructor does not read
        // attributes and uses 6.
        otpLength = (configuredLength >= 4 && configuredLength <= 6) ? configuredLength : 6;
        attributes.recycle();

    }

    private void init() {
        // Attaching to this view lets the findViewById calls below find the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_otp_view, this, true);

        otpInput = (EditText) findViewById(R.id.et0);

        boxes[0] = (ZEditTextFinal) findViewById(R.id.et1);
        boxes[1] = (ZEditTextFinal) findViewById(R.id.et2);
        boxes[2] = (ZEditTextFinal) findViewById(R.id.et3);
        boxes[3] = (ZEditTextFinal) findViewById(R.id.et4);
        boxes[4] = (ZEditTextFinal) findViewById(R.id.et5);
        boxes[5] = (ZEditTextFinal) findViewById(R.id.et6);
        // For example, otpLength 4 hides both the fifth and sixth boxes, and otpLength 5 hides
        // only the sixth.
        boxes[4].setVisibility(otpLength < 5 ? View.GONE : View.VISIBLE);
        boxes[5].setVisibility(otpLength < 6 ? View.GONE : View.VISIBLE);

        otpInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // Before any input, the first box is the one that is shaken when the code is incomplete.
        activeBox = boxes[0];

        //to convert all otp text to uppercase
        InputFilter[] currentFilters = otpInput.getFilters();
        // The existing filters are kept, AllCaps is appended, then LengthFilter after it. Typed,
        // pasted and set text is therefore uppercased and truncated. For example, "ab12cd78" with
        // otpLength 6 becomes "AB12CD".
        InputFilter[] newFilters = new InputFilter[currentFilters.length + 1];
        System.arraycopy(currentFilters, 0, newFilters, 0, currentFilters.length);
        newFilters[currentFilters.length] = new InputFilter.AllCaps();
        InputFilter[] filters = new InputFilter[newFilters.length + 1];
        System.arraycopy(newFilters, 0, filters, 0, newFilters.length);
        filters[newFilters.length] = new InputFilter.LengthFilter(otpLength);
        otpInput.setFilters(filters);


        // The watcher updates the boxes on each length change, and the editor listener submits on
        // Done.
        otpInput.addTextChangedListener(getTextWatcher());
        otpInput.setOnEditorActionListener(getEditorActionListener());

        setupSelection();
    }

    /**
     * The listener can be set at any time; submitOtp checks for null before each delivery.
     */
    public void setOtpListener(OnOtpEnteredListener otpListener) {
        listener = otpListener;
    }

    private TextView.OnEditorActionListener getEditorActionListener() {
        return (v, actionId, event) -> onEditorAction(v, actionId, event);
    }

    /**
     * Done submits whatever is present; an incomplete code only gets an error mark from getOtp.
     * Returning false leaves the action unconsumed.
     */
    private boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        if (id == EditorInfo.IME_ACTION_DONE) {
            submitOtp();
        }
        return false;
    }

    private void setupSelection() {
        otpInput.setTextIsSelectable(true);
        otpInput.setOnLongClickListener((v) -> onLongClick(v));
    }

    /**
     * Accents the first box and builds a new popup with a paste button on every long press, then
     * shows it above the first box. Returning true consumes the long press.
     */
    private boolean onLongClick(View v) {

        setActiveUnderlineColoAt(1);

        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View selectionPopup = layoutInflater.inflate(R.layout.edittext_selection_popup, null);
        pasteButton = selectionPopup.findViewById(R.id.paste);

        // The setFocusable(false) call below overrides the true passed here, so the popup does not
        // take focus away from otpInput.
        pastePopup = new PopupWindow(selectionPopup,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // With a background set and outside touches enabled, a tap outside the popup dismisses it.
        pastePopup.setBackgroundDrawable(new ColorDrawable());
        pastePopup.setFocusable(false);
        pastePopup.setOutsideTouchable(true);
        pasteButton.setOnClickListener((view) -> onPasteClicked(view));
        // However the popup closes, focusNextBox re-syncs the underline with the current text
        // length.
        pastePopup.setOnDismissListener(() -> focusNextBox());

        // The negative offset of one and a half box heights lifts the popup from below the first
        // box to above it. For example, a 40px box gives y = -60, and x shifts 10px left.
        int y = (int) -(boxes[0].getHeight() * 1.5);

        pastePopup.showAsDropDown(boxes[0], -10, y);
        return true;
    }

    /**
     * Dismissing the popup also runs focusNextBox through the dismiss listener, after the pasted
     * text has already updated the boxes.
     */
    private void onPasteClicked(View view) {
        pasteFromClipboard();
        if (pastePopup != null) {
            pastePopup.dismiss();
        }
        otpInput.setEnabled(true);
        otpInput.setFocusable(true);
    }

    /**
     * Accents the box after the last filled one, or clears every accent when the code is full. For
     * example, 3 characters with otpLength 6 accents the fourth box.
     */
    private void focusNextBox() {
        if (otpInput.getText().length() != otpLength) {
            setActiveUnderlineColoAt(otpInput.getText().length() + 1);
        } else {
            setActiveUnderlineColoAt(0);
        }

    }

    /**
     * Uses only the first clip item, and only when the clip is plain text or HTML. The filters
     * then uppercase and truncate it, and the watcher fills the boxes and may submit the code.
     */
    private void pasteFromClipboard() {

        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClipDescription() != null
                && (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                || clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML))
                && clipboard.getPrimaryClip() != null
                && clipboard.getPrimaryClip().getItemCount() > 0
                && clipboard.getPrimaryClip().getItemAt(0) != null) {
            CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();

            // getText() may be null for a non-text item, in which case nothing is pasted.
            if (text == null) {
                return;
            }
            String pastedText = text.toString();
            // Clearing first fires the watcher with length 0, which resets its lastLength. A
            // pasted code of the same length as the current text therefore still refreshes the
            // boxes.
            otpInput.getText().clear();
            otpInput.setText(pastedText);
            int length = otpInput.getText().toString().length();

            // Puts the cursor after the last character, so further typing appends.
            otpInput.setSelection(length);
        }
    }

    /**
     * Returns true when the text length equals otpLength. Otherwise it shakes the active box
     * horizontally for 400 ms and returns false. When activeBox is null, it returns true without
     * shaking.
     */
    public boolean shakeIfIncomplete() {

        if (otpLength != otpInput.getText().length() && activeBox != null) {
            ObjectAnimator.ofFloat(activeBox, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0).setDuration(400L).start();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Does nothing when no popup has been built or it is already hidden.
     */
    public void dismissPastePopup() {
        if (pastePopup != null && pastePopup.isShowing()) {
            pastePopup.dismiss();
        }
    }

    private TextWatcher getTextWatcher() {
        return new TextWatcher() {
            // Length seen at the previous change. A change that keeps the same length returns
            // early, so replacing one selected character with another leaves the boxes as they
            // were.
            int lastLength = 0;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String string = editable.toString();
                int length = string.length();

                if (lastLength == length) {
                    return;
                }

                // one entry per character
                String[] ss = string.split("(?!^)");

                // Each case fills the first length boxes, clears the rest and accents the next
                // box. Lengths above 6 cannot reach here because the LengthFilter caps the text at
                // otpLength, which is at most 6.
                switch (length) {
                    case 0:
                        boxes[0].clearText();
                        boxes[1].clearText();
                        boxes[2].clearText();
                        boxes[3].clearText();
                        boxes[4].clearText();
                        boxes[5].clearText();

                        setActiveUnderlineColoAt(1);
                        break;

                    case 1:
                        boxes[0].setText(ss[0]);
                        boxes[1].clearText();
                        boxes[2].clearText();
                        boxes[3].clearText();
                        boxes[4].clearText();
                        boxes[5].clearText();

                        setActiveUnderlineColoAt(2);
                        break;

                    case 2:
                        boxes[0].setText(ss[0]);
                        boxes[1].setText(ss[1]);
                        boxes[2].clearText();
                        boxes[3].clearText();
                        boxes[4].clearText();
                        boxes[5].clearText();

                        setActiveUnderlineColoAt(3);
                        break;
                    case 3:
                        boxes[0].setText(ss[0]);
                        boxes[1].setText(ss[1]);
                        boxes[2].setText(ss[2]);
                        boxes[3].clearText();
                        boxes[4].clearText();
                        boxes[5].clearText();

                        setActiveUnderlineColoAt(4);
                        break;
                    case 4:
                        boxes[0].setText(ss[0]);
                        boxes[1].setText(ss[1]);
                        boxes[2].setText(ss[2]);
                        boxes[3].setText(ss[3]);
                        boxes[4].clearText();
                        boxes[5].clearText();

                        // Four characters make a complete code only when otpLength is 4; in that
                        // case accents are cleared and the code is submitted.
                        if (otpLength == 4) {
                            setActiveUnderlineColoAt(0);
                            submitOtp();
                        } else {
                            setActiveUnderlineColoAt(5);
                        }
                        break;
                    case 5:
                        boxes[0].setText(ss[0]);
                        boxes[1].setText(ss[1]);
                        boxes[2].setText(ss[2]);
                        boxes[3].setText(ss[3]);
                        boxes[4].setText(ss[4]);
                        boxes[5].clearText();

                        // The same rule applies at five characters: the code is submitted only
                        // when otpLength is 5.
                        if (otpLength == 5) {
                            setActiveUnderlineColoAt(0);
                            submitOtp();
                        } else {
                            setActiveUnderlineColoAt(6);
                        }

                        break;
                    case 6:
                        boxes[0].setText(ss[0]);
                        boxes[1].setText(ss[1]);
                        boxes[2].setText(ss[2]);
                        boxes[3].setText(ss[3]);
                        boxes[4].setText(ss[4]);
                        boxes[5].setText(ss[5]);

                        // Six characters are always a complete code, since otpLength never exceeds
                        // 6.
                        setActiveUnderlineColoAt(0);
                        submitOtp();
                        break;
                }
                // Stored after the switch, so the early return above compares against the previous
                // change.
                lastLength = length;
            }
        };
    }

    /**
     * Hides the keyboard even when no listener is set. getOtp returns null, and marks an error,
     * when the code is short. Delivery happens only when the code differs from lastOtp.
     */
    private void submitOtp() {
        KeyboardPadder.hideKeyboardFromView(otpInput.getContext(), otpInput);
        if (null != listener) {
            String otpStr = getOtp();
            if (otpStr != null && listener != null && !otpStr.equals(lastOtp)) {
                listener.onOtpEntered(otpStr);
                lastOtp = otpStr;
            }
        }
    }

    /**
     * i is a 1-based box position: the matching box gets the theme accent and the others get the
     * separator colour. 0 clears every accent and sets activeBox to null, and values outside 0..6
     * change nothing. For example, 3 accents boxes[2].
     */
    private void setActiveUnderlineColoAt(int i) {
        switch (i) {

            case 0:
                activeBox = null;
                boxes[0].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[1].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[2].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[3].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[4].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[5].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                break;
            case 1:
                activeBox = boxes[0];
                boxes[0].setUnderLineColor(ThemeUtils.getThemeColor(getContext(), R.attr.colorAccent));
                boxes[1].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[2].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[3].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[4].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[5].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                break;
            case 2:
                activeBox = boxes[1];
                boxes[1].setUnderLineColor(ThemeUtils.getThemeColor(getContext(), R.attr.colorAccent));
                boxes[0].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[2].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[3].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[4].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[5].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                break;
            case 3:
                activeBox = boxes[2];
                boxes[2].setUnderLineColor(ThemeUtils.getThemeColor(getContext(), R.attr.colorAccent));
                boxes[0].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[1].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[3].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[4].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[5].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                break;
            case 4:
                activeBox = boxes[3];
                boxes[3].setUnderLineColor(ThemeUtils.getThemeColor(getContext(), R.attr.colorAccent));
                boxes[0].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[1].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[2].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[4].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[5].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                break;
            case 5:
                activeBox = boxes[4];
                boxes[4].setUnderLineColor(ThemeUtils.getThemeColor(getContext(), R.attr.colorAccent));
                boxes[0].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[1].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[2].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[3].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[5].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                break;
            case 6:
                activeBox = boxes[5];
                boxes[5].setUnderLineColor(ThemeUtils.getThemeColor(getContext(), R.attr.colorAccent));
                boxes[0].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[1].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[2].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[3].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
                boxes[4].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
            default:
                break;
        }


    }

    /**
     * Returns the text once its length reaches otpLength. Otherwise it returns null and sets a
     * one-space error on the box where the next character belongs. For example, "AB" marks
     * boxes[2], and "ABCD" with otpLength 6 marks boxes[4].
     */
    public String getOtp() {
        String otpString = otpInput.getText().toString();
        switch (otpString.length()) {
            case 0:
                boxes[0].setError(" ");
                return null;
            case 1:
                boxes[1].setError(" ");
                return null;
            case 2:
                boxes[2].setError(" ");
                return null;
            case 3:
                boxes[3].setError(" ");
                return null;
            case 4:
                if (otpLength != 4) {
                    boxes[4].setError(" ");
                    return null;
                }
                return otpString;
            case 5:
                if (otpLength != 5) {
                    boxes[5].setError(" ");
                    return null;
                }
                return otpString;
            default:
                return otpString;
        }
    }

    /**
     * Clearing lastOtp lets the same code be delivered again after re-entry.
     */
    public void reset() {

        lastOtp = null;
        // If the text was already empty the watcher does not fire, so the box clearing and
        // colouring below still apply.
        otpInput.setText("");

        boxes[0].clearText();
        boxes[1].clearText();
        boxes[2].clearText();
        boxes[3].clearText();
        boxes[4].clearText();
        boxes[5].clearText();

        otpInput.setFocusable(true);
        otpInput.requestFocus();

        boxes[0].setUnderLineColor(ThemeUtils.getThemeColor(getContext(), R.attr.colorAccent));
        boxes[1].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
        boxes[2].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
        boxes[3].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
        boxes[4].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
        boxes[5].setUnderLineColor(ResourceUtils.getColor2(R.color.z_color_separator));
    }


    /**
     * Receives each newly completed code, already uppercased.
     */
    public interface OnOtpEnteredListener {
        void onOtpEntered(String otp);
    }
}
