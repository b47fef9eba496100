/*
 * Abstract base for the list_item_meal_hor_picker layout. It holds public references to four
 * guidelines and one text view, plus the protected MealBookDateTimeVM that a concrete subclass
 * sets through setViewModel. The static inflate methods inflate that layout through data binding
 * and return the concrete binding typed as this class.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.infinity.booking.viewmodels.MealBookDateTimeVM;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class MealHorPickerBinding extends ViewDataBinding {

    public final Guideline topGuideline;

    public final Guideline bottomGuideline;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final ZTextView subtitleText;

    protected MealBookDateTimeVM viewModel;

    /**
     * localFieldCount is passed to ViewDataBinding and sizes the observed-field slots. The views
     * are stored exactly as given, so a subclass must pass them in this parameter order.
     */
    protected MealHorPickerBinding(Object bindingComponent, View root, int localFieldCount
            , Guideline topGuideline
            , Guideline bottomGuideline
            , Guideline startGuideline
            , Guideline endGuideline
            , ZTextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount
                );
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.subtitleText = subtitleText;
    }

    /**
     * MealBookDateTimeBinding implements this by registering the model in slot 0, setting bit 0
     * and scheduling a rebind.
     */
    public abstract void setViewModel(MealBookDateTimeVM viewModel);


    public static MealHorPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MealHorPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding class data binding pairs
        // with it; the cast requires that class to extend this one.
        return (MealHorPickerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_meal_hor_picker, root, attachToRoot, bindingComponent);
    }

}
