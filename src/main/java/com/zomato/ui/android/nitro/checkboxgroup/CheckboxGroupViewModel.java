/*
 * Backs a bindable checkbox-group row: each setter stores its value and raises
 * notifyPropertyChanged with a BR id so bound views refresh. State arrives either through the full
 * constructor or through setItem and bind from a CheckboxGroupData. A TextWatcher built in the
 * full constructor copies each edit into text, which getTextOrEmpty exposes and the
 * TextChangeListener receives. Visibility, focus, required and selection settings are plain flags
 * read by the layout.
 */
package com.zomato.ui.android.nitro.checkboxgroup;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.ui.android.BR;
import com.zomato.ui.android.buttonSet.ItemCheckListener;
import com.zomato.ui.android.buttonSet.ZCheckboxGroup;
import com.zomato.ui.android.buttonsNew.ZCheckLabel.LabelData2;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

import java.util.ArrayList;

public class CheckboxGroupViewModel<T extends LabelData2> extends ItemViewModel {
    private String title;
    private String errorText;
    private boolean checked;
    private boolean focusable;
    private boolean showCheckIcon;
    private View.OnClickListener clickListener;
    private boolean showDivider;
    private ArrayList<T> options;
    private boolean enabled;
    private ZCheckboxGroup.CheckboxListener<T> selectionListener;
    /**
     * Zero unless set; the full constructor sets 8 only when the title is empty.
     */
    private int maxSelection;
    private ItemCheckListener<T> selectionAdapter;
    private TextWatcher textWatcher;
    /**
     * Latest text from the watcher; null until the first edit.
     */
    private String text;
    private boolean visible;
    private boolean required;
    private CheckboxGroupViewModel.TextChangeListener textChangeListener;

    /**
     * Leaves visible false, so getVisibility returns GONE, and leaves textWatcher and options null
     * until they are set or bound.
     */
    public CheckboxGroupViewModel() {
        setFocusable(true);
    }

    public CheckboxGroupViewModel(String title, ArrayList<T> options, boolean checked, View.OnClickListener clickListener
            , boolean showDivider, CheckboxGroupViewModel.TextChangeListener textChangeListener) {
        // title must not be null, or isEmpty throws; an empty title leaves the title null and sets
        // maxSelection to 8, while any other title is shown and maxSelection stays 0.
        if (title.isEmpty()) {
            setMaxSelection(8);
        } else {
            setTitle(title);
        }

        // A null or empty list is replaced with a new empty list, so getOptions returns a non-null
        // list right after this constructor.
        if (!ListUtils.isEmpty(options)) {
            setOptions(options);
        } else {
            setOptions(new ArrayList<T>(0));
        }
        setChecked(checked);
        setShowDivider(showDivider);
        setClickListener(clickListener);
        this.textChangeListener = textChangeListener;
        setRequired(false);
        // Only afterTextChanged acts: it stores the whole text and forwards it, so the listener
        // gets one call per edit with the full string, e.g. typing "ab" gives "a" then "ab".
        setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                text = editable.toString();
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged2(text);
                }
            }
        });
        setVisible(true);
        setFocusable(true);
    }

    @Override
    public void setItem(Object object) {
        // Throws ClassCastException if the adapter passes anything other than a CheckboxGroupData.
        bind((CheckboxGroupData) object);
    }

    /**
     * Copies label, hint and items over this model's title, errorText and options, raising a
     * notification for each; the hint becomes the error text.
     */
    public void bind(CheckboxGroupData data) {
        setTitle(data.getLabel());
        setErrorText(data.getHint());
        setOptions(data.getItems());
    }

    public boolean isFocusable() {
        return focusable;
    }

    /**
     * Stores the flag without raising a property notification, unlike the other setters.
     */
    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public boolean isShowCheckIcon() {
        return showCheckIcon;
    }

    public void setShowCheckIcon(boolean showCheckIcon) {
        this.showCheckIcon = showCheckIcon;
        notifyPropertyChanged(BR.showCheckIcon);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Notifies BR.headerText, not a title id, so layouts must bind to headerText.
     */
    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.headerText);
    }

    public int getMaxSelection() {
        return maxSelection;
    }

    public void setMaxSelection(int maxSelection) {
        this.maxSelection = maxSelection;
        notifyPropertyChanged(BR.maxSelection);
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        notifyPropertyChanged(BR.clickListener);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyPropertyChanged(BR.checked);
    }

    public ZCheckboxGroup.CheckboxListener<T> getSelectionListener() {
        return selectionListener;
    }

    public void setSelectionListener(ZCheckboxGroup.CheckboxListener<T> selectionListener) {
        this.selectionListener = selectionListener;
        notifyPropertyChanged(BR.selectionListener);
    }

    public ItemCheckListener<T> getSelectionAdapter() {
        return selectionAdapter;
    }

    public void setSelectionAdapter(ItemCheckListener<T> selectionAdapter) {
        this.selectionAdapter = selectionAdapter;
        notifyPropertyChanged(BR.selectionAdapter);
    }

    public ArrayList<T> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<T> options) {
        this.options = options;
        notifyPropertyChanged(BR.options);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(BR.enabled);
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        notifyPropertyChanged(BR.showDivider);
    }

    public String getErrorText() {
        return errorText;
    }

    /**
     * Notifies BR.errorMessage, the id bound views observe for this text.
     */
    public void setErrorText(String errorText) {
        this.errorText = errorText;
        notifyPropertyChanged(BR.errorMessage);
    }

    /**
     * Maps null or empty text to an empty string, e.g. before any edit it returns "".
     */
    public String getTextOrEmpty() {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
        notifyPropertyChanged(BR.editTextWatcher);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(BR.visible);
    }

    /**
     * Derived from visible; setVisible notifies BR.visible, not a separate visibility id.
     */
    public int getVisibility() {
        return visible ? View.VISIBLE : View.GONE;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
        notifyPropertyChanged(BR.required);
    }

    /**
     * Receives the full text after each edit from the watcher created in the full constructor.
     */
    public interface TextChangeListener {
        void onTextChanged2(String text);
    }
}
