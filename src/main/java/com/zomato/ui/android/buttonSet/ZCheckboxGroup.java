/*
 * A checkbox-style group where any number of labels may be checked freely. One shared change
 * listener forwards each check and uncheck to an optional CheckboxListener. getSelectedItems reads
 * the checked items back from the children in layout order.
 */
package com.zomato.ui.android.buttonSet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zomato.ui.android.buttonsNew.ZCheckLabel;

import java.util.ArrayList;

public class ZCheckboxGroup<T extends ZCheckLabel.LabelData2> extends ZCheckLabelSet<T> {

    CheckboxListener<T> listener;
    /**
     * Listener installed on every label by the base class; callbacks are dropped while no
     * CheckboxListener is set.
     */
    ZCheckLabel.OnCheckChangeListener<T> checkChangeListener = new ZCheckLabel.OnCheckChangeListener<T>() {
        @Override
        public void onChecked(ZCheckLabel label) {
            if(listener!=null){
                listener.onItemChecked((T) label.getT());
            }
        }

        @Override
        public void onUnchecked(ZCheckLabel label) {
            if(listener!=null){
                listener.onItemUnchecked((T) label.getT());
            }
        }

        @Override
        public boolean shouldToggle(ZCheckLabel label) {
            // No veto: every tap may toggle the label, in either direction.
            return true;
        }
    };

    public ZCheckboxGroup(Context context) {
        super(context);
    }

    public ZCheckboxGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckboxListener(CheckboxListener<T> listener){
        this.listener = listener;
    }

    @Override
    protected void validateChild(View view) {
        // Only labels of type code 1 pass, matching what createLabel builds; anything else throws.
        if(!(view instanceof ZCheckLabel) || ((ZCheckLabel) view).getType() != 1){
            throwIllegalChild();
        }
    }

    @Override
    protected ZCheckLabel.OnCheckChangeListener getOnCheckChangeListener() {
        return checkChangeListener;
    }

    @Override
    protected ZCheckLabel<T> createLabel(T item) {
        return new ZCheckLabel<T>(context, 1, item );
    }

    @Override
    protected void setFirstChecked(ZCheckLabel<T> label) {
        // Several items may be checked, so no single label is tracked
    }

    public ArrayList<T> getSelectedItems(){
        ArrayList<T> items = new ArrayList<T>();
        // The unchecked cast relies on validateChild having admitted only ZCheckLabel children;
        // the result is a fresh list, empty when nothing is checked.
        for(int i = 0 ; i < getChildCount(); i++){
            ZCheckLabel<T> child = (ZCheckLabel<T>) getChildAt(i);
            if(child.isChecked2()){
                items.add(child.getT());
            }
        }
        return items;
    }

    @Override
    protected String getIllegalChildMessage() {
        return "Can only have Checkbox typed checklabel as children.";
    }

    public interface CheckboxListener<T>{
        void onItemUnchecked(T item);
        void onItemChecked(T item);
    }
}
