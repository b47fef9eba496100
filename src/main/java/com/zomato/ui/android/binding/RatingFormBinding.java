/*
 * Binds a rating form layout to a TextInputViewModel. The form has a title, subtitle, caption,
 * rating bar, edit text, button and an included item_response layout that shows a
 * CheckboxGroupViewModel. Property changes from the view model set bits in a shared dirtyFlags
 * word under a lock. executeBindings later takes and clears that word, re-reads only the getters
 * whose bits are set, and applies the results to the views. After that it runs the included
 * binding. Observation uses two slots. Slot 1 watches the view model, and slot 0 watches whatever
 * checkbox model the view model currently returns.
 */
package com.zomato.ui.android.binding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.zomato.sushilib.organisms.ratings.SushiRatingBar;
import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.checkboxgroup.CheckboxGroupViewModel;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.nitro.textinput.TextInputViewModel;
import com.zomato.ui.lib.atom.ZButton;

public class RatingFormBinding extends FormButtonBinding {

    /**
     * Describes the one included layout. Without it, mapBindings could not create the nested
     * ResponseItemBinding stored at index 7.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIncludes;
    // views
    private final ZEditTextFinal editText;
    private final LinearLayout containerLayout;
    private final ResponseItemBinding itemResponseBinding;
    private final NitroTextView captionView;
    private final SushiRatingBar ratingBar;
    private final NitroTextView titleView;
    private final NitroTextView subtitleView;
    // dirty flags
    private long dirtyFlags;

    /**
     * Eight slots match indices 0 to 7: container, title, subtitle, caption, rating bar, button,
     * edit text and the include.
     */
    public RatingFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, sparseIncludes));
    }
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        // Declares that the container at index 0 includes item_response, whose binding lands in
        // bindings[7].
        includedLayouts.setIncludes(0, new String[]{"item_response"}, new int[]{7}, new int[]{R.layout.item_response});
        sparseIncludes = null;
    }

    private RatingFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 2 gives the two observable slots used by updateRegistration: 0 for
        // the checkbox model and 1 for the view model. The button comes from index 5.
        super(bindingComponent, root, 2, (ZButton) bindings[5]);

        // This value is only temporary, because invalidateAll at the end of the constructor
        // replaces it with the full-rebind bit.
        this.dirtyFlags = -1L;

        containerLayout = (LinearLayout) bindings[0];
        // Clears the tag the data-binding library used to find this view during mapBindings.
        containerLayout.setTag(null);
        itemResponseBinding = (ResponseItemBinding) bindings[7];
        // Registers the include as a child, so the base class manages it together with this
        // binding.
        setContainedBinding(this.itemResponseBinding);
        titleView = (NitroTextView) bindings[1];
        titleView.setTag(null);
        subtitleView = (NitroTextView) bindings[2];
        subtitleView.setTag(null);
        captionView = (NitroTextView) bindings[3];
        captionView.setTag(null);
        ratingBar = (SushiRatingBar) bindings[4];
        ratingBar.setTag(null);
        editText = (ZEditTextFinal) bindings[6];
        editText.setTag(null);
        button.setTag(null);
        setRootTag(root);
        // Schedules the first complete bind, so every view gets a value before any property
        // changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 65536 (bit 16) is the full-rebind bit. Every mask in executeBindings includes
            // it, so all getters are re-read and all views are set.
            dirtyFlags = 65536L;
        }
        // The included binding must also be refreshed, because its state is tracked separately.
        itemResponseBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, so callers wait for the whole form.
        if (itemResponseBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. For any other id this returns false and nothing changes.
        if (BR.viewModel == variableId) {
            setViewModel((TextInputViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TextInputViewModel viewModel) {
        // Moves observation in slot 1 to the new model, so its property changes reach
        // onViewModelChange. Passing null stops observing the old model.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 is part of every view-model mask, so a new model re-reads all getters.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the include so both bindings observe under it.
        itemResponseBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls. A true result tells the base class a rebind
        // is needed.
        switch (localFieldId) {
            case 0:
                return onResponseChange((CheckboxGroupViewModel) object, fieldId);
            case 1:
                return onViewModelChange((TextInputViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onResponseChange(CheckboxGroupViewModel object, int fieldId) {
        // Only a change reported as BR._all on the checkbox model counts. It sets bit 1, which
        // makes executeBindings fetch the checkbox model again and hand it to the include.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChange(TextInputViewModel object, int fieldId) {
        // Each property maps to its own bit: title 4, subtitle 8, helper text 16, caption
        // visibility 32, rating visibility 64, icon 128, listener 256, click 512, button
        // visibility 1024, edit text 2048, watcher 4096, response 8192. An unknown field returns
        // false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        if (fieldId == BR.title) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        if (fieldId == BR.subtitle) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        if (fieldId == BR.helperText) {
            synchronized (this) {
                // 48 is 16 plus 32. A helper text change therefore refreshes both the caption text
                // and the caption visibility.
                dirtyFlags |= 48L;
            }
            return true;
        }
        if (fieldId == BR.captionVisibility) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        if (fieldId == BR.ratingBarVisibility) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        }
        if (fieldId == BR.iconRes) {
            synchronized (this) {
                dirtyFlags |= 128L;
            }
            return true;
        }
        if (fieldId == BR.ratingListener) {
            synchronized (this) {
                // 320 is 256 plus 64. A new listener therefore also re-reads the rating bar
                // visibility.
                dirtyFlags |= 320L;
            }
            return true;
        }
        if (fieldId == BR.buttonClickListener) {
            synchronized (this) {
                dirtyFlags |= 512L;
            }
            return true;
        }
        if (fieldId == BR.buttonVisibility) {
            synchronized (this) {
                dirtyFlags |= 1024L;
            }
            return true;
        }
        if (fieldId == BR.secondaryVisible) {
            synchronized (this) {
                // secondaryVisible and editTextState share bit 2048, and both lead to
                // getSecondaryVisibility being read again.
                dirtyFlags |= 2048L;
            }
            return true;
        }
        if (fieldId == BR.editTextState) {
            synchronized (this) {
                dirtyFlags |= 2048L;
            }
            return true;
        }
        if (fieldId == BR.textWatcher) {
            synchronized (this) {
                dirtyFlags |= 4096L;
            }
            return true;
        }
        if (fieldId == BR.primaryVisible) {
            synchronized (this) {
                // primaryVisible and responseState share bit 8192, which drives the visibility of
                // the included response layout.
                dirtyFlags |= 8192L;
            }
            return true;
        }
        if (fieldId == BR.responseState) {
            synchronized (this) {
                dirtyFlags |= 8192L;
            }
            return true;
        }
        if (fieldId == BR.checkboxViewModel) {
            synchronized (this) {
                // Bit 1 makes executeBindings fetch the checkbox model again and move observation
                // in slot 0 to it.
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot of the flags and clears them under the lock. A change that arrives
            // during binding sets fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TextInputViewModel viewModel = this.viewModel;
        // These defaults apply when viewModel is null: views become VISIBLE, texts are cleared,
        // the rating becomes 0, and the listeners and watcher are removed.
        int responseVisibility = View.VISIBLE;
        int captionVisibility = View.VISIBLE;
        int ratingValue = 0;
        int ratingVisibility = View.VISIBLE;
        int editTextVisibility = View.VISIBLE;
        int buttonVisibility = View.VISIBLE;
        String title = null;
        String subtitle = null;
        String caption = null;
        SushiRatingBar.OnRatingChangeListener ratingChangeListener = null;
        View.OnClickListener clickListener = null;
        CheckboxGroupViewModel response = null;
        TextWatcher watcher = null;

        // 131071 is 2^17 − 1, so any of bits 0 to 16 lets the getters be read.
        if ((dirtyFlags & 131071L) != 0) {
            // 73730 = 65536 + 8192 + 2. The value is read on a full rebind, a new model, or a
            // change to primaryVisible or responseState.
            if (((dirtyFlags & 73730L) != 0) && viewModel != null) {
                responseVisibility = viewModel.getPrimaryVisibility();
            }
            // read only, no view is bound to this value
            if (((dirtyFlags & 81922L) != 0) && viewModel != null) {
                viewModel.getMaxLines();
            }
            if (((dirtyFlags & 65666L) != 0) && viewModel != null) {
                // The rating shown is taken from getIconRes, under mask 65666 = 65536 + 128 + 2.
                ratingValue = viewModel.getIconRes();
            }
            if (((dirtyFlags & 65794L) != 0) && viewModel != null) {
                ratingChangeListener = viewModel.getRatingListener();
            }
            // read only, no view is bound to this value
            if (((dirtyFlags & 98306L) != 0) && viewModel != null) {
                viewModel.getMinLines();
            }
            if (((dirtyFlags & 65542L) != 0) && viewModel != null) {
                title = viewModel.getTitle();
            }
            if (((dirtyFlags & 67586L) != 0) && viewModel != null) {
                editTextVisibility = viewModel.getSecondaryVisibility();
            }
            if (((dirtyFlags & 65546L) != 0) && viewModel != null) {
                subtitle = viewModel.getSubtitle();
            }
            if (((dirtyFlags & 65602L) != 0) && viewModel != null) {
                ratingVisibility = viewModel.getRatingBarVisibility();
            }
            // 65539 includes bit 1. This block therefore runs when the checkbox model itself fires
            // a change, not only when the view model does.
            if ((dirtyFlags & 65539L) != 0) {
                if (viewModel != null) {
                    response = viewModel.getCheckboxViewModel();
                }
                // Moves observation in slot 0 to the current checkbox model. If response is null,
                // observation of the previous model is dropped.
                updateRegistration(0, response);
            }
            if (((dirtyFlags & 65554L) != 0) && viewModel != null) {
                caption = viewModel.getHelperText();
            }
            if (((dirtyFlags & 69634L) != 0) && viewModel != null) {
                watcher = viewModel.getTextWatcher();
            }
            if (((dirtyFlags & 66562L) != 0) && viewModel != null) {
                buttonVisibility = viewModel.getButtonVisibility();
            }
            if (((dirtyFlags & 65570L) != 0) && viewModel != null) {
                captionVisibility = viewModel.getHelperVisibility();
            }
            if (((dirtyFlags & 66050L) != 0) && viewModel != null) {
                clickListener = viewModel.getClickListener();
            }
        }

        // The apply phase repeats the read masks, so each view is touched only when the value it
        // shows may have changed.
        if ((dirtyFlags & 73730L) != 0) {

                this.itemResponseBinding.getRoot().setVisibility(responseVisibility);
        }
        if ((dirtyFlags & 65539L) != 0) {

                // Hands the checkbox model to the include. The include binds its own views when
                // executeBindingsOn runs below.
                this.itemResponseBinding.setResponse(response);
        }
        if ((dirtyFlags & 65542L) != 0) {

                TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 65546L) != 0) {

                TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 65554L) != 0) {

                TextViewBindingAdapter.setText(this.captionView, caption);
        }
        if ((dirtyFlags & 65570L) != 0) {

                this.captionView.setVisibility(captionVisibility);
        }
        if ((dirtyFlags & 65602L) != 0) {

                this.ratingBar.setVisibility(ratingVisibility);
        }
        if ((dirtyFlags & 65666L) != 0) {

                this.ratingBar.setRating(ratingValue);
        }
        if ((dirtyFlags & 65794L) != 0) {

                ViewBindings.setRatingListener(this.ratingBar, ratingChangeListener);
        }
        if ((dirtyFlags & 67586L) != 0) {

                this.editText.setVisibility(editTextVisibility);
        }
        if ((dirtyFlags & 69634L) != 0) {

                this.editText.setTextWatcher(watcher);
        }
        if ((dirtyFlags & 66050L) != 0) {

                this.button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 66562L) != 0) {

                this.button.setVisibility(buttonVisibility);
        }
        // Runs any pending bindings of the included layout now, after its response and visibility
        // have been set in this pass.
        executeBindingsOn(itemResponseBinding);
    }
}
