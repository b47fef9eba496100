/*
 * Backs a bindable text-input form section with a title, subtitle, helper text, optional rating
 * bar, optional button and an embedded checkbox group. Setters store values and notify BR ids; the
 * visibility getters derive View.VISIBLE or GONE from those values, so views bound to them refresh
 * when the underlying id is raised. The constructor installs a private TextWatcher that keeps text
 * in step with the field.
 */
package com.zomato.ui.android.nitro.textinput;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zomato.sushilib.organisms.ratings.SushiRatingBar;
import com.zomato.ui.android.BR;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.nitro.checkboxgroup.CheckboxGroupViewModel;

public class TextInputViewModel extends BaseViewModel {
    private String title;
    private String subtitle;

    private String text;
    private String helperText;
    private TextWatcher textWatcher;
    private int iconRes;
    private SushiRatingBar.OnRatingChangeListener ratingListener;
    private View.OnClickListener clickListener;
    /**
     * Both line limits stay 0 until their setters are called.
     */
    private int maxLines;
    private int minLines;
    private CheckboxGroupViewModel checkboxViewModel;
    /**
     * Defaults to false, so the primary section stays GONE until setPrimaryVisible(true).
     */
    private boolean primaryVisible;
    private boolean secondaryVisible;

    /**
     * secondaryVisible is the only visibility flag set here; ratingListener and clickListener
     * start null, hiding the rating bar and the button.
     */
    public TextInputViewModel(String title, String subtitle, boolean secondaryVisible) {
        setTitle(title);
        setSubtitle(subtitle);
        setSecondaryVisible(secondaryVisible);
        setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the final text is kept; no listener is told, unlike
                // CheckboxGroupViewModel's watcher.
                text = editable.toString();
            }
        });
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(BR.subtitle);
    }

    public String getHelperText() {
        return helperText;
    }

    public void setHelperText(String helperText) {
        this.helperText = helperText;
        notifyPropertyChanged(BR.helperText);
    }

    /**
     * Null and empty helper text both hide the helper, e.g. "" gives GONE and "Optional" gives
     * VISIBLE.
     */
    public int getHelperVisibility() {
        if (TextUtils.isEmpty(helperText)) return View.GONE;
        else return View.VISIBLE;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * Stored as an int resource id; 0 until set.
     */
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        notifyPropertyChanged(BR.iconRes);
    }

    public SushiRatingBar.OnRatingChangeListener getRatingListener() {
        return ratingListener;
    }

    /**
     * Setting null hides the rating bar the next time getRatingBarVisibility is read.
     */
    public void setRatingListener(SushiRatingBar.OnRatingChangeListener ratingListener) {
        this.ratingListener = ratingListener;
        notifyPropertyChanged(BR.ratingListener);
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * The rating bar shows only when something listens for the rating.
     */
    public int getRatingBarVisibility() {
        return ratingListener != null ? View.VISIBLE : View.GONE;
    }

    /**
     * The button shows only when it has a click listener.
     */
    public int getButtonVisibility() {
        return clickListener != null ? View.VISIBLE : View.GONE;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public int getMinLines() {
        return minLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        notifyPropertyChanged(BR.maxLines);
    }

    public void setMinLines(int minLines) {
        this.minLines = minLines;
        notifyPropertyChanged(BR.minLines);

    }

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    /**
     * Private, so the watcher can only be the one built in the constructor.
     */
    private void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
        notifyPropertyChanged(BR.textWatcher);
    }

    /**
     * Returns the checkbox group's current text, or an empty string when no group is attached or
     * it has no text yet.
     */
    public String getCheckboxText() {
        if (checkboxViewModel != null) {
            return checkboxViewModel.getTextOrEmpty();
        }
        return "";
    }


    public CheckboxGroupViewModel getCheckboxViewModel() {
        return checkboxViewModel;
    }

    /**
     * Accepts a raw CheckboxGroupViewModel, so any option type fits.
     */
    public void setCheckboxViewModel(CheckboxGroupViewModel checkboxViewModel) {
        this.checkboxViewModel = checkboxViewModel;
        notifyPropertyChanged(BR.checkboxViewModel);
    }

    public boolean isPrimaryVisible() {
        return primaryVisible;
    }

    public void setPrimaryVisible(boolean primaryVisible) {
        this.primaryVisible = primaryVisible;
        notifyPropertyChanged(BR.primaryVisible);
    }

    /**
     * Derived from primaryVisible; the setter raises BR.primaryVisible, not a visibility id.
     */
    public int getPrimaryVisibility() {
        return primaryVisible ? View.VISIBLE : View.GONE;
    }

    public boolean isSecondaryVisible() {
        return secondaryVisible;
    }

    public void setSecondaryVisible(boolean secondaryVisible) {
        this.secondaryVisible = secondaryVisible;
        notifyPropertyChanged(BR.secondaryVisible);
    }

    /**
     * Mirrors getPrimaryVisibility for the secondary section, driven by the constructor argument
     * until changed.
     */
    public int getSecondaryVisibility() {
        return secondaryVisible ? View.VISIBLE : View.GONE;
    }
}
